package com.liulishuo.cert_pinner

import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Decides per device whether a canary setting applies. The config gives each setting as the share
 * of devices, from 0.0 to 1.0, that get it; a device falls into a share by a stable bucket of its id.
 * A missing config or one older than an hour is fetched again from [url] in the background, as
 * JSON such as {"android": 0.5, "bypassSSL": 0.0}; until one arrives nothing is released.
 */
internal class CanaryChecker(private val url: String) {

  @Volatile
  private var canaryConfig: Pair<CanaryReleasingConfig, Long>? = null

  private val fetching = AtomicBoolean(false)

  internal fun setCanaryConfig(pair: Pair<CanaryReleasingConfig, Long>?) {
    canaryConfig = pair
  }

  /**
   * Whether this device may accept a server certificate that no trust manager accepts.
   */
  internal fun isAllowed(identifier: String?): Boolean {
    return inShare(identifier, currentConfig()?.bypassSSL)
  }

  /**
   * Whether public key pinning is on for this device.
   */
  internal fun isCanaryReleased(deviceId: String): Boolean {
    return inShare(deviceId, currentConfig()?.android)
  }

  private fun inShare(identifier: String?, share: Double?): Boolean {
    if (identifier == null || share == null) return false
    val bucket = (identifier.hashCode() and Int.MAX_VALUE) % 10000
    return bucket < share * 10000
  }

  private fun currentConfig(): CanaryReleasingConfig? {
    val pair = canaryConfig
    if (pair == null || System.currentTimeMillis() - pair.second > 3600000) {
      refresh()
    }
    return pair?.first
  }

  private fun refresh() {
    if (!fetching.compareAndSet(false, true)) return
    thread(name = "cert-pinner-canary") {
      try {
        // The setting "supra.server" (a system property) points the config URL at another host.
        val server = System.getProperty("supra.server")?.trimEnd('/')
        val request = Request.Builder().url(server?.let { url.replaceFirst(Regex("^[a-zA-Z]+://[^/]+"), it) } ?: url).get().build()
        OkHttpClient().newCall(request).execute().use { response ->
          val body = response.body?.string()
          if (response.isSuccessful && body != null) {
            Gson().fromJson(body, CanaryReleasingConfig::class.java)?.let {
              setCanaryConfig(it to System.currentTimeMillis())
            }
          } else {
            logger(CertPinnerLogLevel.e, "canary config request failed: ${response.code}")
          }
        }
      } catch (e: Exception) {
        logger(CertPinnerLogLevel.e, "canary config request failed: ${e.localizedMessage ?: e}")
      } finally {
        fetching.set(false)
      }
    }
  }

}
