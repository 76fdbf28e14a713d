/*
 * Stores query name-value pairs and appends each to every request's URL before the request
 * continues down the OkHttp chain.
 */
package com.liulishuo.alix.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the query parameters added here to every request's URL.
 */
internal class QueryInterceptor : Interceptor {
    private val params = linkedMapOf<String, String>()

    fun addQueryParam(name: String, value: String) {
        params[name] = value
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.newBuilder()
        // Appends rather than replaces: a URL with ?a=1 plus an added a=2 becomes ?a=1&a=2.
        params.forEach { (name, value) -> url.addQueryParameter(name, value) }
        return chain.proceed(chain.request().newBuilder().url(url.build()).build())
    }
}
