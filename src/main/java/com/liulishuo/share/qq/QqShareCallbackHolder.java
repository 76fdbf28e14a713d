/*
 * Tracks QQ share requests in a static map keyed by share id, which TencentResultActivity reads to
 * find each request's listener.
 */
package com.liulishuo.share.qq;

import android.app.Activity;

import com.tencent.tauth.IUiListener;

import java.util.HashMap;

public class QqShareCallbackHolder {

    /**
     * Static, so entries outlive any single activity; TencentResultActivity removes an entry once
     * its result arrives.
     */
    private static HashMap<String, QqShareCallbackHolder> pending = new HashMap<>();

    static HashMap<String, QqShareCallbackHolder> getPending() {
        return pending;
    }

    private IUiListener listener;

    private share.qq.api.action.QqShareAction action;

    IUiListener getListener() {
        return listener;
    }

    void launch(Activity activity) {
        if (action != null) {
            throw null;
        }
    }
}
