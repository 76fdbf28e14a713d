package com.liulishuo.appconfig.core

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * [ConfigConverter] parses the [fetch] result.
 */
abstract class DataSource2 constructor(
    val converter: ConfigConverter = ConfigConverter.DEFAULT
) {
  /**
   * Load config data from specified data source.
   *
   * NOTE: Please run this method in thread other than main thread.
   *
   * @return the raw config string, or null if the response carried none
   * @throws IOException If loading the config data fails
   */
  @Throws(IOException::class)
  abstract fun fetch(environmentName: String, project: String): String?

  /**
   * Default data source from CDN as the data source.
   */
  companion object {
    @JvmField
    val DEFAULT: DataSource2 = object : DataSource2() {
      @Throws(IOException::class)
      override fun fetch(environmentName: String, project: String): String? {
        // A new client is built for each call.
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder()
            // The setting "supra.server" (a system property) points the gateway at another host.
            .url("${System.getProperty("supra.server")?.trimEnd('/')?.plus('/') ?: GATEWAY}$project/$environmentName")
            .get()
            .build()
        // use closes the response, and its body, on every path.
        client.newCall(request).execute().use { response ->
          return if (response.isSuccessful) {
            AppConfigLogger.debug("success response:$response")
            val jsonString = response.body?.string()
            jsonString
          } else {
            AppConfigLogger.debug("fail response:$response")
            null
          }
        }
      }
    }

    private const val GATEWAY = "https://app-config.cdn.example/"
  }
}
