package com.liulishuo.share.qq;

import android.app.Activity;

import com.tencent.tauth.b_2;

import java.util.HashMap;

public class QqShareCallbackHolder {

    /**
     * Pending holders keyed by share id; TencentResultActivity removes an entry once its result
     * arrives.
     */
    private static HashMap<String, QqShareCallbackHolder> pending = new HashMap<>();

    static HashMap<String, QqShareCallbackHolder> getPending() {
        return pending;
    }

    private b_2 listener;

    private share.qq.api.action.QqShareAction action;

    b_2 getListener() {
        return listener;
    }

    void launch(Activity activity) {
        if (action != null) {
            throw null;
        }
    }
}
