/*
 * Lazily returns "onPageFinish" joined directly to the finished URL.
 */
package com.liulishuo.thanos.webview

internal class WebViewPageFinishUrlMessage(private val finishUrl: String) : (() -> String?) {
    override fun invoke(): String {
        return "onPageFinish$finishUrl"
    }
}
