/*
 * Stamps every outgoing request with headers for the app id, version, channel, device id and
 * platform, then passes it down the chain.
 */
package com.liulishuo.supra.center.network.interceptor

import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.util.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

/** Tells the server which app, version, channel and device a request comes from. */
class CommonHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already set under these names, so these values win. Each
        // value is read again on every request.
        val request = chain.request().newBuilder()
            .header("X-App-Id", CenterConfig.productName)
            .header("X-App-Version", DeviceInfo.getAppVersion())
            .header("X-App-Channel", CenterConfig.getChannel(AppContext.application))
            .header("X-Device-Id", DeviceInfo.getDeviceId())
            .header("X-Platform", "android")
            .build()
        return chain.proceed(request)
    }
}
