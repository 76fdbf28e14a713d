/*
 * Second step of the paying-contract flow: after the availability check, it passes a failure to
 * the caller or requests the paying contract, handing itself and the check result on.
 */
package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left

/**
 * Later steps read the context, action, caller callback and disposables through this object's
 * fields.
 */
internal class SignWechatPayingContractCheck(
    val action: SignWechatPayingContractAction,
    val context: Context,
    val input: WechatPayingContractInput,
    val callback: (WithPath<Either<Throwable, WXPayResp>>) -> Unit,
    val disposables: Disposables
) :
    (WithPath<Either<Throwable, Unit>>) -> Unit {
    override fun invoke(check: WithPath<Either<Throwable, Unit>>) {
        if (check.value is Left) { callback(check as WithPath<Either<Throwable, WXPayResp>>) } else { disposables += this@SignWechatPayingContractCheck.action.contractSupport.createWechatPayingContract()(
            context,
            input,
            SignWechatPayingContractRequest(this, check)
        ) }
    }
}
