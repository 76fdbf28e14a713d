package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either

class SignWechatContractAction(contract: LLSPayContext) {
    /**
     * SignWechatContractCallback reads this for the session lookup and the sign action.
     */
    val contractSupport = contract
    operator fun invoke(
        context: Context,
        input: WechatContractInput,
        callback: (WithPath<Either<Throwable, WXPayResp>>) -> Unit
    ): Disposables {
        val disposables = Disposables()
        // SignWechatContractCallback resolves the app config and signs before invoking callback.
        // The request and the signing are both held by the returned handle.
        disposables += contractSupport.createWechatContractRequest().invoke(
            context,
            input,
            SignWechatContractCallback(this, context, input, callback, disposables)
        )
        return disposables
    }
}
