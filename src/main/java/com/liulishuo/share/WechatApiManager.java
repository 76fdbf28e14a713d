/*
 * Holds one process-wide WeChat API handle. init stores the app id and registers the app, and
 * getWxApi hands the handle out afterwards, so init must run first or getWxApi returns null.
 */
package com.liulishuo.share;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatApiManager {

    private static WechatApiManager instance;

    private IWXAPI api;
    private String appId = "";
    private String appSecret = "";
    private String extra = "";

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static WechatApiManager getInstance() {
        if (instance == null) {
            instance = new WechatApiManager();
        }
        return instance;
    }

    private WechatApiManager() {
    }

    /**
     * An empty or null appId returns early and leaves api unchanged, which is null if nothing was
     * registered before.
     */
    private void registerWxApp(Context context) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /**
     * When WeChat is not installed, a short toast is shown but the handle is still returned, so
     * callers must check installation themselves.
     */
    public IWXAPI getWxApi(Context context) {
        if (api != null && !api.isWXAppInstalled()) {
            Toast.makeText(context, context.getString(R.string.share_install_wechat_tips), Toast.LENGTH_SHORT).show();
        }
        return api;
    }

    public void init(Context context, String appId, String appSecret, String extra) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.extra = extra;
        registerWxApp(context);
    }

}
