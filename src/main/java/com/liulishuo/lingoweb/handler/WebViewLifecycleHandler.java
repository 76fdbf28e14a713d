/*
 * Holds the optional pause and resume listeners that WebViewLifecycleObserver forwards events to.
 */
package com.liulishuo.lingoweb.handler;

/**
 * webview加入生命周期管理
 */
public class WebViewLifecycleHandler {

    PauseListener pauseListener;
    ResumeListener resumeListener;
}
