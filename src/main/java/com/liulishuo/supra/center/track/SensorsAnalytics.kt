/*
 * Wraps the Sensors Analytics SDK. init starts it, turns on fragment view tracking and registers
 * app-wide super properties. The other methods convert Kotlin maps to JSONObject through
 * PropertyBuilder and forward them to SensorsDataAPI.sharedInstance(), which init configures.
 */
package com.liulishuo.supra.center.track

import android.content.Context
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.util.DeviceInfo
import com.sensorsdata.analytics.android.sdk.PropertyBuilder
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SensorsAnalytics {

    fun init(context: Context) {
        // The test endpoint is chosen by isLogEnabled, not by isDebug, which below only switches
        // SDK logging.
        val address = if (CenterConfig.isLogEnabled) {
            "http://sensors-data-api-dev.example:8106/sa?project=supra_test"
        } else {
            "https://sensors-data-api.example/sa?project=supra_production"
        }

        SensorsDataAPI.startWithConfigOptions(
            context,
            SAConfigOptions(address)
                .setAutoTrackEventType(15)
                .enableLog(CenterConfig.isDebug).enableJavaScriptBridge(true)
                .enableSubProcessFlushData()
        )
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()

        // 上报基础信息
        registerSuperProperties(
            mapOf(
                "app_name" to "supra",
                "channel" to CenterConfig.getChannel(context),
                "lls_device_id" to DeviceInfo.getDeviceId()
            )
        )
    }

    // 登录
    fun login(loginId: String, map: Map<String, Any?>? = null) {
        // A null map sends null properties rather than an empty JSON object.
        SensorsDataAPI.sharedInstance().login(loginId, map?.toJsonObject())
    }

    private fun Map<String, Any?>.toJsonObject(): JSONObject {
        return PropertyBuilder.newInstance().append(this).toJSONObject()
    }

    // 注册全局属性
    fun registerSuperProperties(propertyMap: Map<String, Any>) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(propertyMap.toJsonObject())
    }

    // 埋点事件上报
    fun trackEvent(eventName: String, map: Map<String, Any?>? = null) {
        SensorsDataAPI.sharedInstance().track(eventName, map?.toJsonObject())
    }

    // 埋点事件上报
    fun trackEventWithPairs(eventName: String, vararg params: Pair<String, Any?>) {
        // Pairs become a map, so a repeated key keeps only its last value, as with mapOf.
        trackEvent(eventName, mapOf(*params))
    }

    // 装机事件上报
    fun trackAppInstall(propertyMap: Map<String, Any>) {
        SensorsDataAPI.sharedInstance().trackAppInstall(propertyMap.toJsonObject())
    }

}
