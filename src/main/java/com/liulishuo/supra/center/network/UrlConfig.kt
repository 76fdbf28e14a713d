/*
 * Builds the server base URLs, choosing development hosts when logging is on and production hosts
 * otherwise, and passes each through CenterConfig.serverUrl. Getters recompute on every read, so a
 * change in CenterConfig affects later calls.
 */
package com.liulishuo.supra.center.network

import com.liulishuo.supra.center.CenterConfig

object UrlConfig {
    /**
     * Composed through apiUrl: a base B gives B/api/v1/supra/.
     */
    val versionedApiUrl
        get() = apiUrl + "v1/supra/"

    fun getBaseUrl() = CenterConfig.serverUrl(if (CenterConfig.isLogEnabled) "https://dev-main.service.example" else "https://main.service.example")

    val neoBaseUrl
        get() = CenterConfig.serverUrl(if (CenterConfig.isLogEnabled) "https://dev-gateway.service.example/api/v1/ncc/" else "https://gateway.service.example/api/v1/ncc/")

    fun getTradeBaseUrl() = CenterConfig.serverUrl(if (CenterConfig.isLogEnabled) "https://dev-trade.service.example" else "https://trade.service.example")

    val apiUrl
        get() = "${getBaseUrl()}/api/"

    /**
     * The project name becomes a path segment before the environment folder, and the result ends
     * with a slash, as Retrofit base URLs require.
     */
    fun getProjectUrl(
        project: String
    ) =
        CenterConfig.serverUrl("https://cdn.service.example/$project/${if (CenterConfig.isLogEnabled) "development" else "production"}/")
}
