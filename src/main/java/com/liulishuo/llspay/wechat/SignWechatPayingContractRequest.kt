/*
 * Third step of the paying-contract flow: puts the check's path before the request response's
 * path, sends an error to the caller, and otherwise consumes the pay request through
 * consumeWechatpay, adding that handle to the shared disposables.
 */
package com.liulishuo.llspay.wechat

import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right

internal class SignWechatPayingContractRequest(
    val check: SignWechatPayingContractCheck,
    private val checkResult: WithPath<Either<Throwable, Unit>>
) :
    (WithPath<Either<Throwable, WechatPayRequestResponse>>) -> Unit {
    override fun invoke(resp: WithPath<Either<Throwable, WechatPayRequestResponse>>) {
        // SignWechatPayingContractDone later puts this joined path before the consume result's
        // path, so the caller sees the check, request and consume steps in order.
        resp.copy(path = checkResult.path + resp.path).also { result ->
            if (result.value is Left) {
                check.callback(result as WithPath<Either<Throwable, WXPayResp>>)
            } else {
                check.disposables += this@SignWechatPayingContractRequest.check.action.contractSupport.consumeWechatpay(
                    (result.value as Right<WechatPayRequestResponse>).value,
                    check.context,
                    SignWechatPayingContractDone(result, this)
                )
            }
        }
    }
}
