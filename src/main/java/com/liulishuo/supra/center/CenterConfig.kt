package com.liulishuo.supra.center

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The build's settings, read from the app's manifest: debug from its debuggable flag, the rest
 * from its meta-data "supra.*". isDebug and isLogEnabled can be set, for tests.
 */
object CenterConfig {
    private var debugOverride: Boolean? = null
    private var logEnabledOverride: Boolean? = null

    private val app get() = ApplicationHolder.getApplication()

    private fun metaData(key: String): String? = ChannelHelper.readMetaData(app, key)

    var isDebug: Boolean
        get() = debugOverride ?: (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        set(value) {
            debugOverride = value
        }

    /** A development build: logs are kept and the development servers are used. */
    var isLogEnabled: Boolean
        get() = logEnabledOverride ?: metaData("supra.log_enabled").toBoolean()
        set(value) {
            logEnabledOverride = value
        }

    val productName: String
        get() = metaData("supra.product_name") ?: "supra"

    val projectName: String
        get() = metaData("supra.project_name") ?: productName

    val secretKey: String
        get() = metaData("supra.secret_key").orEmpty()

    fun getBuildTime(): String = metaData("supra.build_time").orEmpty()

    fun getCommitHash(): String = metaData("supra.commit_hash").orEmpty()

    fun getWechatAppId(): String = metaData("supra.wechat_app_id").orEmpty()

    fun getChannel(context: Context): String = ChannelHelper.getChannel(context)

    /**
     * The one setting that points every server URL at another host: the system property
     * "supra.server" (for example http://127.0.0.1:8080) replaces the scheme and host of [url].
     * Unset, the URL stays as given.
     */
    fun serverUrl(url: String): String {
        val server = System.getProperty("supra.server")?.trimEnd('/') ?: return url
        return url.replaceFirst(Regex("^[a-zA-Z]+://[^/]+"), server)
    }
}
