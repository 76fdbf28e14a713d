/*
 * Defines an auth step that sends a provider's OAuth authorization code and receives an
 * AuthResponse by posting built params to the initiate-auth endpoint. Params nests
 * OAuthCodeParams, which adds sig and timestampSec to the input fields, over a base
 * RussellRequest, and fixes authFlow to OAUTH_AUTH_CODE.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Disposable
import androidx.annotation.Keep

data class InitiateOAuthCode(val provider: String,
                             val appId: String,
                             val code: String,
                             val isSignup: Boolean) {
  object AuthCodeDescriptor : AuthStep {
    override fun toString(): String = "Processor for OAUTH_AUTH_CODE at ${Companion.endpoint}"
  }
  companion object : StepProcessor<InitiateOAuthCode, AuthResponse>() {
    /** This step as a processor value. */
    val identity: ProcessorOps<InitiateOAuthCode, AuthResponse>
      get() = ProcessorOps(this)
    override val descriptor: AuthCodeDescriptor = AuthCodeDescriptor

    internal val endpoint: String = ApiPaths.INSTANCE.initiateAuth

    /**
     * Delegates to authContext.post with the endpoint and the output of createParams, returning
     * post's Disposable for cancellation.
     */
    override fun verify(authContext: AuthContext,
                        input: InitiateOAuthCode,
                        android: Context,
                        callback: Cb<AuthResponse>): Disposable =
        authContext.post(endpoint,
                         createParams(authContext, input, android),
                         android,
                         callback)
  }
  @Keep
  internal class Params(val oauthCodeParams: OAuthCodeParams, base: RussellRequest) :
      RussellRequest.Impl(base) {
    /**
     * Fixed for every instance, so each Params carries the OAUTH_AUTH_CODE flow name whatever the
     * input.
     */
    val authFlow = "OAUTH_AUTH_CODE"

    @Keep
    data class OAuthCodeParams(val provider: String,
                               val appId: String,
                               val code: String,
                               val sig: String,
                               val timestampSec: Int)
  }
}
