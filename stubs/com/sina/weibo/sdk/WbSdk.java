// Stand-in for the Weibo SDK (com.sina.weibo.sdk), whose old SSO API no registry serves: the app
// key registration. Only the members the login SDK calls.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private static AuthInfo authInfo;

    private WbSdk() { }

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }

    /** Fails until install was called, as the SDK does. */
    public static void checkInit() {
        if (authInfo == null) throw new RuntimeException("please init sdk before use it. Wb.install()");
    }
}
