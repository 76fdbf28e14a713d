/*
 * Wraps any request body that has no Content-Encoding in a body that gzips itself as it is
 * written, and marks the request Content-Encoding: gzip.
 */
package com.liulishuo.supra.center.network.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/** Sends request bodies gzip-compressed, with Content-Encoding: gzip. */
class GzipRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        // Requests without a body, or already encoded, pass through as they are, so no body is
        // gzipped twice.
        if (body == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request)
        }
        val compressed = request.newBuilder()
            .header("Content-Encoding", "gzip")
            .method(request.method, gzip(body))
            .build()
        return chain.proceed(compressed)
    }

    private fun gzip(body: RequestBody) = object : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        // -1 means the length is unknown: the compressed size is known only after writing.
        override fun contentLength(): Long = -1

        override fun writeTo(sink: BufferedSink) {
            // Closing the gzip sink through use writes the gzip trailer; without it, the stream
            // would end incomplete.
            GzipSink(sink).buffer().use { body.writeTo(it) }
        }
    }
}
