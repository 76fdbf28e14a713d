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

        // Subscribing before execApi means a result delivered during the call is not missed. Null
        // means no result yet. The first non-null result is delivered once, then everything is
        // disposed.
        disposable.addOrDispose(
                QqPayListener.getPending().observable.subscribe { result ->
                    if (result != null) {
                        // For example, this produces the path ["createQPayNativeRequest",
                        // "parseQPayNativeRequest"].
                        callback(attachPath(result, basePath + "parseQPayNativeRequest"))
                        disposable.dispose()
                    }
                }
        )

        try {
            val req = PayApi().also { req ->
                req.appId = input.getAppId()
                req.serialNumber = input.getSerialNumber()
                req.callbackScheme = callbackScheme
                req.tokenId = input.getTokenId()
                req.pubAcc = input.getPubAcc()
                req.pubAccHint = input.getPubAccHint()
                req.nonce = input.getNonce()
                req.timeStamp = input.getTimeStamp()
                req.bargainorId = input.getBargainorId().toString()
                req.sig = input.getSig()
                req.sigType = input.getSigType()
            }
            if (req.checkParams()) {
                api.execApi(req)
            } else {
                // Disposing before the callback ensures a later pending result cannot produce a
                // second callback.
                disposable.dispose()
                callback(attachPath(
                        Left(IncompletedQPayApiException(input, callbackScheme)),
                        basePath
                ))
            }
        } catch (e: Exception) {
            // Any exception while building or sending the request is reported with only the base
            // path.
            disposable.dispose()
            callback(attachPath(Left(e), basePath))
        }

        // This handle is already disposed if the request failed. Otherwise, disposing it stops
        // waiting for the QQ result.
        return disposable
    }
}
