package com.liulishuo.russell

/** A third party's authorization code for the app registered there as appId. */
data class OAuthCodeParams(val appId: String, val code: String, val isSignup: Boolean)

/** The code login of provider for these params. */
fun initiateOAuthCode(params: OAuthCodeParams, provider: String): InitiateOAuthCode =
    InitiateOAuthCode(provider, params.appId, params.code, params.isSignup)
