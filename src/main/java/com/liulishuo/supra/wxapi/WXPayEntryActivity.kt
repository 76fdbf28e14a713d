/*
 * Receives the WeChat pay callback intent and hands it to LLSPayWechat.currentApi, along with a
 * handler built by WechatPayResultHandler.chain for this activity. If there is no API, or handling
 * does not return true, a WXPayCancelledException result is published to latestResult and the
 * activity closes. onResp closes the activity once a response arrives.
 */
package com.liulishuo.supra.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.wechat.LLSPayWechat
import com.liulishuo.llspay.wechat.WXPayCancelledException
import com.liulishuo.llspay.wechat.WechatPayResultHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // ret is null when currentApi is null, so the check ret != true covers both a missing API and
    // a false return.
    val ret = LLSPayWechat.currentApi?.handleIntent(intent, WechatPayResultHandler.chain(this))
    if (ret != true) {
      WechatPayResultHandler.latestResult.setValue(Left(WXPayCancelledException("")))
      finish()
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Replaces the stored intent, so later getIntent calls see this callback and not the one that
    // started the activity.
    setIntent(intent)
    val ret = LLSPayWechat.currentApi?.handleIntent(intent, WechatPayResultHandler.chain(this))
    if (ret != true) {
      WechatPayResultHandler.latestResult.setValue(Left(WXPayCancelledException("")))
      finish()
    }
  }

  override fun onReq(req: BaseReq) {
  }

  override fun onResp(resp: BaseResp) {
    finish()
  }
}
