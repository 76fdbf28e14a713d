/*
 * Callback run when the hosting page reaches pause, dispatched by WebViewLifecycleObserver.
 */
package com.liulishuo.lingoweb.handler;

public interface PauseListener {
    /**
     * 页面暂停
     */
    void onPause();
}
