/*
 * Sends a POST to create a contract paying request for an order that already exists, and leaves
 * the response to ContractRequestCallback. The order id goes into the URL path, and the contract
 * input goes into the body. The returned Disposables is shared with the callback, so disposing
 * both ends the request and stops delivery of its result.
 */
package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.method

internal class CreateWechatPayingContractRequestFunction(private val wechatContext: LLSPayContext) :
    Function4<
        // receiver
        @ParameterName("androidContext") Context,
        // 1st params
        @ParameterName("order") WechatPayingContractOrder,
        // 2nd params
        @ParameterName("contractInput") WechatContractInput,
        // callback
        @ParameterName("callback") (WithPath<Either<Throwable, WechatPayRequestResponse>>) -> Unit,
        // return
        @ParameterName("disposable") () -> Unit
        > {

    override operator fun invoke(
        androidContext: Context,
        order: WechatPayingContractOrder,
        contractInput: WechatContractInput,
        callback: (WithPath<Either<Throwable, WechatPayRequestResponse>>) -> Unit
    ): () -> Unit {
        // Shared with ContractRequestCallback so that the callback can see when the caller has
        // disposed.
        val disposables = Disposables()
        // only the fields that are set are sent
        val params = mapOf(
            *listOf(
                "open_id" to contractInput.openId,
                "sign_type" to contractInput.signType.stringValue,
                "user_name" to contractInput.login,
                "bundle_start_date" to contractInput.bundleStartDate,
                "upc" to contractInput.upc
            ).mapNotNull { (key, value) ->
                value?.let { key to it }
            }.toTypedArray()
        )
        // With orderId "123" this is "/laixpay/v1/wechatcontractorder/123".
        val path = "/laixpay/v1/wechatcontractorder/" + order.orderId
        // The handle from method is added so that disposing also reaches the in-flight request.
        disposables.add(
            wechatContext.method<RawWechatPayRequestResponse>(
                androidContext,
                "POST",
                path,
                params,
                ContractRequestCallback(
                    disposables = disposables,
                    context = wechatContext,
                    androidContext = androidContext,
                    contractInput = contractInput,
                    order = order,
                    callback = callback
                )
            )
        )
        return disposables
    }

}
