// Stand-in for the Weibo SDK (com.sina.weibo.sdk): how a Weibo sign-in reports back.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage error);
}
