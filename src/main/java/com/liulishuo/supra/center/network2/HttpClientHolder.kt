/*
 * Holds one shared OkHttpClient that init builds with certificate handling from the cert_pinner
 * extension and the Thanos event listener factory.
 */
package com.liulishuo.supra.center.network2

import android.app.Application
import com.liulishuo.cert_pinner.fixCertificateIfNecessary
import com.liulishuo.supra.center.util.DeviceInfo
import com.liulishuo.thanossdk.network.ThanosEventListeners
import okhttp3.OkHttpClient

object HttpClientHolder {

    private lateinit var okHttpClient: OkHttpClient

    fun init(app: Application) {
        okHttpClient = OkHttpClient.Builder()
            .fixCertificateIfNecessary(app, DeviceInfo.getDeviceId())
            .eventListenerFactory(ThanosEventListeners.factory)
            .build()
    }

    /**
     * Returns a builder derived from the shared client. Calling this before init throws
     * UninitializedPropertyAccessException.
     */
    fun newClientBuilder() = okHttpClient.newBuilder()
}
