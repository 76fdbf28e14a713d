// Stand-in for the Weibo SDK (com.sina.weibo.sdk): single sign-on through the Weibo app, a host
// program that this stand-in asks by intent and whose answer it reads back.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public static final int REQUEST_CODE_SSO_AUTH = 32973;
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final String ACTION_SSO = "com.sina.weibo.action.SSO";

    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        this.listener = listener;
        AuthInfo info = WbSdk.getAuthInfo();
        Intent intent = new Intent(ACTION_SSO).setPackage(WEIBO_PACKAGE);
        if (info != null) {
            intent.putExtra("appKey", info.getAppKey()).putExtra("redirectUri", info.getRedirectUrl())
                    .putExtra("scope", info.getScope());
        }
        // Without the Weibo app this reports a failure, while the SDK's authorize falls back to
        // sign-in in a web page.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            if (listener != null) listener.onFailure(new WbConnectErrorMessage("-1", "Weibo is not installed"));
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
    }

    /** Reads Weibo's answer to authorize; results for other requests are left alone. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.cancel();
            return;
        }
        Bundle extras = data.getExtras() == null ? new Bundle() : data.getExtras();
        String error = extras.getString("error");
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(extras);
        if (error == null && token.isSessionValid()) listener.onSuccess(token);
        else listener.onFailure(new WbConnectErrorMessage(extras.getString("error_code", "-2"), error));
    }
}
