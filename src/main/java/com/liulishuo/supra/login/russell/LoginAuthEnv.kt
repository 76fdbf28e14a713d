/*
 * Configures the russell auth library for this app: app id kind, account server URL, and a Gson
 * and OkHttp network whose requests are encoded with an RSA public key. The logging flag chooses
 * both the server URL and the dev or release key. The auth prelude is observed by
 * LoginSensorTracker. The init block registers the russell UI and sets its debug mode when the
 * object is first used.
 */
package com.liulishuo.supra.login.russell

import android.content.Context
import com.google.gson.GsonBuilder
import com.liulishuo.russell.AppIdKind
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.crypto.asRsaCompanion
import com.liulishuo.russell.crypto.newGsonNetwork
import com.liulishuo.russell.key.RsaPublicKeySource
import com.liulishuo.russell.network.NetworkClient
import com.liulishuo.russell.okhttp3.OkHttpSupport
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.util.DeviceInfo

object LoginAuthEnv : RussellConfig {
  override val appIdKind: AppIdKind = AppIdKind.SUPRA
  override val baseURL: String = CenterConfig.serverUrl(AuthContext.accountUrl(CenterConfig.isLogEnabled))

  /**
   * Built on first use without thread synchronization, using the shared API client builder.
   */
  override val network: NetworkClient by lazy(LazyThreadSafetyMode.NONE) {
    OkHttpSupport.newGsonNetwork(
        okHttpClient = NetApi.defaultApiManager().createClientBuilder().build(),
        gson = GsonBuilder().disableHtmlEscaping().create(),
        encoder = RsaPublicKeySource
            .asRsaCompanion()
            .let { it.createEncoder(AppContext.application,
              if (CenterConfig.isLogEnabled) it.devPublicKey else it.publicKey) }
    )
  }

  override val poolId: String = "YOUR_POOL_ID"
  override val prelude: AuthContextPrelude = super.prelude.observe(LoginSensorTracker)

  /**
   * Runs after the property initializers above, so the configuration is complete before the UI is
   * registered.
   */
  init {
    registerRussellUI()
    AuthContext.setDebugEnabled(CenterConfig.isDebug)
  }

  override val Context.deviceId: String
    get() = DeviceInfo.getDeviceId()
  override val enableZuoJi: Boolean
    get() = true
}
