package com.liulishuo.thanossdk

import android.os.Looper
import androidx.startup.InitializationProvider
import com.liulishuo.log.LogFacade
import com.liulishuo.supra.LauncherActivity
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.network.OkHttpClientHolder
import com.liulishuo.supra.testing.Wait
import com.squareup.wire.ProtoAdapter
import com.liulishuo.thanos.webview.WebViewPerformanceHandler
import com.liulishuo.thanossdk.api.apiHandler
import java.time.Duration
import java.util.Base64
import okhttp3.Request
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import server.ThanosArea
import thanos.ClientLog
import thanos.NetworkMetrics
import thanos.Thanos

/**
 * App logging from the start: MainApplication sets Thanos up for the stand-in log server, and a
 * line logged through LogFacade is kept in the Thanos log store and uploaded when the app goes to
 * the background, with the metrics of the app's HTTP calls.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (fresh statics): Thanos and the process lifecycle are set up once a process.
@Config(instrumentedPackages = ["com.liulishuo.thanossdk"])
class ThanosLogUploadTest {

  /** The records named [name] of an uploaded file, a length-delimited stream of Thanos records. */
  private fun <T> records(file: ByteArray, name: String, adapter: ProtoAdapter<T>): List<T> {
    val stream = Buffer().write(file)
    val logs = mutableListOf<T>()
    while (!stream.exhausted()) {
      var size = 0
      var shift = 0
      do {
        val b = stream.readByte().toInt()
        size = size or ((b and 0x7f) shl shift)
        shift += 7
      } while (b and 0x80 != 0)
      val record = Thanos.ADAPTER.decode(stream.readByteArray(size.toLong()))
      if (record.message_name == name) logs += adapter.decode(record.message_bytes)
    }
    return logs
  }

  private fun clientLogs(file: ByteArray) = records(file, "ClientLog", ClientLog.ADAPTER)

  @Test
  fun loggedLineAndHttpMetricsAreStoredAndUploadedInTheBackground() {
    val app = RuntimeEnvironment.getApplication()
    // The host creates the manifest's providers as the process starts (Robolectric only when asked):
    // androidx.startup's sets up the process lifecycle, which tells the app of the background.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    val screen = Robolectric.buildActivity(LauncherActivity::class.java).setup()
    Wait.until { apiHandler?.isInitialized() == true }
    LogFacade.info("Lesson", "start", "opened %s", "lesson 7")
    // A call through the app's HTTP client is measured by its event listener.
    val url = StandInServer.start() + "/alix/lesson"
    OkHttpClientHolder.createClientBuilder(false).build().newCall(Request.Builder().url(url).build()).execute().close()
    Wait.until {
      app.filesDir.resolve("thanos").walk().any { it.isFile && it.name.endsWith(".thanos") && it.length() > 0 }
    }

    assertFalse(WebViewPerformanceHandler.performanceBuilder.app_on_background)
    screen.pause().stop()
    // The process lifecycle tells of the background a moment after the last screen pauses.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    Wait.until { ThanosArea.uploads.any { file -> clientLogs(file).any { it.tag == "Lesson.start" } } }
    assertTrue(WebViewPerformanceHandler.performanceBuilder.app_on_background) // the page metrics learn of the background

    val log = ThanosArea.uploads.flatMap { clientLogs(it) }.single { it.tag == "Lesson.start" }
    assertEquals("opened lesson 7", log.message_body)
    assertEquals(ClientLog.LogLevel.INFO, log.log_level)
    val metrics = ThanosArea.uploads.flatMap { records(it, "NetworkMetrics", NetworkMetrics.ADAPTER) }
    assertTrue(metrics.any { m -> m.network_transaction_metrics.any { it.request.url == url } })
    val basic = "Basic " + Base64.getEncoder().encodeToString("${CenterConfig.productName}:${CenterConfig.secretKey}".toByteArray())
    assertEquals(basic, StandInServer.requests.last { it.path.endsWith("/upload") }.headers["authorization"])
  }
}
