package com.liulishuo.supra.web

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.lingoweb.Bard
import com.liulishuo.supra.provider.webview.IntentProvider
import com.liulishuo.supra.testing.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The in-app browser (/webView/detail) as the login agreements open it through PluginWeb: it loads
 * the link, lays out as the link asks and lets the page have the back key while it listens for it.
 * A WebView runs no script here, so the test makes the page's calls.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

  private val app = ApplicationProvider.getApplicationContext<Application>()

  @Before
  fun setUp() {
  }

  private fun open(url: String): WebViewActivity {
    val caller = Robolectric.setupActivity(Activity::class.java)
    val intent = PluginManager.safeGet(IntentProvider::class.java).createIntent(caller, url)
    return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
  }

  /** The page's call, as its script makes it: AndroidApi.invoke(method, params, callback). */
  private fun WebView.page(method: String, params: String = "{}") {
    (shadowOf(this).getJavascriptInterface("AndroidApi") as Bard).invoke(method, params, "cb")
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun agreementOpensAndTheBackKeyGoesToThePageWhileItListens() {
    val browser = open("file:///android_asset/ui_policy.html")
    val webView = browser.findViewById<WebView>(R.id.wv_android)
    assertEquals("file:///android_asset/ui_policy.html", shadowOf(webView).lastLoadedUrl)

    webView.page("configNavbar", """{"title":"隐私政策"}""")
    assertTrue(Screen.texts().contains("隐私政策"))

    webView.page("on.close", """{"listener":"onClose"}""")
    browser.onBackPressed()
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(browser.isFinishing)
    assertEquals("onClose(null)", shadowOf(webView).lastEvaluatedJavascript)

    webView.page("off.close")
    browser.onBackPressed()
    assertTrue(browser.isFinishing)
  }

  @Test
  fun thePagesFitModeChangeHidesTheNavigationBarAndIsAnswered() {
    val browser = open("file:///android_asset/ui_policy.html")
    val webView = browser.findViewById<WebView>(R.id.wv_android)
    webView.page("changeWebviewFitMode", """{"mode":"fullscreen"}""")
    assertEquals(View.GONE, browser.findViewById<View>(R.id.navigation_bar).visibility)
    assertEquals("null, {}", shadowOf(webView).lastEvaluatedJavascript?.substringAfter("})(")?.removeSuffix(")"))
  }

  @Test
  fun aFullscreenLinkHidesTheNavigationBar() {
    val browser = open("https://example.com/game?webviewFitMode=fullscreen")
    assertEquals(View.GONE, browser.findViewById<View>(R.id.navigation_bar).visibility)
  }
}
