package com.liulishuo.supra.center.network.interceptor

import com.liulishuo.supra.center.user.UserSession
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the signed-in user's access token as a bearer token; signed out, the request goes as is. */
class AuthTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = UserSession.getAccessToken()
        val request = if (token.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        }
        return chain.proceed(request)
    }
}
