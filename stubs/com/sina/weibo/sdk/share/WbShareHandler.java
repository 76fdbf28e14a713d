/*
 * Stand-in for the Weibo SDK's WbShareHandler (com.sina.weibo.sdk), which the registry does not
 * serve. Weibo is another app and is not rebuilt: a message is checked and kept, but nothing
 * reaches Weibo, so a result always reports a failed share.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;
    private boolean registered;
    private WeiboMultiMessage lastMessage;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!registered) {
            throw new IllegalStateException("registerApp() must be called before shareMessage()");
        }
        if (message == null || (message.textObject == null && message.imageObject == null)) {
            throw new IllegalArgumentException("an empty message cannot be shared");
        }
        lastMessage = message;
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (callback != null) {
            callback.onWbShareFail();
        }
    }
}
