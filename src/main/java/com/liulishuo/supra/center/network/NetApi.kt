/*
 * Holds one process-wide ApiManager, created on first use with its shared interceptors, and picks
 * the base URL for each kind of service from UrlConfig. All services therefore share the manager's
 * cache and interceptor chain.
 */
package com.liulishuo.supra.center.network

object NetApi {
    /**
     * UrlConfig.versionedApiUrl is read once, here, and stays the manager's default base URL for
     * the rest of the process.
     */
    private val lazyApiManager: Lazy<ApiManager> = lazy {
        ApiManager(UrlConfig.versionedApiUrl)
            .addInterceptor(OkHttpClientHolder.retryInterceptor)
            .addInterceptor(OkHttpClientHolder.dispatcherInterceptor)
            .addInterceptor(OkHttpClientHolder.headerInterceptor)
    }
    private val apiManager: ApiManager
        get() = lazyApiManager.value

    @JvmStatic
    fun defaultApiManager(): ApiManager = apiManager

    @JvmStatic
    fun <T> createService(serviceClass: Class<T>): T {
        return apiManager.createService(serviceClass, baseUrl = UrlConfig.neoBaseUrl)
    }

    @JvmStatic
    fun <T> createService(serviceClass: Class<T>, withGzip: Boolean = false): T {
        return apiManager.createService(serviceClass, baseUrl = UrlConfig.versionedApiUrl, withGzip = withGzip)
    }

    @JvmStatic
    fun <T> createProjectService(serviceClass: Class<T>): T {
        // A service class without ProjectTarget is rejected with an IllegalArgumentException that
        // carries no message.
        val annotation = serviceClass.getAnnotation(ProjectTarget::class.java)
            ?: throw IllegalArgumentException()
        return apiManager.createService(
            serviceClass,
            baseUrl = UrlConfig.getProjectUrl(annotation.project)
        )
    }

    @JvmStatic
    fun <T> createBaseService(serviceClass: Class<T>): T {
        // Uses the default base URL fixed when the manager was created, without gzip.
        return apiManager.createService(serviceClass)
    }
}
