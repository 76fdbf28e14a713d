/*
 * Serves an RTC network config from a local HTTP server, points NetworkMonitor's development URL
 * at it and fetches it. It then feeds stats through networkGlitch to see how the fetched event
 * criteria count bad samples in a row. NetworkMonitor's URL and configs are shared static state,
 * so tearDown puts the URL back and pushes the default configs again.
 */
package com.liulishuo.alix

import android.app.Application
import com.liulishuo.alix.internal.AlixHolder
import com.sun.net.httpserver.HttpServer
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/**
 * The RTC network config comes from the config server of the host's environment; its event part
 * sets how many bad stats in a row make a network glitch for the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkMonitorTest {
  /**
   * Port 0 lets the system pick a free port; the test reads it back from server.address when it
   * builds the URL.
   */
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
  private val developmentUrl = NetworkMonitor.developmentUrl

  @After
  fun tearDown() {
    server.stop(0)
    NetworkMonitor.developmentUrl = developmentUrl
    NetworkMonitor.eventConfig().onNext(defaultConfig)
    NetworkMonitor.trackerConfig().onNext(defaultConfig)
  }

  @Test
  fun fetchedEventConfigSetsTheGlitchStreak() {
    val body = """{"version":3,"event":{"continuous_count":2,"criteria":[{"rx_packet_loss_rate":50}]}}""".toByteArray()
    server.createContext("/alix_network/development/rtc") { exchange ->
      exchange.sendResponseHeaders(200, body.size.toLong())
      exchange.responseBody.use { it.write(body) }
    }
    server.start()
    NetworkMonitor.developmentUrl = "http://127.0.0.1:${server.address.port}/alix_network/development/rtc"
    AlixHolder.setConfig(object : AppConfig() {
      override fun isDebug() = true
    }, object : ClientInfo {
      override fun getClientId() = "user-1"
      override fun getClientSecret() = "token"
    }, AlixTracker.NoOpTracker)

    NetworkMonitor.fetchConfig().blockingGet()

    assertEquals(3, NetworkMonitor.eventConfig().value?.version)
    val instants = PublishSubject.create<NetworkMonitor.Instant>()
    val glitches = with(NetworkMonitor) { instants.networkGlitch() }.test()
    val before = glitches.valueCount()
    val lossy = NetworkMonitor.Instant(rxPacketLossRate = 60)
    // The config sets continuous_count 2 with a 50 packet-loss criterion, so a loss of 60 is bad
    // and a loss of 0 breaks the streak. Lossy, clean, lossy leaves only one bad sample in a row.
    // Only the next lossy sample makes two and emits a glitch.
    instants.onNext(lossy)
    instants.onNext(NetworkMonitor.Instant(rxPacketLossRate = 0))
    instants.onNext(lossy)
    assertEquals(before, glitches.valueCount())
    instants.onNext(lossy)
    assertEquals(before + 1, glitches.valueCount())
  }
}
