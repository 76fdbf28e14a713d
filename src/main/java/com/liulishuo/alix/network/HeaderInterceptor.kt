/*
 * Stores header name-value pairs and writes each onto every outgoing request before passing it on
 * down the OkHttp chain.
 */
package com.liulishuo.alix.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the headers added here on every request.
 */
internal class HeaderInterceptor : Interceptor {
    private val headers = linkedMapOf<String, String>()

    fun addHeader(name: String, value: String) {
        headers[name] = value
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header() replaces any value of the same name that the request already had.
        headers.forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
