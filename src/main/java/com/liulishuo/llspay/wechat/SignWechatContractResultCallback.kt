/*
 * Passes a WeChat payment result on to the caller with the path held by wx put in front of the
 * result's own path.
 */
package com.liulishuo.llspay.wechat

import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Either
import com.tencent.mm.opensdk.openapi.IWXAPI

internal class SignWechatContractResultCallback(
    private val api: IWXAPI,
    private val wx: WithPath<*>,
    private val resp: WithPath<*>,
    private val callback: (WithPath<Either<Throwable, WXPayResp>>) -> Unit
) : (WithPath<Either<Throwable, WXPayResp>>) -> Unit {

    /**
     * The order of the paths is kept: wx.path comes first, then result.path. For example, a wx
     * path of ["a"] and a result path of ["b"] become ["a", "b"], while the value is copied over
     * unchanged.
     */
    override fun invoke(result: WithPath<Either<Throwable, WXPayResp>>) {
        callback(
            result.copy(
                path = wx.path + result.path
            )
        )
    }

}
