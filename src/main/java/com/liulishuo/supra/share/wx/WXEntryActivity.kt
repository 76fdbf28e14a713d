package com.liulishuo.supra.share.wx

import com.liulishuo.share.wechat.WechatHandlerActivity
import com.liulishuo.supra.share.ShareLogger
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

class WXEntryActivity : WechatHandlerActivity() {
    /**
     * The base handler processes the request first, then its open id and transaction are logged.
     */
    override fun onReq(baseReq: BaseReq?) {
        super.onReq(baseReq)
        ShareLogger.log("WXEntryActivity",
            "on request, openId: ${baseReq?.openId}, transaction: ${baseReq?.transaction}")
    }

    /**
     * Logs open id, transaction, error code and error text after the base handler has handled the
     * response.
     */
    override fun onResp(resp: BaseResp?) {
        super.onResp(resp)
        ShareLogger.log("WXEntryActivity",
            "on request, openId: ${resp?.openId}, transaction: ${resp?.transaction}" +
                    "errorCode: ${resp?.errCode}" +
                    "error: ${resp?.errStr}")
    }
}
