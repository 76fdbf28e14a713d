/*
 * Lazily returns "start" joined directly to the given URL.
 */
package com.liulishuo.thanos.webview

internal class WebViewPageStartUrlMessage(private val url: String) : (() -> String?) {
    override fun invoke(): String {
        return "start$url"
    }
}
