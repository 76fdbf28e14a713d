/*
 * Receives WeChat SDK results. Each incoming intent, at creation or on reuse, goes to the shared
 * API object, which calls back onResp on this activity. Share results are forwarded as their error
 * code and mini-program results as their extra message, and then the activity closes.
 */
package com.liulishuo.share.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.liulishuo.share.WechatApiManager;
import com.liulishuo.share.util.ShareCallbackManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 用来接收微信的回调消息
 */
public class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WechatApiManager.getInstance().getWxApi(getApplicationContext());

        // With a null API no intent is handled, so nothing is forwarded and the activity stays
        // open.
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent below returns it instead of the one that first
        // created the activity.
        setIntent(intent);

        IWXAPI api = WechatApiManager.getInstance().getWxApi(getApplicationContext());

        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * Responses of any other type are ignored and leave the activity open.
     */
    @Override
    public void onResp(BaseResp resp) {
        // 分享消息回调
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Share results are passed on and then this activity closes.
            ShareCallbackManager.sendCallbackResult(getApplicationContext(), resp.errCode);
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // 小程序回调
            final String param = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            MiniProgramCallbacks.sendMiniProgramCallback(getApplicationContext(), param);
            finish();
        }
    }
}
