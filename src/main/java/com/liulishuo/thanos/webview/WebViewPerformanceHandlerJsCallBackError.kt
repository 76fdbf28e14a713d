package com.liulishuo.thanos.webview

import org.json.JSONException

/**
 * When invoked, returns the JSON exception's message, which may be null.
 */
internal class WebViewPerformanceHandlerJsCallBackError(private val e: JSONException) : (() -> String?) {
    override fun invoke(): String? {
        return e.message
    }
}
