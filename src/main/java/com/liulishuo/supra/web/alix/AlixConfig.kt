package com.liulishuo.supra.web.alix

import com.liulishuo.alix.AppConfig
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.network.UrlConfig
import com.liulishuo.supra.center.util.DeviceInfo
import okhttp3.OkHttpClient

/**
 * The app's settings for Alix: the app's own server (through the server setting) as the lesson
 * server, the app's project name as app id, this device's ids and the app's HTTP client.
 */
class AlixConfig : AppConfig() {
  private val client by lazy { NetApi.defaultApiManager().createClientBuilder().build() }

  override fun getBaseUrl(): String = UrlConfig.getBaseUrl() + "/"

  override fun isDebug(): Boolean = CenterConfig.isDebug

  override fun getAppId(): String = CenterConfig.projectName

  override fun getDeviceId(): String = DeviceInfo.getDeviceId()

  override fun getSDeviceId(): String = DeviceInfo.sDeviceId

  override fun getAppVersion(): String = DeviceInfo.getAppVersion()

  override fun getLogEnabled(): Boolean = CenterConfig.isLogEnabled

  override fun getHttpClient(): OkHttpClient = client

  companion object {
    val instance = AlixConfig()
  }
}
