/*
 * Starts a QQ wallet payment from a server-issued pay request and sends the result to the callback
 * with a path of step names attached. pay subscribes to QqPayListener's shared pending value
 * before it sends the PayApi request, forwards the first non-null result and then disposes itself.
 * If checkParams rejects the request or building it throws, the subscription is disposed and an
 * error is reported under the base path. payWithAppId first gets an IOpenApi for the context and
 * app id through CachedFunction.
 */
package com.liulishuo.llspay.qq

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.attachPath
import com.liulishuo.llspay.internal.CachedFunction
import com.liulishuo.llspay.internal.Disposable
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.tencent.mobileqq.openpay.api.IOpenApi
import com.tencent.mobileqq.openpay.api.OpenApiFactory
import com.tencent.mobileqq.openpay.data.pay.PayApi

object LLSPayQQ {
    /**
     * The message holds the whole response and the callback scheme for diagnosis.
     */
    class IncompletedQPayApiException(response: QPayPayRequestResponse, callbackScheme: String)
        : Exception("Incomplete QPay Api " + response + " " + callbackScheme)

    private val openApiFactory = CachedFunction.invoke<Context, String, IOpenApi> { context, appId ->
        OpenApiFactory.getInstance(context, appId)
    }

    fun payWithAppId(
            appId: String,
            input: QPayPayRequestResponse,
            callbackScheme: String,
            androidContext: Context,
            context: LLSPayContext,
            callback: (WithPath<Either<Throwable, QPayResp>>) -> Unit
    ): Disposable {
        val openApi = openApiFactory(androidContext, appId)
        return pay(openApi, input, callbackScheme, androidContext, context, callback)
    }

    fun pay(
            api: IOpenApi,
            input: QPayPayRequestResponse,
            callbackScheme: String,
            androidContext: Context,
            context: LLSPayContext,
            callback: (WithPath<Either<Throwable, QPayResp>>) -> Unit
    ): Disposable {
        val disposable = Disposables()

        val basePath = listOf("createQPayNativeRequest")

        // Subscribing before execApi means a result delivered straight away is not missed.
        disposable.addOrDispose(
                QqPayListener.INSTANCE.pending.observable.observe { result ->
                    if (result != null) {
                        // A result is reported under the path createQPayNativeRequest followed by
                        // parseQPayNativeRequest.
                        callback(attachPath(result, basePath + "parseQPayNativeRequest"))
                        // Disposing after the first result stops later values of the shared
                        // listener from reaching this callback.
                        disposable.dispose()
                    }
                }
        )

        try {
            val req = PayApi().also { req ->
                req.appId = input.appId
                req.serialNumber = input.serialNumber
                req.callbackScheme = callbackScheme
                req.tokenId = input.tokenId
                req.pubAcc = input.pubAcc
                req.pubAccHint = input.pubAccHint
                req.nonce = input.nonce
                req.timeStamp = input.timeStamp
                req.bargainorId = input.bargainorId.toString()
                req.sig = input.sig
                req.sigType = input.sigType
            }
            if (req.checkParams()) {
                api.execApi(req)
            } else {
                // The subscription is disposed before the callback, because no QQ result can come
                // for a request that was never sent.
                disposable.dispose()
                callback(attachPath(
                        Left(IncompletedQPayApiException(input, callbackScheme)),
                        basePath
                ))
            }
        } catch (e: Exception) {
            disposable.dispose()
            callback(attachPath(Left(e), basePath))
        }

        // The caller can dispose this handle to stop waiting for the QQ result.
        return disposable
    }
}
