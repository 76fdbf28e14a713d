/*
 * Fetches signed Huawei pay parameters for an order from the pay server and passes them, parsed
 * and checked, to the caller's callback. The POST goes through context.network with the device
 * session values. methodCallback routes the reply into a local callback, which tags the result
 * path and runs parseHuaweiPayRequest on success. Once the returned Disposables is disposed,
 * results no longer reach the callback.
 */
package com.liulishuo.llspay.huawei

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.Order
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.attachPath
import com.liulishuo.llspay.methodCallback
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.internal.catching
import com.liulishuo.llspay.internal.flatMap
import com.liulishuo.llspay.network.PayApi2
import com.liulishuo.llspay.network.verifyResponse

fun createHuaweiPayRequest(
    order: Order,
    androidContext: Context,
    context: LLSPayContext,
    callback: (WithPath<Either<Throwable, HuaweiPayRequestResponse>>) -> Unit
): () -> Unit {
    // Outer handle returned to the caller; the callback below checks it so nothing is delivered
    // after disposal.
    val disposables = Disposables()

    val path = "/api/payway/huawei/${order.orderIdValue}/params_with_sign"
    val params = mapOf(
        "orderId" to order.orderIdValue
    )

    // Adds createHuaweiPayRequest to the path. A Left passes through unchanged, while a Right gets
    // parseHuaweiPayRequest appended to the path, and any exception from parsing is caught into
    // the result.
    val createHuaweiPayRequestCallback = { result: Either<Throwable, RawHuaweiPayRequestResponse> ->
        if (!disposables.isDisposed) {
            val attached = attachPath(result, listOf("createHuaweiPayRequest"))
            callback(
                when (val either = attached.value) {
                    is Left -> WithPath(attached.path, Left(either.value))
                    is Right -> WithPath(
                        attached.path + "parseHuaweiPayRequest",
                        catching { parseHuaweiPayRequest(either.value) } flatMap { it }
                    )
                }
            )
        }
    }

    // Holds the in-flight request; methodCallback also receives it, and it joins the outer set
    // only after the call is set up.
    val requestDisposables = Disposables()
    try {
        val wechatSession = context.getWechatSession(androidContext)

        val headers = mapOf(
            "appId" to wechatSession.appId,
            "sDeviceId" to wechatSession.sDeviceId,
            "deviceId" to wechatSession.deviceId
        ).let { headers ->
            // Methods without a body carry the params in the headers
            if ("POST" in listOf("GET", "HEAD")) {
                headers + params.mapValues { it.value.toString() }
            } else {
                headers
            }
        }
        
        requestDisposables += context.network.execute(
            PayApi2.Params(
                method = "POST",
                url = context.appId + path,
                query = headers,
                body = (params + headers)
                    .takeIf { "POST" != "GET" && "POST" != "HEAD" },
                responseClass = RawHuaweiPayRequestResponse::class.java
            ),
            androidContext,
            context.methodCallback(requestDisposables, androidContext, "POST", params, path, createHuaweiPayRequestCallback)
        )
    } catch (e: Exception) {
        // Failures while building or starting the request, such as getting the session, reach the
        // callback as a Left synchronously, before this function returns.
        createHuaweiPayRequestCallback(Left(e))
        requestDisposables.dispose()
    }

    disposables += requestDisposables

    return disposables
}

/**
 * Verifies the response, then copies each field with !!. A null in any of them, for example
 * sdkChannel, ends in MalformedHuaweiPayRequestResponse holding the whole raw response.
 */
fun parseHuaweiPayRequest(response: RawHuaweiPayRequestResponse): Either<Throwable, HuaweiPayRequestResponse> {
    return response.verifyResponse() flatMap { raw ->
        catching {
            try {
                HuaweiPayRequestResponse(
                    raw.merchantName!!,
                    raw.merchantId!!,
                    raw.applicationId!!,
                    raw.amount!!,
                    raw.productName!!,
                    raw.productDesc!!,
                    raw.requestId!!,
                    raw.sign!!,
                    raw.sdkChannel!!,
                    raw.urlver!!,
                    raw.signType!!
                )
            } catch (e: Throwable) {
                throw MalformedHuaweiPayRequestResponse(response)
            }
        }
    }
}
