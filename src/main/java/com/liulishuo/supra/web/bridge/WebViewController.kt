/*
 * Adapts an `AndroidWebView` to `WebViewDelegate` by forwarding each call to the view or its
 * settings. Both load calls also pass their arguments to the Sensors Data auto-track helper after
 * the view starts loading.
 */
package com.liulishuo.supra.web.bridge

import android.annotation.SuppressLint

import com.liulishuo.lingoweb.WebViewDelegate
import com.liulishuo.supra.web.compat.android.AndroidWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WebViewController(private val webView: AndroidWebView) : WebViewDelegate {

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
        SensorsDataAutoTrackHelper.loadUrl2(webView,url)
    }

    override fun hasHistory(): Boolean {
        // True whenever a back entry exists, whereas `getHistoryList` returns only the entries
        // before the current page.
        return webView.canGoBack()
    }

    override fun getHistoryList(): List<String> {
        return webView.getHistoryList()
    }

    override fun setJavaScriptEnabled(enabled: Boolean) {
        webView.settings.javaScriptEnabled = enabled
    }

    override fun setUserAgent(userAgent: String) {
        webView.settings.userAgentString = userAgent
    }

    override fun getUserAgent(): String {
        return webView.settings.userAgentString
    }

    @SuppressLint("JavascriptInterface")
    override fun addJavascriptInterface(`object`: Any, name: String) {
        webView.addJavascriptInterface(`object`, name)
    }

    override fun loadData(data: String, mimeType: String, encoding: String) {
        webView.loadData(data, mimeType, encoding)
        SensorsDataAutoTrackHelper.loadData2(webView,data,mimeType,encoding)
    }
}
