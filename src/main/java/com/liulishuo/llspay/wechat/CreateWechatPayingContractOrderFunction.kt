/*
 * Starts creation of a contract paying order by sending a POST of the input's fields to the
 * create-order endpoint. The response is handled by a WechatPayingContractOrderCallback, which
 * finally calls the caller's callback. The same Disposables is handed both to the callback and
 * back to the caller, so calling the returned function marks it disposed and stops the result from
 * being delivered.
 */
package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.method

internal class CreateWechatPayingContractOrderFunction(private val wechatContext: LLSPayContext) :
    Function3<
        // receiver
        @ParameterName("androidContext") Context,
        // params
        @ParameterName("input") WechatPayingContractOrderInput,
        // callback
        @ParameterName("callback") (WithPath<Either<Throwable, WechatPayingContractOrder>>) -> Unit,
        // return
        @ParameterName("disposable") () -> Unit
        > {
    override operator fun invoke(
        androidContext: Context,
        input: WechatPayingContractOrderInput,
        callback: (WithPath<Either<Throwable, WechatPayingContractOrder>>) -> Unit
    ): () -> Unit {

        // One Disposables per call holds the request's handle and also carries the disposed flag
        // the response callback checks.
        val disposables = Disposables()
        // The handle from method is stored so that disposing also reaches the pending request.
        disposables.add(
            wechatContext.method<RawWechatPayingContractOrder>(
                androidContext,
                "POST",
                "/laixpay/v1/create_order",
                input.toMap(),
                WechatPayingContractOrderCallback(
                    disposables = disposables,
                    createWechatPayingContractOrder = wechatContext,
                    androidContext = androidContext,
                    input = input,
                    callback = callback
                )
            )
        )
        // Disposables is returned as the () -> Unit the caller uses to cancel.
        return disposables
    }

}
