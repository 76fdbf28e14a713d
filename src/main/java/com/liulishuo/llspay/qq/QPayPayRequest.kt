/*
 * Requests signed QPay payment parameters for an order from the pay backend and hands them to a
 * callback after checking them. createQPayPayRequest reads the session from the context and builds
 * a POST to the order's params_with_sign path, with the device headers as the query and the order
 * fields plus those headers as the body. The raw reply goes through internalCallback, which tags
 * it with a path and converts a Right reply with narrow. narrow verifies the reply and requires
 * every field except pubAcc and pubAccHint. Results that arrive after the returned outer
 * disposable has been disposed are dropped.
 */
package com.liulishuo.llspay.qq

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.Order
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.withPath
import com.liulishuo.llspay.methodCallback
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.network.PayApi2
import com.liulishuo.llspay.network.verifyResponse

/**
 * Returns outer at once; the result reaches callback later, or synchronously if building the
 * request throws.
 */
internal fun createQPayPayRequest(
        order: Order,
        extras: QPayPayRequestExtras,
        androidContext: Context,
        context: LLSPayContext,
        callback: (WithPath<Either<Throwable, QPayPayRequestResponse>>) -> Unit
): () -> Unit {
    /*
     * outer Disposable of createQPayPayRequest, returned to the caller
     */
    val outer = Disposables()

    // Checks outer.isDisposed before the callback runs, so a reply that arrives after the caller
    // disposed the request is dropped silently.
    val internalCallback: (Either<Throwable, RawQPayPayRequestResponse>) -> Unit = { resp ->
        if (!outer.isDisposed) {
            // Every result path starts with createQPayRequest, so a network or verification-free
            // failure reports only that step.
            val respWithPath = resp.withPath(listOf("createQPayRequest"))
            val transformedResp: WithPath<Either<Throwable,
                    QPayPayRequestResponse>> = when (val value = respWithPath.value) {
                is Left -> WithPath(respWithPath.path, Left(value.value))
                is Right -> {
                    // narrow already returns an Either, but anything it throws is also caught
                    // here, so the callback always receives a Left instead of an exception.
                    val transformedBody: Either<Throwable, QPayPayRequestResponse> = try {
                        value.value.narrow()
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    // Only a reply that reached parsing gets the parseQPayRequest step, giving the
                    // path createQPayRequest, parseQPayRequest for both parsed and malformed
                    // replies.
                    WithPath(respWithPath.path + "parseQPayRequest",
                            transformedBody)
                }
            }

            callback(transformedResp)
        }
    }

    /* request body */
    val body = listOf(
            "orderId" to order.orderIdValue,
            "subject" to extras.subject,
            "body" to extras.body
    ).filter { it.second != null }.associate { it.first to it.second!! }

    // The order id appears both in this path and in the body; the full url is context.appId
    // followed by this path.
    val base = "/api/payway/qpay/${order.orderIdValue}/params_with_sign"

    /* inner Disposable holding the network request */
    val inner = Disposables()

    try {
        // getWechatSession is inside the try, so a missing session is reported through
        // internalCallback rather than thrown to the caller.
        val auth = context.getWechatSession(androidContext)

        var header = mapOf(
                "appId" to auth.appId,
                "sDeviceId" to auth.sDeviceId,
                "deviceId" to auth.deviceId
        )

        if (listOf("GET", "HEAD").contains("POST")) {
            header = header + body.mapValues { it.value.toString() }
        }

        val requestDisposable = context.network.execute(
                PayApi2.Params(
                        "POST",
                        url = context.appId + base,
                        query = header,
                        body = if ("POST" in listOf("GET", "HEAD")) {
                            null
                        } else {
                            // The sent body merges the non-null order fields with the session
                            // entries; on a shared key the header value wins, because the
                            // right-hand map of plus takes precedence.
                            body + header
                        },
                        responseClass = RawQPayPayRequestResponse::class.java
                ),
                androidContext,
                context.methodCallback(inner, androidContext,
                        "POST", body, base, internalCallback)
        )

        // Registering the request's disposable in inner, which is added to outer below, ties
        // cancelling the request to disposing outer.
        inner.addOrDispose(requestDisposable)
    } catch (e: Exception) {
        // At this point outer is not yet disposed, so this Left, with path createQPayRequest,
        // reaches callback before the function returns.
        internalCallback(Left(e))
        inner.dispose()
    }

    outer.addOrDispose(inner)
    return outer
}

/*
 * Verifies the raw response and converts it; missing required fields
 * yield a MalformedQPayPayRequestResponseException.
 */
internal fun RawQPayPayRequestResponse.narrow(): Either<Throwable, QPayPayRequestResponse> =
        when (val verified = verifyResponse()) {
            is Left -> Left(verified.value)
            is Right -> {
                val body = verified.value
                val parsed: Either<Throwable, QPayPayRequestResponse> = try {
                    // pubAcc and pubAccHint fall back to empty strings; every other field must be
                    // present or !! throws.
                    Right(QPayPayRequestResponse(
                            appId = body.appId!!,
                            bargainorId = body.bargainorId!!,
                            tokenId = body.tokenId!!,
                            nonce = body.nonce!!,
                            pubAcc = body.pubAcc ?: "",
                            sig = body.sig!!,
                            sigType = body.sigType!!,
                            pubAccHint = body.pubAccHint ?: "",
                            timeStamp = body.timeStamp!!,
                            serialNumber = body.serialNumber!!
                    ))
                } catch (e: Throwable) {
                    Left(e)
                }
                // A throw from a missing field is replaced with
                // MalformedQPayPayRequestResponseException carrying this raw reply, while a
                // verifyResponse failure above passes through unchanged.
                when (parsed) {
                    is Right -> parsed
                    is Left -> Left(MalformedQPayPayRequestResponseException(this))
                }
            }
        }
