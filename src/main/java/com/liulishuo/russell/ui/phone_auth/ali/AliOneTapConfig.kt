/*
 * Fetches a remote JSON config over GET and exposes typed views of it, all read from one untyped
 * map prism. The class's own delegated prism is narrowed to the "aliyunOneTap" object, so
 * timeoutMs and enable are read inside that object. pageRates instead reads "ab" from the
 * underlying store, outside the narrowed object. The companion is the step that performs the
 * request and wraps the decoded map.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.optics.MapCodec
import com.liulishuo.russell.internal.optics.WGetter
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.compose
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields.provideDelegate
import com.liulishuo.russell.internal.optics.json.arrayGetter
import com.liulishuo.russell.internal.optics.map
import com.liulishuo.russell.internal.optics.mapIso
import com.liulishuo.russell.internal.optics.setValue
import com.liulishuo.russell.internal.optics.store
import com.liulishuo.russell.network.NetworkClient

/**
 * Ali one tap login config.
 * This is a wrapper class with some default query methods.
 * If details needed, use prism getter directly.
 *
 */
class AliOneTapConfig(private val underlying: WPrism<Unit, Map<String, Any?>>) :
    WPrism<Unit, Map<String, Any?>> by ((underlying compose mapIso() compose Json.Utilities.fieldPrism(
        "aliyunOneTap"
    ) compose Json.Obj) as WPrism<Unit, Map<String, Any?>>) {
    /**
     * Step that loads the config; its input is Unit, so every call issues the same request.
     */
    companion object : StepProcessor<Unit, AliOneTapConfig>() {
        object AliOneTapDescriptor : Marker {
            override fun toString(): String {
                return "Descriptor for AliOneTapConfig"
            }
        }


        /**
         * Volatile so a request on any thread reads the latest URL; only this companion can change
         * it. The `supra.server` setting points it at that server.
         */
        @Volatile
        var configUrl: String = "https://conf.example/config/production/app.json"
            get() = System.getProperty("supra.server")?.let { "$it/config/production/app.json" } ?: field
            private set

        override val descriptor: Marker
            get() = AliOneTapDescriptor

        override fun AuthContext.invoke(
            input: Unit,
            android: Context,
            callback: (Either<Throwable, AliOneTapConfig>) -> Unit
        ): () -> Unit {
            // The composite is both the cancel handle returned to the caller and the flag checked
            // when the response arrives.
            val composite = CompositeDisposable()

            composite.addOrDispose(
                network.request(
                    NetworkClient.Request(
                        urlString = configUrl,
                        method = "GET",
                        headers = mapOf(),
                        queryItems = mapOf(),
                        serializable = null,
                        clazz = Map::class.java

                    ),
                    android
                ) {
                    // Once the caller invokes the returned handle, a late response is dropped and
                    // the callback is never called.
                    if (!composite.isDisposed) {
                        // A failed request passes through as Left unchanged; only a successful
                        // body is cast to a string-keyed map and wrapped.
                        callback(it.mapByRight { map ->
                            AliOneTapConfig(MapCodec.prism(map as Map<String, Any?>))
                        })
                    }
                }
            )

            // Returning the composite as () -> Unit lets the caller cancel the request.
            return composite

        }

    }

    /**
     * With no argument it wraps a prism over a null map, so a fresh PageRate starts with no fields
     * set.
     */
    class PageRate(
        underlying: WPrism<Unit, Map<String, Any?>> = MapCodec.prism(
            null
        )
    ) : WPrism<Unit, Map<String, Any?>> by underlying {
        var pageName by Json.Str
        var rate by Json.Num
    }

    /**
     * Read from the "aliyunOneTap" object through the narrowed delegate, not from the top level.
     */
    val timeoutMs by Json.Num

    val enable by Json.Bool

    // Entries of "ab" -> "loginPage" that are objects (or null) become page rates.
    val pageRates: WGetter<Unit, List<PageRate>?> =
        arrayGetter(
            Json.Accessors.Json.objCaseGetter(
                Json.Accessors.Reflect.getField(underlying::store, "ab"),
                "loginPage"
            )
        ).map { list ->
            list?.let { items ->
                items.filterIsInstance<Map<String, Any?>?>()
                    .map { MapCodec.prism(it) }
                    .map { PageRate(it) }
            }
        }

}
