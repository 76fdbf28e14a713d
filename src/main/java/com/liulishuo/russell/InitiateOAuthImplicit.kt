package com.liulishuo.russell

import androidx.annotation.Keep

/**
 * Logs in with a token a third party (QQ, Weibo, Huawei) granted directly: posted to initiate_auth
 * with authFlow OAUTH_IMPLICIT, answered like the other login flows.
 */
@Keep
data class InitiateOAuthImplicit(
    val provider: String,
    val appId: String,
    val accessToken: String,
    val openId: String,
    val isSignup: Boolean
) {
    companion object : StepProcessor<InitiateOAuthImplicit, AuthResponse>() {
      /** This step as a processor value. */
      val identity: ProcessorOps<InitiateOAuthImplicit, AuthResponse>
        get() = ProcessorOps(this)
        internal val endpoint: String = ApiPaths.INSTANCE.initiateAuth

        override val descriptor: Marker = InitiateOAuthMarker

        override fun verify(
            authContext: AuthContext,
            input: InitiateOAuthImplicit,
            android: android.content.Context,
            callback: Cb<AuthResponse>
        ): () -> Unit {
            val (time, sig) = timestampedDigest(input.accessToken, authContext.poolId)
            val params = Params(
                Params.OAuthImplicitParams(input.provider, input.appId, input.accessToken, input.openId, sig, time),
                buildRussellRequest(authContext, input.isSignup, android)
            )
            return authContext.post(endpoint, params, android, callback)
        }
    }

    @Keep
    internal class Params(val oauthImplicitParams: OAuthImplicitParams, base: RussellRequest) :
        RussellRequest.Impl(base) {
        val authFlow = "OAUTH_IMPLICIT"

        @Keep
        data class OAuthImplicitParams(
            val provider: String,
            val appId: String,
            val accessToken: String,
            val openId: String,
            val sig: String,
            val timestampSec: Int
        )
    }
}

object InitiateOAuthMarker : Marker {
    override fun toString(): String = "Processor for OAUTH_IMPLICIT at ${InitiateOAuthImplicit.endpoint}"
}

/** A third party's token for the app registered there as appId. */
data class OAuthImplicitInput(val appId: String, val accessToken: String?, val openId: String?, val isSignup: Boolean)

/** Fails with IllegalArgumentException when the token or the open id is missing. */
fun OAuthImplicitInput.toInitiateOAuthImplicit(provider: String): InitiateOAuthImplicit =
    InitiateOAuthImplicit(
        provider, appId,
        requireNotNull(accessToken) { "null access token from $provider" },
        requireNotNull(openId) { "null open id from $provider" },
        isSignup
    )

/** The same, as the QQ flow reads it back. */
typealias AuthCredentials = OAuthImplicitInput

object ImplicitFactory {
    fun implicit(credentials: AuthCredentials, provider: String): InitiateOAuthImplicit =
        credentials.toInitiateOAuthImplicit(provider)
}
