package com.liulishuo.cert_pinner

import okhttp3.Interceptor

object OkHttpApi {

    /**
     * For a network interceptor: when hitTest() is true, the server's certificates are checked
     * against the pinned keys of PublicKeyPinner.instance before the request goes on. Requests
     * without TLS, or before CertKeyPinnerApi.init, pass unchecked.
     */
    @JvmStatic
    internal fun createInterceptor(hitTest: () -> Boolean): Interceptor {
        return Interceptor { chain ->
            val handshake = chain.connection()?.handshake()
            if (handshake != null && hitTest()) {
                PublicKeyPinner.instance?.check(chain.request().url.host, handshake.peerCertificates)
            }
            chain.proceed(chain.request())
        }
    }

    /**
     * Pins only on devices inside the canary share of [config]; the config is refreshed from [url].
     */
    @JvmStatic
    fun createCanaryInterceptor(
        deviceId: String,
        url: String = "https://pinning-config.example/public_key_pinning/production/pkp",
        config: CanaryReleasingConfig? = CanaryReleasingConfig(1.0, 0.0)
    ): Interceptor {
        val canaryChecker = CanaryChecker(url)
        canaryChecker.setCanaryConfig(config?.let { it to System.currentTimeMillis() })
        return createInterceptor {
            canaryChecker.isCanaryReleased(deviceId)
        }
    }

}
