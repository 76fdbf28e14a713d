/*
 * Supplies the shared interceptors and a base OkHttpClient.Builder that ApiManager extends for
 * each client. Every builder gets certificate fixing, a ten-second connect and thirty-second read
 * timeout, two network interceptors for public-key pinning and its canary, and a trace-header
 * interceptor. Gzip is added only when asked for, and body logging only in debug or when logging
 * is on. Interceptor instances are made once and shared by every client; the pinning one is built
 * lazily when the first builder is made.
 */
package com.liulishuo.supra.center.network

import com.liulishuo.cert_pinner.CanaryChecker
import com.liulishuo.cert_pinner.CanaryReleasingConfig
import com.liulishuo.cert_pinner.OkHttpApi
import com.liulishuo.cert_pinner.PublicKeyPinner
import com.liulishuo.cert_pinner.fixCertificateIfNecessary
import com.liulishuo.cert_pinner.okhttp
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.Logger
import com.liulishuo.supra.center.network.interceptor.AuthTokenInterceptor
import com.liulishuo.supra.center.network.interceptor.CommonHeaderInterceptor
import com.liulishuo.supra.center.network.interceptor.CurlLoggingInterceptor
import com.liulishuo.supra.center.network.interceptor.GzipRequestInterceptor
import com.liulishuo.supra.center.network.interceptor.TraceHeaderInterceptor
import com.liulishuo.supra.center.network.interceptor.UnauthorizedInterceptor
import com.liulishuo.supra.center.util.DeviceInfo
import com.liulishuo.thanossdk.network.ThanosEventListeners
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpClientHolder {

    /**
     * One instance shared by all clients; its level is set to BODY whenever a builder is made with
     * logging on, so full bodies go to logApiRequest.
     */
    private val loggingInterceptor =
        HttpLoggingInterceptor { message ->
            logApiRequest(message)
        }

    private fun logCurl(message: String) {
        Logger.logDebug("OkHttpClientHolder", "CURL Request: \n$message")
    }

    private fun logApiRequest(message: String) {
        Logger.logDebug("OkHttpClientHolder", "api request msg is ==> $message")
    }

    val curlLogInterceptor = CurlLoggingInterceptor {
        logCurl(it)
    }
    val headerInterceptor = CommonHeaderInterceptor()
    private val authInterceptor = GzipRequestInterceptor()
    private val commonInterceptor = TraceHeaderInterceptor()
    /**
     * NetApi registers this, dispatcherInterceptor and headerInterceptor on its ApiManager, so
     * they follow the application interceptors added in createClientBuilder.
     */
    val retryInterceptor = AuthTokenInterceptor()
    val dispatcherInterceptor = UnauthorizedInterceptor()

    /**
     * Application interceptors added here run before those ApiManager adds: gzip first when asked,
     * then logging, then the trace header.
     */
    fun createClientBuilder(withGzip: Boolean): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .fixCertificateIfNecessary(AppContext.application, deviceId = DeviceInfo.getDeviceId())
            .eventListenerFactory(ThanosEventListeners.factory)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .apply {
                if (withGzip) {
                    addInterceptor(authInterceptor)
                }
                if (CenterConfig.isDebug || CenterConfig.isLogEnabled) {
                    loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                    addInterceptor(loggingInterceptor)
                }
                // As network interceptors these run once the connection is set up, in this order,
                // pinning before canary.
                addNetworkInterceptor(certPinningInterceptor)
                // A new canary interceptor is made for each builder, unlike the shared pinning
                // one.
                addNetworkInterceptor(
                    PublicKeyPinner.okhttp.createCanaryInterceptor(deviceId = DeviceInfo.getDeviceId())
                )
                addInterceptor(commonInterceptor)
                eventListenerFactory(ThanosEventListeners.factory)
            }

    val certPinningInterceptor: Interceptor by lazy {
        OkHttpApi.run {
            val canaryChecker = CanaryChecker(
                CenterConfig.serverUrl("https://cdn.service.example/public_key_pinning/production/pkp")
            )
            // The config is paired with the time it was set, read once when this lazy value is
            // created.
            canaryChecker.setCanaryConfig(CanaryReleasingConfig(1.0, 0.0) to System.currentTimeMillis())
            // The lambda asks the checker each time it is called, not once here.
            createInterceptor {
                canaryChecker.isCanaryReleased(deviceId = DeviceInfo.getDeviceId())
            }
        }
    }
}
