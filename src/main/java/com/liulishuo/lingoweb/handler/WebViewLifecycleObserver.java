/*
 * Lifecycle observer that passes ON_PAUSE and ON_RESUME events to the listeners stored on its
 * owner handler, and skips a listener that is null.
 */
package com.liulishuo.lingoweb.handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class WebViewLifecycleObserver implements LifecycleObserver {

    /**
     * Must be set before any event arrives, because both callbacks read it without a null check.
     */
    WebViewLifecycleHandler owner;

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        if (owner.pauseListener != null) {
            owner.pauseListener.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        if (owner.resumeListener != null) {
            owner.resumeListener.onResume();
        }
    }
}
