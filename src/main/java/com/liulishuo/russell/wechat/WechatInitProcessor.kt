/*
 * A synchronous initialization step that hands the result of input.init(), either an IWXAPI or an
 * error, straight to the callback.
 */
package com.liulishuo.russell.wechat

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.disposed
import com.tencent.mm.opensdk.openapi.IWXAPI

object WechatInitProcessor : StepProcessor<WechatInit, IWXAPI>() {
    object WechatInitStep : Marker

    override val descriptor: WechatInitStep = WechatInitStep

    override fun AuthContext.createStep(
        input: WechatInit,
        android: Context,
        callback: (Either<Throwable, IWXAPI>) -> Unit
    ): () -> Unit {
        callback.invoke(input.init())
        // The callback has already run, so the returned canceller has no pending work to stop.
        return disposed
    }
}
