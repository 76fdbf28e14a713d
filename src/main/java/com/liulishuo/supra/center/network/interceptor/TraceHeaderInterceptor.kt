package com.liulishuo.supra.center.network.interceptor

import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/** Gives each request a B3 trace id, so its path through the servers can be followed. */
class TraceHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(TRACE_ID) != null) return chain.proceed(request)
        val traceId = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
        return chain.proceed(request.newBuilder().header(TRACE_ID, traceId).build())
    }

    private companion object {
        const val TRACE_ID = "X-B3-Traceid"
    }
}
