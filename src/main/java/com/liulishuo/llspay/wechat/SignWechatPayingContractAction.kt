package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either

class SignWechatPayingContractAction(contract: LLSPayContext) {
    val contractSupport = contract
    operator fun invoke(
        context: Context,
        input: WechatPayingContractInput,
        callback: (WithPath<Either<Throwable, WXPayResp>>) -> Unit
    ): Disposables = Disposables().apply {
        // The availability check for input.upc runs first. SignWechatPayingContractCheck creates
        // and signs the contract only if it passes; this handle holds each of the steps.
        addOrDispose(
            contractSupport.isWechatContractAvailable()(
                context,
                input.upc!!,
                SignWechatPayingContractCheck(
                    this@SignWechatPayingContractAction,
                    context,
                    input,
                    callback,
                    this
                )
            )
        )
    }
}
