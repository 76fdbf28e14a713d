package com.liulishuo.supra.web.alix

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.lingoweb.cache.PreFetchCache
import com.liulishuo.lingoweb.cache.scheduler.DownloadCacheService
import com.liulishuo.lingoweb.cache.scheduler.FetchConfigService
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * The web cache as the lesson container joins it: with the app in the foreground the package list
 * is fetched, its packages downloaded, and the lesson page's resources served from them.
 */
@RunWith(RobolectricTestRunner::class)
class WebCachePrefetchTest {
  private val app = ApplicationProvider.getApplicationContext<Application>()

  /** The next service the app started of [service]'s class. */
  private fun started(service: Class<*>): Intent = Wait.forValue {
    generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service.name }
  }

  private fun request(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = false
    override fun isRedirect() = false
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
  }

  @Test
  fun aPackageIsDownloadedAndTheLessonPageResourcesServedFromIt() {
    // The host's part: the manifest's startup provider (Robolectric may not have created it).
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.liulishuo.supra.androidx-startup")
    val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val lesson = "${StandInServer.start()}/alix/lesson"
    val entrance = Intent(from, AlixEntranceActivity::class.java).putExtra("url", lesson)
    val opener = Robolectric.buildActivity(AlixEntranceActivity::class.java, entrance).setup().get()
    val container = Robolectric.buildActivity(AlixWebViewActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()

    Robolectric.buildService(FetchConfigService::class.java, started(FetchConfigService::class.java)).create().startCommand(0, 1)
    Robolectric.buildService(DownloadCacheService::class.java, started(DownloadCacheService::class.java)).create().startCommand(0, 1)
    Wait.until { PreFetchCache.getInstance().config?.getPackage(1) != null }
    assertTrue(StandInServer.requests.any { it.path == "/lingoweb/production/packages/1" || it.path == "/lingoweb/development/packages/1" })

    val webView = container.getWebView()!!
    val client = shadowOf(webView).webViewClient
    // The dispatch page sends the WebView to the lesson: it gets the page fetched ahead.
    assertEquals("text/html", client.shouldInterceptRequest(webView, request(lesson))!!.mimeType)
    val script = client.shouldInterceptRequest(webView, request("https://web-assets.example/lesson/app.js"))!!
    assertEquals("application/javascript", script.mimeType)
    assertEquals("*", script.responseHeaders["access-control-allow-origin"])
    assertEquals("window.lesson = {version: 3};", script.data.reader().readText())
    // Outside the package's urls the page loads from the network.
    assertNull(client.shouldInterceptRequest(webView, request("https://web-assets.example/other/app.js")))
  }
}
