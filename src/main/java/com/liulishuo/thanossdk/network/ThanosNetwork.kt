/*
 * Wraps an OkHttpClient that signs requests with HTTP Basic auth built from appId and appSecret,
 * and fans out upload work to registered NetworkCallback listeners. The interceptor is added to
 * the supplied builder in init before the client is built, so requests made through okHttpClient
 * carry the header. notifyUploadListeners gates the fan-out on the onlyWifi setting.
 */
package com.liulishuo.thanossdk.network

import android.util.Base64
import com.liulishuo.thanossdk.SdkConfig
import com.liulishuo.thanossdk.callback.NetworkCallback
import com.liulishuo.thanossdk.onlyWifi
import com.liulishuo.thanossdk.read
import com.liulishuo.thanossdk.utils.NetworkInfoHelper
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

internal class ThanosNetwork(private val appId: String, val config: SdkConfig, private val appSecret: String, private val okHttpBuilder: OkHttpClient.Builder) {
    private val tag = "ThanosNetwork"
    private val uploadListeners = arrayListOf<NetworkCallback>()
    val okHttpClient: OkHttpClient

    init {
        okHttpBuilder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val builder = request.newBuilder().method(request.method, request.body)
                val basicAuth = buildBasicAuth()
                // header replaces any Authorization value the caller already set on the request.
                builder.header("Authorization", basicAuth)
                return chain.proceed(builder.build())
            }
        })
        okHttpClient = okHttpBuilder.build()
    }

    private fun buildBasicAuth(): String {
        // NO_WRAP keeps the Base64 text free of line breaks, which a header value cannot contain.
        return "Basic ${Base64.encodeToString("$appId:$appSecret".toByteArray(Charsets.UTF_8), Base64.NO_WRAP)}"
    }

    fun requestConfig(userId: String?, callback: Callback) {
        val request = config.buildConfigRequest(userId)
        // When the config request cannot be built, nothing is enqueued and the callback is never
        // called.
        if (request != null) {
            ThanosSelfLog.verbose(tag) { "getConfig use UserId = $userId" }
            okHttpClient.newCall(request).enqueue(callback)
        }
    }

    fun registerUploadListeners() {
        // Each call appends new instances, so calling this twice makes every notification reach
        // both upload types twice.
        addUploadListener(UploadThanosFile())
        addUploadListener(UploadThanosCrashFile())
    }

    fun addUploadListener(iUploadListener: NetworkCallback) {
        uploadListeners.add(iUploadListener)
    }

    fun notifyUploadListeners() {
        val isOnlyWifi = config.read(onlyWifi)
        val isInWifi = NetworkInfoHelper.isInWifi()
        ThanosSelfLog.verbose(tag) {"isOnlyWifi = $isOnlyWifi, isInWifi = $isInWifi "}
        // With onlyWifi on and no Wi-Fi connection, no listener is called at all.
        if (isOnlyWifi && !isInWifi) {
            return
        }

        uploadListeners.forEach {
            it.onNetwork(this)
        }
    }
}
