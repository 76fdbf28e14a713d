/*
 * Gson-mapped configuration root: the JSON keys web_routes, api_bases, extra and meta fill the
 * fields, and each field defaults to an empty ConcurrentHashMap when Kotlin code omits that
 * argument.
 */
package com.liulishuo.appconfig.core

import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap

data class AppConfigRoot(
    @SerializedName("web_routes")
    val webRoutes: Map<String, WebRoute> = ConcurrentHashMap(),

    @SerializedName("api_bases")
    private val apiBases: Map<String, String> = ConcurrentHashMap(),

    @SerializedName("extra")
    val extra: Map<String, Map<String, Any>> = ConcurrentHashMap(),

    @SerializedName("meta")
    val meta: Map<String, String> = ConcurrentHashMap()
) {
    /**
     * Holds the URL template for one route key.
     */
    data class WebRoute(
        @SerializedName("url")
        val url: String
    )
}
