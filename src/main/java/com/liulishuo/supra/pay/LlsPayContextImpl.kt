/*
 * Gives the pay library what it needs from the host app: a network API built on the app's HTTP
 * client, an app id, WeChat auth parameters taken from DeviceInfo, and a QQ pay config. The
 * library reads all of these through the LLSPayContext interface, from one shared object.
 */
package com.liulishuo.supra.pay

import android.content.Context
import com.liulishuo.llspay.LLSAuthParams
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.PayConfigProvider
import com.liulishuo.llspay.network.PayApi2
import com.liulishuo.llspay.okhttp3.OkHttp3Requests
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.network.UrlConfig
import com.liulishuo.supra.center.util.DeviceInfo

object LlsPayContextImpl : LLSPayContext {
    /**
     * This getter has no backing field, so every read builds a fresh client and a new PayApi2.
     */
    override val network: PayApi2
        get() {
            val client = NetApi.defaultApiManager().createClientBuilder(false).build()
            return OkHttp3Requests.newApi(client = client)
        }

    override val appId: String
        get() = UrlConfig.getTradeBaseUrl()

    override fun getWechatSession(androidContext: Context): LLSAuthParams {
        DeviceInfo.let {
            // Device ids come from DeviceInfo; the app id is always "supra".
            return LLSAuthParams(
                deviceId = it.getDeviceId(),
                sDeviceId = it.sDeviceId,
                appId = "supra"
            )
        }
    }

    override fun getQqApi(context: Context): PayConfigProvider.QqPayConfig {
        return PayConfigProvider.QqPayConfig("")
    }
}
