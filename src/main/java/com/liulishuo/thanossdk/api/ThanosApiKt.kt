/*
 * Holds the process-wide API state. apiListener starts as a bootstrap object that overrides only
 * initialize, and apiHandler starts as null. Calling initialize builds the client metadata,
 * SdkConfig, ThanosNetwork and ThanosHandler, then wraps them in an InitedApi and stores it in
 * both globals. Calls made through apiListener before initialize fall to the interface's no-op
 * defaults.
 */
@file:JvmName("ThanosApiKt")

package com.liulishuo.thanossdk.api

import android.content.Context
import com.liulishuo.thanos.performance.PagePerformCollection
import com.liulishuo.thanos.webview.WebViewPerformanceHandler
import com.liulishuo.thanossdk.AppContextHolder
import com.liulishuo.thanossdk.NamedKey
import com.liulishuo.thanossdk.SdkConfig
import com.liulishuo.thanossdk.ThanosHandler
import com.liulishuo.thanossdk.host
import com.liulishuo.thanossdk.logFileMaxSize
import com.liulishuo.thanossdk.read
import com.liulishuo.thanossdk.typed
import com.liulishuo.thanossdk.network.HttpEventListener
import com.liulishuo.thanossdk.network.ThanosNetwork
import com.liulishuo.thanossdk.network.report.NetworkErrorWatcher
import com.liulishuo.thanossdk.utils.DeviceInfo
import com.liulishuo.thanossdk.utils.FileUtils
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import okhttp3.OkHttpClient
import thanos.ClientMeta
import thanos.OSType

/**
 * Stays null until initialize assigns it the same InitedApi object as apiListener.
 */
var apiHandler: ThanosApi? = null

/**
 * Reassigned inside initialize, so later calls through apiListener no longer reach this bootstrap
 * object.
 */
var apiListener: ThanosApiCallback = object : ThanosApiCallback {

    override fun initialize(
        context: Context,
        appId: String,
        deviceId: String,
        appSecret: String,
        userId: Long?,
        okHttpBuilder: OkHttpClient.Builder,
        isStaging: Boolean
    ) {
        // Self-logging is switched on only for staging builds.
        ThanosSelfLog.setEnabled(isStaging)

        // user_logged is true exactly when userId is non-null, and user_login is its decimal
        // string or empty.
        val clientMetaBuilder = ClientMeta.Builder()
            .user_login(userLoginToString(userId))
            .app_id(appId)
            .app_version(DeviceInfo.getAppVersion(context))
            .device_id(deviceId)
            .os_type(OSType.ANDROID)
            .device_model(DeviceInfo.getDeviceName())
            .os_version(DeviceInfo.getOsVersion())
            .user_logged(userId != null)
            .thanos_sdk_version("4.0.6")

        val sdkConfig = SdkConfig.create(context)

        val network = ThanosNetwork(appId, sdkConfig, appSecret, okHttpBuilder)
        // Upload listeners are registered on the network only after the handler has been
        // constructed around it.
        val handler = ThanosHandler(sdkConfig, network).apply {
            network.registerUploadListeners()
        }
        AppContextHolder.setContext(context.applicationContext)

        // In staging, the host key is replaced by one whose default comes from the supra.server
        // system property or, when that property is unset, a fixed development URL. The key is
        // read and written through SdkConfig's string accessors.
        if (isStaging) {
            ThanosSelfLog.verbose("ThanosApi") { "isStaging$isStaging" }
            host = NamedKey("host", System.getProperty("supra.server") ?: "https://dev-events.example").typed(
                    SdkConfig::getString,
                    SdkConfig.Editor::putString
                )
        }

        // Features are initialized and the user attached first. Both globals are swapped in before
        // reports are scheduled and listeners registered, so anything that reads apiListener or
        // apiHandler after that point sees the initialized object.
        InitedApi(sdkConfig, handler, clientMetaBuilder, network).apply {
            initFeatures()
            attachUser(context, userId)
            apiListener = this
            apiHandler = this
            NetworkErrorWatcher.createInstance(listOf("appdomain.example", "cdndomain.example"))
            scheduleReports(5000L)
            onInitDone()
            HttpEventListener.register()
            addAppStateListener(PagePerformCollection)
            addAppStateListener(WebViewPerformanceHandler)
            // Hands the handler the SDK directory paired with the configured maximum log file
            // size.
            handler.postMessage(
                1000,
                FileUtils.getThanosDir(context) to sdkConfig.read(logFileMaxSize)
            )
        }
    }
}

/** Unit value returned by the default bodies of [ThanosApiCallback]. */
val noOp: Unit
    get() = Unit

/**
 * For example, userId 42 gives "42" and a verbose log line, while null gives an empty string and
 * logs nothing.
 */
internal fun userLoginToString(userId: Long?): String {
    return if (userId != null) {
        ThanosSelfLog.verbose("ThanosApi") { "user_login = $userId" }
        userId.toString()
    } else {
        ""
    }
}

// Hook run after initialization; currently does nothing.
private fun onInitDone() {
}
