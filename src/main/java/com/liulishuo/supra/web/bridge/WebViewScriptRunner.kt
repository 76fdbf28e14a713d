/*
 * Runs `JsBridge` scripts in the `WebView`, discarding any result the script returns.
 */
package com.liulishuo.supra.web.bridge

import android.webkit.WebView

import com.liulishuo.lingoweb.JsBridge

class WebViewScriptRunner(private val webView: WebView) : JsBridge.Evaluator {
    override fun evaluate(script: String) {
        webView.evaluateJavascript(script) { }
    }
}
