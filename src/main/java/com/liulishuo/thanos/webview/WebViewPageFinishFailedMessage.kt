/*
 * Builds a log line from the given URL and WebViewPerformanceHandler's isCanSendMessage flag and
 * builder originalUrl. Both handler values are read when the message is invoked, not when it is
 * constructed.
 */
package com.liulishuo.thanos.webview

internal class WebViewPageFinishFailedMessage(private val lastUrl: String) : (() -> String?) {
    override fun invoke(): String {
        return "failed send webview performance and isCanSendMessage = ${WebViewPerformanceHandler.isCanSendMessage} lastUrl = $lastUrl originUrl${WebViewPerformanceHandler.performanceBuilder.originalUrl}"
    }
}
