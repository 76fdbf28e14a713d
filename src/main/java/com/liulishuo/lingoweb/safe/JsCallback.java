/*
 * Describes a JavaScript callback bound to a WebView by name and numeric id. The view is held only
 * through a weak reference, so the callback does not keep the WebView alive.
 */
package com.liulishuo.lingoweb.safe;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

class JsCallback {

    private WeakReference<WebView> viewRef;
    private String callbackName;
    private int callbackId;
    private boolean enabled = true;

    JsCallback(WebView wv, String name, int id) {
        viewRef = new WeakReference<>(wv);
        callbackName = name;
        callbackId = id;
    }

    /**
     * Checked exception for callback failures that carries only a message.
     */
    public static class JsCallbackException extends Exception {

        JsCallbackException(String errMsg) {
            super(errMsg);
        }
    }
}
