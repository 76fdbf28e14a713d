/*
 * Holds an interceptor chain and its request so that a rebuilt copy of that request can be sent
 * down the same chain. Each response from it is passed to a callback.
 */
package com.liulishuo.russell.okhttp3

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class DoSyncRefreshToken(
    private val owner: RussellRefreshTokenInterceptor,
    private val chain: Interceptor.Chain,
    private val req: Request) {

        operator fun invoke(
            forRetry: Boolean,
            onResp: Function1<Response, Unit> = NoopResponseHandler
        ) {
            // The argument finishes a builder copied from req, so the caller can swap the URL or
            // body and keep req's other settings. apply returns the response itself after onResp
            // has seen it.
            class ProceedWithBuilder(private val onResp: Function1<Response, Unit>) :
                Function1<Function1<Request.Builder, Request>, Response> {
                override operator fun invoke(p1: Function1<Request.Builder, Request>): Response {
                    return chain.proceed(p1(req.newBuilder()))
                        .apply(onResp)
                }
            }
            ProceedWithBuilder(onResp)
            throw NullPointerException()
        }
    }
