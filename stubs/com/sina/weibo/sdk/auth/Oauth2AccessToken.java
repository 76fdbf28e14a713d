// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the token of a Weibo sign-in.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private final String uid;
    private final String token;
    private final String refreshToken;
    private final long expiresTime;
    private final String phoneNum;

    public Oauth2AccessToken(String uid, String token, String refreshToken, long expiresTime, String phoneNum) {
        this.uid = uid;
        this.token = token;
        this.refreshToken = refreshToken;
        this.expiresTime = expiresTime;
        this.phoneNum = phoneNum;
    }

    /** Reads the answer Weibo sends back: uid, access_token, refresh_token, expires_in (seconds), phone_num. */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        long expiresIn = 0;
        try {
            expiresIn = Long.parseLong(bundle.getString("expires_in", "0"));
        } catch (NumberFormatException ignored) { }
        return new Oauth2AccessToken(bundle.getString("uid"), bundle.getString("access_token"),
                bundle.getString("refresh_token"), System.currentTimeMillis() + expiresIn * 1000, bundle.getString("phone_num"));
    }

    public String getUid() { return uid; }

    public String getToken() { return token; }

    public String getRefreshToken() { return refreshToken; }

    public long getExpiresTime() { return expiresTime; }

    public String getPhoneNum() { return phoneNum; }

    public boolean isSessionValid() {
        return token != null && !token.isEmpty();
    }
}
