// Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry serves. QQ sign-in is a
// service of another app: this stand-in asks the QQ app (a host program) for it by intent, and
// reads the JSON answer QQ sends back (access_token, expires_in, openid). Only the members the
// login SDK calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final String ACTION_LOGIN = "com.tencent.mobileqq.action.LOGIN";

    private final String appId;
    private final Context context;
    private String accessToken;
    private String openId;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** SSO needs the QQ app to answer the login intent. */
    public boolean isSupportSSOLogin(Activity activity) {
        return loginIntent(activity.getPackageName()).resolveActivity(activity.getPackageManager()) != null;
    }

    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        if (!isSupportSSOLogin(activity)) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
            return -1;
        }
        activity.startActivityForResult(loginIntent(activity.getPackageName()).putExtra("scope", scope), REQUEST_LOGIN);
        return 0;
    }

    public int login(Fragment fragment, String scope, IUiListener listener, boolean qrcode) {
        Activity activity = fragment.requireActivity();
        if (!isSupportSSOLogin(activity)) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
            return -1;
        }
        fragment.startActivityForResult(loginIntent(activity.getPackageName()).putExtra("scope", scope), REQUEST_LOGIN);
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** Hands QQ's answer to a login started here to listener; other results are not QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) return false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        String response = data.getStringExtra("key_response");
        try {
            listener.onComplete(new JSONObject(response == null ? "{}" : response));
        } catch (Exception e) {
            listener.onError(new UiError(-4, "malformed QQ response", response));
        }
        return true;
    }

    private Intent loginIntent(String callerPackage) {
        return new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE)
                .putExtra("client_id", appId)
                .putExtra("pkg_name", callerPackage);
    }
}
