/*
 * A WeChat event handler that maps each auth response through fromSendAuthResp and publishes it to
 * the shared state that WechatAuthorize listens on.
 */
package com.liulishuo.russell.wechat

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.MutableState
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

object WechatResponseHandler : IWXAPIEventHandler {

    val responseChannel = MutableState<Either<Throwable, SendAuthResp>?>(null)

    override fun onResp(resp: BaseResp) {
        // Other response types are ignored and leave the channel unchanged.
        if (resp is SendAuth.Resp) {
            responseChannel.value = resp.fromSendAuthResp()
        }
    }

    override fun onReq(req: BaseReq) {
    }
}
