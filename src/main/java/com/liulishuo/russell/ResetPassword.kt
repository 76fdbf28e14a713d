/*
 * Input for the set-password step. The companion turns it into request params and posts them to
 * the respond-to-auth-challenge path, then returns post's cancel function and delivers an
 * AuthResponse. Params is the request body: the session, the password wrapped in PWDResp, and the
 * fixed SET_PASSWORD challenge type.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either

data class ResetPassword(
  val session: String,
  val password: String,
  val isSignup: Boolean
) {
  companion object : StepProcessor<ResetPassword, AuthResponse>() {
    val path = ApiPaths.INSTANCE.respondToAuthChallenge
    /**
     * This step reuses the SMS-respond step descriptor.
     */
    override val descriptor: AuthStep = RespondSms.StepDescriptor

    // Posts the reset-password params to baseURL + path
    override fun AuthContext.invoke(
      input: ResetPassword,
      android: Context,
      callback: (Either<Throwable, AuthResponse>) -> Unit
    ): () -> Unit = post(path, toParams(input, android), android, callback)
  }

  @Keep data class PWDResp(val password: String)
  @Keep class Params(
    val session: String,
    val pwdResp: PWDResp,
    base: RussellRequest
  ): RussellRequest.Impl(base) {
    val challengeType = "SET_PASSWORD"
  }
}
