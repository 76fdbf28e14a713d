/*
 * Defines the monitor's stream pipeline and its config shapes. A stream of Instant samples is
 * paired with either the event or the tracker Config through combineStats, then filtered by
 * meetsContinuousCount. The event path yields bare glitch signals and the tracker path yields the
 * matching Stat values. The companion is the default monitor: it holds each config in a
 * BehaviorSubject seeded with defaultConfig, along with the endpoint URLs and a lazily built
 * OkHttpClient.
 */
package com.liulishuo.alix

import androidx.annotation.Keep
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient

interface NetworkMonitor {

  fun eventConfig(): Observable<Config>

  fun trackerConfig(): Observable<Config>

  // Emits once for every stat that satisfies the event config.
  fun Observable<Instant>.networkGlitch(): Observable<Unit> =
      combineStats(eventConfig())
          .filter(GlitchPositiveFilter)
          .map(UnitMapper)

  /**
   * This is the same pipeline as networkGlitch, but it keeps each Stat and checks it against the
   * tracker config instead of the event config.
   */
  fun Observable<Instant>.trackable(): Observable<Stat> = combineStats(trackerConfig())
      .filter(TrackablePositiveFilter)

  @Keep
  data class Instant(
    val totalDuration: Int? = 0,
    // in bytes.
    val txBytes: Int? = 0,
    val rxBytes: Int? = 0,
    val txAudioBytes: Int? = 0,
    val txVideoBytes: Int? = 0,
    val rxAudioBytes: Int? = 0,
    val rxVideoBytes: Int? = 0,
    // in kbps.
    val txKBitRate: Int? = 0,
    val rxKBitRate: Int? = 0,
    val txAudioKBitRate: Int? = 0,
    val rxAudioKBitRate: Int? = 0,
    val txVideoKBitRate: Int? = 0,
    val rxVideoKBitRate: Int? = 0,
    val users: Int? = 0,
    val lastmileDelay: Int? = 0,
    val txPacketLossRate: Int? = 0,
    val rxPacketLossRate: Int? = 0,
    val cpuTotalUsage: Double? = 0.0,
    val cpuAppUsage: Double? = 0.0
  )

  @Keep
  data class Config(
    val version: Int?,
    val continuousCount: Int?,
    val criteria: List<Instant>?
  )

  @Keep
  data class PecadoConfig(
    val version: Int?,
    val tracker: Config?,
    val event: Config?
  )

  @Keep
  data class Stat(
    val period: Period,
    val instant: Instant,
    val config: Config
  )

  data class Period(
    val count: Int
  )

  companion object : NetworkMonitor {
    // @Volatile makes a write from one thread visible to readers on other threads.
    @Volatile
    var overrideUrl: String? = null
    var productionUrl = "https://config-cdn.example/alix_network/production/rtc"
    var developmentUrl = "https://config-cdn.example/alix_network/development/rtc"

    // A BehaviorSubject replays its latest config to each new subscriber, so streams built before
    // any other config is pushed still use defaultConfig.
    private val eventConfigSubject = BehaviorSubject.createDefault(defaultConfig)
    private val trackerConfigSubject = BehaviorSubject.createDefault(defaultConfig)

    override fun eventConfig() = eventConfigSubject
    override fun trackerConfig() = trackerConfigSubject

    // Built on first access and then shared.
    val defaultClient by lazy {
      OkHttpClient()
    }

  }
}
