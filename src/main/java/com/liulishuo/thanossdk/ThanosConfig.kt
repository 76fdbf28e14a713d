/*
 * Declares typed settings keys with defaults and the JSON parsing that fills them from a config
 * response. Each key becomes a ConfigItem by pairing an SdkConfig getter with a matching Editor
 * setter through typed. Values are written with write inside an edit block, which calls put. They
 * are read with read, which calls retrieve and falls back to the key's default when no config
 * exists. parseThanosConfigResponse writes the top-level fields, then hands two nested sections to
 * private helpers that open their own edits on the same config.
 */
package com.liulishuo.thanossdk

import com.liulishuo.thanossdk.utils.ThanosSelfLog
import org.json.JSONArray
import org.json.JSONObject

// The setting "supra.server" (a system property) points the log server at another host.
var host = NamedKey("host", System.getProperty("supra.server") ?: "https://config-server.example").stringConfig()

val needStop = NamedKey("needStop", false).booleanConfig()

val needStopHeartbeat = NamedKey("needStopHeartbeat", false).booleanConfig()

val onlyWifi = NamedKey("onlyWifi", false).booleanConfig()

val heartbeatInterval = NamedKey("heartbeatInterval", 60).intConfig()

val logFileMaxSize = NamedKey("logFileMaxSize", 512000).intConfig()

val logFileValidTimeInterval = NamedKey("logFileValidTimeInterval", 432000).intConfig()

val networkReportHosts =
    NamedKey("networkReportHosts", setOf<String>()).stringSetConfig()

/**
 * start and end stay 0 until a response carries a report window whose bounds are both positive.
 */
val start = NamedKey("start", 0L).longConfig()

val end = NamedKey("end", 0L).longConfig()

/**
 * Each helper passes the SdkConfig getter and Editor setter for the key's value type, so the key's
 * type and the stored type always match.
 */
fun NamedKey<Boolean>.booleanConfig(): ConfigItem<Boolean> =
    typed(SdkConfig::getBoolean, SdkConfig.Editor::putBoolean)

fun NamedKey<Int>.intConfig(): ConfigItem<Int> =
    typed(SdkConfig::getInt, SdkConfig.Editor::putInt)

fun NamedKey<Long>.longConfig(): ConfigItem<Long> =
    typed(SdkConfig::getLong, SdkConfig.Editor::putLong)

fun NamedKey<String>.stringConfig(): ConfigItem<String> =
    typed(SdkConfig::getString, SdkConfig.Editor::putString)

fun NamedKey<Set<String>>.stringSetConfig(): ConfigItem<Set<String>> =
    typed(SdkConfig::getStringSet, SdkConfig.Editor::putStringSet)

/**
 * Binds this key to a getter [f] and a setter [g].
 * Missing config or missing values fall back to the key's default.
 */
fun <V> NamedKey<V>.typed(
    f: (SdkConfig, String, V) -> V,
    g: (SdkConfig.Editor, String, V) -> Unit,
): ConfigItem<V> = object : ConfigItem<V> {
    // A null value stores the default instead, so write can never store null.
    override fun put(editor: SdkConfig.Editor, o: V?) {
        g(editor, this@typed.key, o ?: this@typed.defaultValue)
    }

    // With no config the default comes back at once; otherwise the default is passed to the getter
    // as its fallback.
    override fun retrieve(config: SdkConfig?): V =
        config?.let { f(it, this@typed.key, this@typed.defaultValue) } ?: this@typed.defaultValue
}

/**
 * The receiver may be null, so callers can read before any config exists and still get defaults.
 */
fun <V> SdkConfig?.read(k: ConfigItem<V>): V = k.retrieve(this)

fun <V> SdkConfig.Editor.write(k: ConfigItem<V>, o: V) {
    k.put(this, o)
}

fun SdkConfig.parseThanosConfigResponse(
    jsonString: String?,
) {
    // A null or empty response leaves every stored value unchanged.
    if (jsonString.isNullOrEmpty()) {
        return
    }
    try {
        val jsonObject = JSONObject(jsonString)
        edit {
            // Absent fields are not skipped: the opt call returns its own fallback, and that value
            // replaces the stored one.
            val newHost = jsonObject.optString("host")
            write(host, newHost)

            // heartbeat interval is never lower than 5
            val newHeartbeatInterval = jsonObject.optInt("heartbeatInterval")
            // Example: a missing heartbeatInterval reads as 0 and is stored as 5, while 30 is
            // stored unchanged.
            write(heartbeatInterval, if (newHeartbeatInterval < 5) 5 else newHeartbeatInterval)

            val newNeedStop = jsonObject.optBoolean("needStop")
            write(needStop, newNeedStop)

            val newNeedStopHeartbeat = jsonObject.optBoolean("needStopHeartbeat")
            write(needStopHeartbeat, newNeedStopHeartbeat)

            val newOnlyWifi = jsonObject.optBoolean("onlyWifi")
            write(onlyWifi, newOnlyWifi)

            val newLogFileMaxSize = jsonObject.optInt("logFileMaxSize")
            write(logFileMaxSize, newLogFileMaxSize)

            val newLogFileValidTimeInterval = jsonObject.optInt("logFileValidTimeInterval")
            write(logFileValidTimeInterval, newLogFileValidTimeInterval)

            val newMessageServiceStates = jsonObject.optJSONArray("thanosMessageServiceState")
            parseMessageServiceStates(this@parseThanosConfigResponse, newMessageServiceStates)

            val networkReportConfig = jsonObject.optJSONObject("thanosNetworkReportConfig")
            parseNetworkReportInfo(this@parseThanosConfigResponse, networkReportConfig)
        }
    } catch (e: Exception) {
        // A malformed response is logged and not rethrown.
        ThanosSelfLog.error {
            e.message
        }
    }
}

private fun parseNetworkReportInfo(
    config: SdkConfig,
    jsonObject: JSONObject?,
) {
    if (jsonObject == null) return
    // Only non-empty hosts are kept, and the set drops duplicates. If the array is absent, an
    // empty set still replaces the stored hosts.
    val newNetworkReportHosts = mutableSetOf<String>()
    val newNetworkReportHostsArray = jsonObject.optJSONArray("networkReportHosts")
    newNetworkReportHostsArray?.let { array ->
        for (i in 0..array.length() - 1) {
            val host = array.optString(i)
            if (!host.isNullOrEmpty()) {
                newNetworkReportHosts.add(host)
            }
        }
    }
    // A missing bound reads as -1; it fails the check below, as do 0 and other negatives.
    val newStart = jsonObject.optLong("start", -1)
    val newEnd = jsonObject.optLong("end", -1)

    config.edit {
        write(networkReportHosts, newNetworkReportHosts)
        // the report window is only stored when both bounds are given
        if (newStart > 0 && newEnd > 0) {
            write(start, newStart)
            write(end, newEnd)
        }
    }
}

private fun parseMessageServiceStates(
    thanosConfig: SdkConfig,
    jsonArray: JSONArray?,
) {
    if (jsonArray == null) {
        return
    }
    ThanosSelfLog.verbose("devuser") {
        "jsonArray" + jsonArray
    }
    // Elements that are not objects are skipped. Each valid element commits its disabled flag in a
    // separate edit.
    for (i in 0..jsonArray.length() - 1) {
        val element = jsonArray.optJSONObject(i)
        if (null != element) {
            val key = element.optString("thanosMessageService")
            val value = element.optBoolean("disabled")
            thanosConfig.edit {
                write(Features.fromKey(key), value)
            }
        }
    }
}
