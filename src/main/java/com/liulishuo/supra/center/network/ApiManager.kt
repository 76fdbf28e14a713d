/*
 * Builds Retrofit services over OkHttp clients that start from OkHttpClientHolder's base builder
 * and then get the interceptors registered here. The Retrofit made by the first createService call
 * for a URL and gzip pair is cached and reused, so interceptors must be added before that call to
 * take effect. unAuthSubject is owned by a shared interceptor, so every manager sees the same
 * subject.
 */
package com.liulishuo.supra.center.network

import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.thread.ThreadPools
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.thanossdk.network.ThanosEventListeners
import io.reactivex.subjects.PublishSubject
import okhttp3.Dispatcher
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiManager(private var baseUrl: String) {

    /**
     * Added after the holder's own application interceptors, in registration order, and used only
     * by clients built later.
     */
    private val interceptors = mutableListOf<Interceptor>()
    val refreshSubject: PublishSubject<Any> = PublishSubject.create<Any>()

    /** Signals a 401 answer: the session's token is no longer accepted. */
    val unAuthSubject: PublishSubject<Any>
        get() = OkHttpClientHolder.dispatcherInterceptor.unAuthSubject

    fun addInterceptor(interceptor: Interceptor): ApiManager {
        interceptors.add(interceptor)
        return this
    }

    // Retrofit instances keyed by base URL plus the gzip flag
    private val retrofitCache = mutableMapOf<String, Retrofit>()

    fun createClientBuilder(withGzip: Boolean = false) =
        OkHttpClientHolder.createClientBuilder(withGzip).apply {
            interceptors.forEach { addInterceptor(it) }
            if (CenterConfig.isDebug || CenterConfig.isLogEnabled) {
                addInterceptor(OkHttpClientHolder.curlLogInterceptor)
            }
            eventListenerFactory(ThanosEventListeners.factory)
            // The dispatcher takes an executor obtained from ThreadPools.network().
            dispatcher(Dispatcher(
                    ThreadPools.network()
            ))
        }

    fun <T> createService(
        serviceClass: Class<T>,
        baseUrl: String = this.baseUrl,
        withGzip: Boolean = false
    ): T {
        // Joins the URL with the flag's text, e.g. base B and true give "Btrue", so gzip and plain
        // clients for one URL are cached apart.
        val key = baseUrl + withGzip
        // On a hit the cached Retrofit creates the service; on a miss a client and Retrofit are
        // built, stored, then used. All services with one key share one OkHttp client.
        return retrofitCache[key]?.create(serviceClass)
            ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createClientBuilder(withGzip).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(MoshiConverterFactory.create())
                .callbackExecutor(ThreadPools.network())
                .build()
                .also {
                    retrofitCache[key] = it
                }.create(serviceClass)
    }

    /**
     * With no logged-in session nothing is emitted.
     */
    fun refresh() {
        if (UserSession.isLoggedIn()) {
            refreshSubject.onNext(Any())
        }
    }
}
