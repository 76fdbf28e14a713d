/*
 * Runs the WeChat authorization step by subscribing to the shared response channel and then
 * sending the request. The first non-null result goes to the callback. After that the subscription
 * is disposed and the channel is reset. If sending throws, the exception is reported as Left. The
 * returned disposable stops the wait.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.tencent.mm.opensdk.openapi.IWXAPI

data class WechatAuthorize(val scope: String, val state: String) {
    companion object : StepProcessor<Pair<IWXAPI, WechatAuthorize>, SendAuthResp>() {
        object WechatAuthorizeStep : Marker

        override val descriptor: WechatAuthorizeStep = WechatAuthorizeStep

        override fun AuthContext.createStep(
            input: Pair<IWXAPI, WechatAuthorize>,
            android: Context,
            callback: (Either<Throwable, SendAuthResp>) -> Unit
        ): () -> Unit = CompositeDisposable().apply {
            // The subscription is made before sending, so a reply that arrives straight away is
            // still caught.
            addOrDispose(WechatResponseHandler.responseChannel.updates.subscribe { eitherAuthResp: Either<Throwable, SendAuthResp>? ->
                if (!isDisposed) {
                    // Null is the channel's empty value, both at the start and after a reset, so
                    // it is skipped.
                    if (eitherAuthResp != null) {
                        callback.invoke(eitherAuthResp)
                        dispose()
                        // clear the shared channel so the response is not delivered again
                        WechatResponseHandler.responseChannel.value = null
                    }
                }
            })
            try {
                sendAuth(input)
            } catch (e: Exception) {
                // Reports the error without waiting for a reply that will not come.
                callback.invoke(Left(e))
                dispose()
            }
        }
    }
}
