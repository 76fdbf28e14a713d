/*
 * Runs Weibo SSO as one authorization step that takes an activity and yields a WeiboOAuthToken. It
 * subscribes to the shared pendingResult in WeiboHandler and starts SSO on the handler the current
 * provider returns. It then delivers to the callback either the first non-null result or any
 * exception thrown while starting.
 */
package com.liulishuo.russell.weibo

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.sina.weibo.sdk.WbSdk

object WeiboAuthorize : StepProcessor<Activity, WeiboOAuthToken>() {

    override val descriptor: Marker = DefaultCallback

    object DefaultCallback : Marker

    /**
     * Starts Weibo SSO for [input]; [callback] receives the next result posted to
     * [WeiboHandler.pendingResult].
     */
    override fun AuthContext.authorize(input: Activity, android: Context,
        callback: (Either<Throwable, WeiboOAuthToken>) -> Unit): () -> Unit {

        val disposable = CompositeDisposable()

        disposable.addOrDispose(WeiboHandler.pendingResult.updates.subscribe { result: Either<Throwable, WeiboOAuthToken>? ->
            if (!disposable.isDisposed && result != null) {
                callback(result)
                disposable.dispose()
                WeiboHandler.pendingResult.value = null // Remove strong reference
            }
        })

        try {
            WbSdk.checkInit()
            WeiboHandlerProvider.provider.handlerFor(input).run {
                try {
                    authorize(null)
                } finally {
                    // The handler is released even if authorize throws.
                    release()
                }
            }
        } catch (e: Exception) {
            // Failures while starting the SSO are reported to the callback.
            if (!disposable.isDisposed) {
                // Reported only if no result was delivered before and the caller has not disposed.
                callback(Left(e))
                disposable.dispose()
            }
        }

        return disposable
    }

}
