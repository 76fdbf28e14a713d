/*
 * Forwards each share result unchanged to a wrapped callback and skips it when no listener is set.
 * After release clears the references, later results are dropped.
 */
package com.liulishuo.share.weibo;

import android.content.Context;

import com.liulishuo.share.util.ShareCallback;

/**
 * 将微博的结果转给真正的回调
 */

public class WeiboCallbackRelay implements ShareCallback {
    private Context context;
    private ShareCallback listener;

    public WeiboCallbackRelay(Context context, ShareCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int httpCode) {
        if (listener != null) {
            listener.onSuccess(httpCode);
        }
    }

    @Override
    public void onError(int errorCode, Exception e) {
        if (listener != null) {
            listener.onError(errorCode, e);
        }
    }

    @Override
    public void onCancel(int httpCode) {
        if (listener != null) {
            listener.onCancel(httpCode);
        }
    }

    /**
     * Clears both references so this relay no longer holds the context or listener.
     */
    public void release() {
        this.context = null;
        this.listener = null;
    }
}
