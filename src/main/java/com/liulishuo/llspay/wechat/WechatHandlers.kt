/*
 * Combines WeChat event handlers and turns WeChat SDK pay and contract-page responses into Either
 * results. merge returns a handler that passes every request and response to the first handler,
 * then the second. freeze maps errCode 0 to a WXPayResp, -2 to WXPayCancelledException and any
 * other code to WXPayException.
 */
@file:JvmName("WechatHandlers")

package com.liulishuo.llspay.wechat

import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

fun merge(first: IWXAPIEventHandler, second: IWXAPIEventHandler): WechatEventHandler =
    createMerged(first, second)

private fun createMerged(first: IWXAPIEventHandler, second: IWXAPIEventHandler) =
    object : WechatEventHandler {
        // If the first handler throws, the second one is not called.
        override fun onReq(req: BaseReq) {
            first.onReq(req)
            second.onReq(req)
        }

        override fun onResp(resp: BaseResp) {
            first.onResp(resp)
            second.onResp(resp)
        }
    }

fun PayResp.freeze(): Either<Throwable, WXPayResp> =
    when (errCode) {
        0 -> Right(WXPayResp(prepayId, returnKey, extData))
        -2 -> Left(WXPayCancelledException(errStr))
        else -> Left(WXPayException(errCode, errStr))
    }

/**
 * A contract page's answer reads as a pay response with the same codes; its result info is the extData.
 */
fun WXOpenBusinessWebview.Resp.freeze(): Either<Throwable, WXPayResp> =
    PayResp().also { it.errCode = errCode; it.errStr = errStr; it.extData = resultInfo }.freeze()
