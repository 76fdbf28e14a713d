package com.liulishuo.cert_pinner

import okhttp3.Interceptor

object OkHttpApi {

    // Passes every request through unchanged; hitTest is not consulted
    @JvmStatic
    internal fun createInterceptor(hitTest: () -> Boolean): Interceptor {
        return Interceptor { chain -> chain.proceed(chain.request()) }
    }

    @JvmStatic
    fun interceptor(
        deviceId: String,
        url: String = "https://pinning-config.example/public_key_pinning/production/pkp",
        config: CanaryReleasingConfig? = CanaryReleasingConfig(1.0, 0.0)
    ): Interceptor {
        return createInterceptor {
            true
        }
    }

}
