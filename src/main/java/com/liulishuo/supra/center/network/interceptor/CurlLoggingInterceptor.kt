/*
 * Builds a curl command from each request's method, headers, body and url and hands it to the
 * logger. It then proceeds with the request unchanged.
 */
package com.liulishuo.supra.center.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/** Hands each request to the logger as a curl command that repeats it. */
class CurlLoggingInterceptor(private val logger: (String) -> Unit) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val curl = StringBuilder("curl -X ").append(request.method)
        request.headers.forEach { (name, value) -> curl.append(" -H '").append(name).append(": ").append(value).append("'") }
        request.body?.let { body ->
            body.contentType()?.let { curl.append(" -H 'Content-Type: ").append(it).append("'") }
            val buffer = Buffer()
            body.writeTo(buffer)
            // Each single quote becomes '\'' so the data stays one shell-quoted argument: it's
            // turns into it'\''s.
            curl.append(" --data '").append(buffer.readUtf8().replace("'", "'\\''")).append("'")
        }
        curl.append(" '").append(request.url).append("'")
        logger(curl.toString())
        return chain.proceed(request)
    }
}
