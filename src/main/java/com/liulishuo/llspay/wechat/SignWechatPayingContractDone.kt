/*
 * Last step of the paying-contract flow: sends the consume result to the caller, with the request
 * step's path placed before the result's own path.
 */
package com.liulishuo.llspay.wechat

import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Either

internal class SignWechatPayingContractDone(
    private val resp: WithPath<Either<Throwable, WechatPayRequestResponse>>,
    private val request: SignWechatPayingContractRequest
) :
    (WithPath<Either<Throwable, WXPayResp>>) -> Unit {
    override fun invoke(result: WithPath<Either<Throwable, WXPayResp>>) {
        request.check.callback(result.copy(path = resp.path + result.path))
    }
}
