/*
 * Shows the page named by the "url" intent extra in a full-screen WebView. Link loads stay inside
 * the WebView and are reported to Sensors Data, each finished page's title becomes the activity
 * title, and Back steps through WebView history before closing.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class EULAContainer : AppCompatActivity() {

  /**
   * Stays null when no url extra was given, which onBackPressed tolerates.
   */
  private var webView: WebView? = null

  override fun onBackPressed() {
    webView.let {
      if (it != null && it.canGoBack()) {
        it.goBack()
        return
      }
    }
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportActionBar?.hide()

    // Without a url extra, the activity finishes at once.
    intent.getStringExtra("url")?.let { url ->
      webView = WebView(this).also {
        setContentView(it)
        it.clearCache(true)
        it.clearHistory()
        it.clearFormData()
        with(it.settings) {
          loadWithOverviewMode = true
          useWideViewPort = true
          domStorageEnabled = true
          javaScriptEnabled = true
          savePassword = false
        }
        it.webViewClient = object : WebViewClient() {
              // Loading the url here and returning true keeps every navigation in this WebView.
              override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(view, url)
                return true
              }

              override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setTitle(view?.title)
              }
            }
        it.loadUrl(url)
        SensorsDataAutoTrackHelper.loadUrl2(it, url)
      }
      return
    }
    finish()
  }

}
