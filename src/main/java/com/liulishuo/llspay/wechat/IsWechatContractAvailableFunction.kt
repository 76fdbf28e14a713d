/*
 * Asks the server whether WeChat contract paying is available for a upc, using a GET with no body.
 * The answer is turned into Right(Unit) or a Left by ContractCheckCallback. The returned
 * Disposables is shared with that callback, so disposing stops the result from being delivered.
 */
package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.method

internal class IsWechatContractAvailableFunction(private val wechatContext: LLSPayContext) :
    Function3<
        // receiver
        @ParameterName("androidContext") Context,
        // params
        @ParameterName("upc") String,
        // callback
        @ParameterName("callback") (WithPath<Either<Throwable, Unit>>) -> Unit,
        // return
        @ParameterName("disposable") () -> Unit
        > {
    override operator fun invoke(
        androidContext: Context,
        upc: String,
        callback: (WithPath<Either<Throwable, Unit>>) -> Unit
    ): () -> Unit {
        // Also serves as the disposed flag read by ContractCheckCallback, both before it posts to
        // the main thread and once the posted block runs.
        val disposables = Disposables()
        // The upc goes into the query string as given; for example, "abc" gives
        // "/laixpay/v1/wechat_contract_check?upc=abc".
        disposables.add(
            wechatContext.method<RawWechatPayingContractCheck>(
                androidContext,
                "GET",
                "/laixpay/v1/wechat_contract_check?upc=" + upc,
                emptyMap(),
                ContractCheckCallback(
                    disposables = disposables,
                    context = wechatContext,
                    androidContext = androidContext,
                    upc = upc,
                    callback = callback
                )
            )
        )
        // The caller calls the returned function to cancel.
        return disposables
    }

}
