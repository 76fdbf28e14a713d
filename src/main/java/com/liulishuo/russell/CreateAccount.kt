/*
 * Sends the account-creation answer to an auth challenge. verify casts its input to the session
 * string and hands off to createAccount. createAccount posts a Params body to the
 * respond-to-challenge endpoint through authContext.post, filling in the pool id, client platform
 * and device id from the context and setting isSignup to true. The Either result goes to the
 * callback, and the function that post returns is handed back to the caller.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either

object CreateAccount : StepProcessor<Any?, AuthResponse>() {

  val endpoint = ApiPaths.INSTANCE.respondToAuthChallenge
  val challengeType = "CREATE_ACCOUNT"

  override val descriptor: AuthStep = object : AuthStep {

    override fun toString(): String {
      return "descriptor for $challengeType at $endpoint"
    }
  }


  @Keep
  data class Params(
    val session: String,
    val poolId: String,
    val clientPlatform: String,
    val deviceId: String,
    val isSignup: Boolean
  ) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    val challengeType = CreateAccount.challengeType
  }

  override fun verify(
    authContext: AuthContext,
    input: Any?,
    android: Context,
    callback: (Either<Throwable, AuthResponse>) -> Unit
  ): () -> Unit {
    // Any input that is not a String throws ClassCastException here.
    return createAccount(
      authContext,
      input as String,
      android,
      callback
    )
  }

  fun createAccount(
    authContext: AuthContext,
    input: String,
    android: Context,
    callback: (Either<Throwable, AuthResponse>) -> Unit
  ): () -> Unit {
    return authContext.post(
      CreateAccount.endpoint,
      Params(
        session = input,
        poolId = authContext.poolId,
        clientPlatform = authContext.clientPlatform,
        deviceId = DeviceIds.of(authContext, android),
        isSignup = true
      ),
      android,
      callback
    )
  }
}
