package com.liulishuo.llspay.wechat

import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.StateHolder
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayResp

object WechatPayResultHandler : WechatEventHandler {
    override fun onResp(resp: BaseResp?) {
        // A contract page's answer (signContract's request) is the sign flow's result.
        if (resp is WXOpenBusinessWebview.Resp) return latestResult.setValue(resp.freeze())
        // Other responses that are not PayResp are ignored and leave latestResult unchanged.
        val payResp = resp as? PayResp ?: return
        latestResult.setValue(payResp.freeze())
    }

    override fun onReq(req: BaseReq?) {
    }

    /**
     * Null until the first pay response arrives; each later response replaces it.
     */
    val latestResult = StateHolder<Either<Throwable, WXPayResp>?>(null)
}
