/*
 * Reports the host of the WebView's current URL, or empty when none parses.
 */
package com.liulishuo.lingoweb

import android.webkit.WebView
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class WebViewHost(private val webView: WebView) : () -> String {
  override fun invoke() = webView.url?.let { it.toHttpUrlOrNull()?.host } ?: ""
}
