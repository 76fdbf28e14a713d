/*
 * Lazily yields the JSON exception's message, possibly null.
 */
package com.liulishuo.thanos.webview

import org.json.JSONException

internal class WebViewResourceMetricsError(private val e: JSONException) : (() -> String?) {
    override fun invoke(): String? {
        return e.message
    }
}
