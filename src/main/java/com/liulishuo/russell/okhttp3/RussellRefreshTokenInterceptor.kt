package com.liulishuo.russell.okhttp3

import com.google.gson.Gson
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.InitiateRefreshToken
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sends the host's access token with each request. A 401 answer refreshes the tokens once
 * (REFRESH_TOKEN posted to [url] on the same chain), hands the new ones to [onRefreshed] and
 * retries the request with the new access token; when the refresh fails, the 401 is passed on and
 * [on401] is told once, until a later refresh succeeds.
 */
abstract class RussellRefreshTokenInterceptor : Interceptor {
    /** The account server's initiate_auth URL. */
    abstract val url: String
    abstract val deviceId: String
    abstract val accessToken: String?
    abstract val refreshToken: String?

    abstract fun onRefreshed(result: AuthenticationResult)

    open fun on401() {}

    private val gson = Gson()
    private val code401Consumed = AtomicBoolean(false)

    override fun intercept(chain: Interceptor.Chain): Response {
        val sent = accessToken
        val response = chain.proceed(chain.request().withToken(sent))
        if (response.code != HttpURLConnection.HTTP_UNAUTHORIZED) return response
        // The chain takes one request at a time: the 401 is kept as read before the refresh.
        val unauthorized = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build()
        response.close()
        // A request that waited for another thread's refresh retries with its token.
        val token = synchronized(this) { accessToken.takeIf { it != sent } ?: refresh(chain, sent) }
        if (token == null) {
            Report401Once(this, code401Consumed)()
            return unauthorized
        }
        return chain.proceed(chain.request().withToken(token))
    }

    private fun refresh(chain: Interceptor.Chain, token: String?): String? {
        val body = gson.toJson(InitiateRefreshToken.params(deviceId, token.orEmpty(), refreshToken ?: return null))
        chain.proceed(RefreshRequestBuilder(this, body)(chain.request().newBuilder())).use { resp ->
            val result = resp.takeIf { it.isSuccessful }?.body?.string()
                ?.let { gson.fromJson(it, AuthResponse::class.java).authenticationResult }
                ?.let(::AuthenticationResult)?.takeIf { it.accessToken != null } ?: return null
            onRefreshed(result)
            code401Consumed.set(false)
            return result.accessToken
        }
    }

    private fun Request.withToken(token: String?): Request =
        token?.let { newBuilder().header("Authorization", "Bearer $it").build() } ?: this
}
