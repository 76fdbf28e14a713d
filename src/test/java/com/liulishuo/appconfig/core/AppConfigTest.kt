/*
 * Starts AppConfig with a synchronous data source given as a lambda, then waits on a latch until
 * the loaded listener reports success or failure. The first start fetches a config with two web
 * routes and checks how resolve fills them in. The second start clears the in-memory root and
 * fails the fetch, yet still resolves the routes from the copy the first start saved.
 */
package com.liulishuo.appconfig.core

import android.app.Application
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Remote app config: routes fetched for an environment resolve to URLs, and the last good copy is
 * kept on disk for the next start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigTest {

  private val app = RuntimeEnvironment.getApplication()

  private val config = """{
    "web_routes": {
      "supra.purchase": {"url": "https://web.service.example/purchase?paySource=0&from=app"},
      "supra.invoiceApply": {"url": "https://web.service.example/invoice/:orderNumber/apply"}
    },
    "meta": {"env": "production"}
  }"""

  /**
   * Returns the value handed to the loaded listener. The 10-second await fails the test if the
   * listener never fires.
   */
  private fun start(fetch: (String, String) -> String?): Boolean {
    val loaded = CountDownLatch(1)
    var success = false
    AppConfig.init(AppConfig.Configuration(app, "supra").apply {
      sync = true
      dataSource = object : DataSource2() {
        override fun fetch(environmentName: String, project: String): String? = fetch(environmentName, project)
      }
    })
    AppConfig.addOnAppConfigLoadedListener(object : FlagListener {
      override fun onFlagChanged(key: String, value: Boolean) {
        success = value
        loaded.countDown()
      }
    })
    AppConfig.loadEnvironment("production")
    assertTrue(loaded.await(10, TimeUnit.SECONDS))
    return success
  }

  @Test
  fun fetchedRoutesResolveAndSurviveAFailedFetch() {
    var asked = ""
    assertTrue(start { env, project -> asked = "$project/$env"; config })
    assertEquals("supra/production", asked)
    val roots = AppConfig.getCurrentRoots()
    // resolve replaces the value of a query key the URL already has: paySource=0 becomes
    // paySource=1, and from=app stays as it is.
    assertEquals("https://web.service.example/purchase?paySource=1&from=app",
      roots.resolve("supra.purchase", mapOf("paySource" to "1")))
    // A :name path segment takes the value of the key with that name, and a key with no
    // placeholder is appended as a query. Here A42 fills the path and lang=en is added.
    assertEquals("https://web.service.example/invoice/A42/apply?lang=en",
      roots.resolve("supra.invoiceApply", linkedMapOf("orderNumber" to "A42", "lang" to "en")))

    // Next start: the server fails, the copy saved on disk still answers.
    AppConfig.setFreshRoot(AppConfigRoot())
    assertTrue(start { _, _ -> throw IOException("offline") })
    assertEquals("https://web.service.example/purchase?paySource=4&from=app",
      AppConfig.getCurrentRoots().resolve("supra.purchase", mapOf("paySource" to "4")))
  }
}
