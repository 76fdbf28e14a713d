/*
 * Callback run when the hosting page resumes, dispatched by WebViewLifecycleObserver.
 */
package com.liulishuo.lingoweb.handler;

public interface ResumeListener {
    /**
     * 页面启动
     */
    void onResume();
}
