/*
 * `WebView` that enables focus, DOM storage and JavaScript and disables zoom at construction. On
 * newer API levels it also sets renderer priority and mixed-content mode. It lists its back
 * history as URLs.
 */
package com.liulishuo.supra.web.compat.android

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

open class AndroidWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    init {
        isFocusable = true
        isFocusableInTouchMode = true
        settings.run {
            setSupportZoom(false)
            domStorageEnabled = true
            javaScriptEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Passing false keeps the bound priority even while the view is not visible.
                setRendererPriorityPolicy(RENDERER_PRIORITY_BOUND, false)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
    }

    fun getHistoryList(): List<String> {
        val history = copyBackForwardList()
        // Excludes the current page: with three entries and currentIndex 2, it returns the first
        // two URLs, oldest first.
        return (0 until history.currentIndex).map { history.getItemAtIndex(it) }
            .map { it.url }
    }
}
