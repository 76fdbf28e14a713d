/*
 * Judges network quality by folding a stream of Instant samples and Config updates into Stat
 * values, and loads remote configs over HTTP. combineStats tags instants and configs with
 * InstantMapper and ConfigMapper, merges the two streams, and scans them with StatAccumulator.
 * Each instant is tested against the current config's criteria by anyExceeds. updateCount then
 * extends a signed streak in Period.count, which meetsContinuousCount compares to continuousCount.
 * fetchConfig downloads a PecadoConfig, stamps its version onto the tracker and event configs, and
 * pushes them into trackerConfig() and eventConfig().
 */
package com.liulishuo.alix

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.liulishuo.alix.NetworkMonitor.Config
import com.liulishuo.alix.NetworkMonitor.Instant
import com.liulishuo.alix.NetworkMonitor.PecadoConfig
import com.liulishuo.alix.NetworkMonitor.Period
import com.liulishuo.alix.NetworkMonitor.Stat
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Each criterion sets one field, and unset fields count as 0 in exceedsThresholds. So a sample
 * with rx loss 5 or more trips the first criterion. With continuousCount -1, the counts 0, -1 and
 * any positive streak pass meetsContinuousCount, but -2 or lower fails.
 */
@Suppress("ObjectPropertyName")
private val DEFAULT_CONFIG = Config(
        continuousCount = -1,
        version = null,
        criteria = listOf(Instant(rxPacketLossRate = 5), Instant(txPacketLossRate = 5), Instant(lastmileDelay = 100))
)

val defaultConfig: Config
    get() = DEFAULT_CONFIG

@Suppress("ObjectPropertyName")
private val DEFAULT_INSTANT = Instant()

@Suppress("ObjectPropertyName")
private val DEFAULT_STAT = Stat(
        period = Period(count = 0),
        instant = DEFAULT_INSTANT,
        config = DEFAULT_CONFIG
)

/**
 * Positive counts measure a run of exceeding samples and negative counts a run of samples below
 * threshold. For example, 3 with an exceeding sample becomes 4, -2 with an exceeding sample
 * becomes 1, and 2 with a sample below threshold becomes -1.
 */
internal fun Period.updateCount(exceedThreshold: Boolean): Period {
    return when {
        // exceeds threshold and the positive streak goes on
        exceedThreshold && count > 0 -> copy(count = count + 1)
        // exceeds threshold and a new positive streak starts
        exceedThreshold -> copy(count = 1)
        // below threshold and the negative streak goes on
        !exceedThreshold && count < 0 -> copy(count = count - 1)
        // below threshold and a new negative streak starts
        else -> copy(count = -1)
    }
}

internal fun Stat.withInstant(instant: Instant): Stat {
    return copy(
            period = period.updateCount(config.criteria.anyExceeds(instant)),
            instant = instant
    )
}

/**
 * A null continuousCount is treated as 0.
 */
internal fun Stat.meetsContinuousCount(): Boolean = period.count >= (config.continuousCount ?: 0)

/**
 * The URL is chosen when the call is made: overrideUrl first, then the development or production
 * URL depending on the debug flag. retry(3) re-runs the create block, so a new call is built each
 * time, making at most four requests in total.
 */
internal fun NetworkMonitor.Companion.fetchConfig(url: String = overrideUrl
        ?: if (AppConfig.holder.isDebug) developmentUrl else productionUrl): Single<Unit> {
    return Single.create<Unit> { emitter ->
        val call = (AppConfig.holder.httpClient
                ?: defaultClient).let { client ->
            client.newCall(
                    Request.Builder()
                            .get()
                            .url(url)
                            .build()
            )
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                emitter.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A missing body throws here, and the catch below turns it into an error.
                    val body = requireNotNull(response.body?.string(), { "empty body from $url" })
                    // Gson returns null for an empty body, which is rejected as malformed; JSON
                    // syntax errors reach the catch as well.
                    val data = GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                            .create()
                            .fromJson(body, PecadoConfig::class.java)
                            ?: throw IllegalArgumentException("malformed body from $url: $body")
                    // The top-level version is copied onto each section, and a section that is
                    // absent publishes nothing.
                    data.tracker?.copy(version = data.version)?.let { config -> trackerConfig().onNext(config) }
                    data.event?.copy(version = data.version)?.let { config -> eventConfig().onNext(config) }
                    emitter.onSuccess(Unit)
                } catch (e: Exception) {
                    // Only parsing and publishing failures are logged; transport failures in
                    // onFailure go straight to the emitter. Each retried attempt logs again.
                    AlixLogger.trackImmediate(
                            tag = "Alix",
                            eventName = "network_config",
                            params = mapOf("message" to (e.message ?: "[null]"))
                    )
                    emitter.onError(e)
                }
            }
        })
        // Disposing the Single cancels the in-flight request.
        emitter.setCancellable(CallCanceller(call))
    }.retry(3)
}

/**
 * The receiver is the threshold and the argument is the sample, and all three fields must reach
 * their thresholds. For example, a threshold with lastmileDelay 100 against a sample with delay
 * 120 and no loss rates gives 0>=0, 0>=0 and 120>=100, so it returns true.
 */
internal fun Instant.exceedsThresholds(instant: Instant): Boolean {
    return (instant.rxPacketLossRate ?: 0) >= (rxPacketLossRate ?: 0) &&
            (instant.txPacketLossRate ?: 0) >= (txPacketLossRate ?: 0) &&
            (instant.lastmileDelay ?: 0) >= (lastmileDelay ?: 0)
}

/**
 * A null or empty criteria list never exceeds.
 */
internal fun List<Instant>?.anyExceeds(instant: Instant): Boolean = this?.any { c -> c.exceedsThresholds(instant) }
        ?: false

/**
 * combine instants and configs into stats
 *
 * every time an instant comes in, it is judged against the thresholds of the latest config
 */

internal fun Observable<Instant>.combineStats(config: Observable<Config>): Observable<Stat> {
    // The explicit Either type lets the Left and Right streams merge. scan emits DEFAULT_STAT
    // first, before any input arrives.
    return map<Either<Instant, Config>>(InstantMapper)
            .mergeWith(config.map(ConfigMapper))
            .scan(DEFAULT_STAT, StatAccumulator)
}
