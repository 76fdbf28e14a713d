/*
 * Each builder wraps its step's own fields around the common request that buildRussellRequest
 * makes from the context, the input's isSignup flag and the Android context. Only the two
 * authorization-code bodies are signed; the reset bodies pass the session through as given.
 */
package com.liulishuo.russell

import android.content.Context

/*
 * Request bodies of the steps, signed like the SMS code request: a digest of the value and the
 * pool id with the time it was made.
 */

internal fun createParams(authContext: AuthContext, input: InitiateOAuthCode, android: Context): InitiateOAuthCode.Params {
    // One call yields both time and signature, so the pair that is sent always belongs together.
    val (time, sig) = timestampedDigest(input.code, authContext.poolId)
    return InitiateOAuthCode.Params(
        InitiateOAuthCode.Params.OAuthCodeParams(input.provider, input.appId, input.code, sig, time),
        buildRussellRequest(authContext, input.isSignup, android)
    )
}

internal object OAuthParamsBuilder {
    fun build(authContext: AuthContext, input: BindOAuthCode, android: Context): BindOAuthCode.Params {
        val (time, sig) = timestampedDigest(input.code, authContext.poolId)
        // Binding reuses the login's OAuthCodeParams, so its signed fields match the login body;
        // the token is added beside them.
        return BindOAuthCode.Params(
            InitiateOAuthCode.Params.OAuthCodeParams(input.provider, input.appId, input.code, sig, time),
            input.token,
            buildRussellRequest(authContext, input.isSignup, android)
        )
    }
}

internal fun AuthContext.toParams(input: ResetPassword, android: Context): ResetPassword.Params =
    ResetPassword.Params(input.session, ResetPassword.PWDResp(input.password), buildRussellRequest(this, input.isSignup, android))

internal fun buildResetCodeParams(authContext: AuthContext, input: ResetPasswordCode, android: Context): ResetPasswordCode.Params =
    ResetPasswordCode.Params(
        ResetPasswordCode.CodeResp(input.code, input.uid),
        input.session,
        buildRussellRequest(authContext, input.isSignup, android)
    )
