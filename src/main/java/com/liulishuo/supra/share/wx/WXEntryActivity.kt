package com.liulishuo.supra.share.wx

import android.content.Intent
import android.os.Bundle
import com.liulishuo.llspay.wechat.LLSPayWechat
import com.liulishuo.llspay.wechat.WechatPayResultHandler
import com.liulishuo.share.wechat.WechatHandlerActivity
import com.liulishuo.supra.share.ShareLogger
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

class WXEntryActivity : WechatHandlerActivity() {
    /**
     * WeChat answers a contract page (the pay SDK's signing) here, its default entry: the pay SDK's
     * handler reads it through the pay SDK's own api, as WXPayEntryActivity does for payments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LLSPayWechat.currentApi?.handleIntent(intent, WechatPayResultHandler)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LLSPayWechat.currentApi?.handleIntent(intent, WechatPayResultHandler)
    }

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
