package com.liulishuo.appconfig.core

import android.net.Uri
import java.util.HashMap

/**
 * Looks up web routes in the [fresh] configuration first and then in the [prebundle] one, and
 * builds URLs by interpolating path params and query params.
 *
 * # Example
 *
 * Given the following [AppConfigRoot]:
 *
 * ```json
 * {
 *   "web_routes": {
 *     "my-key": {
 *       "url": "http://example.com/:id/path1?foo=bar"
 *     }
 *   }
 * }
 * ```
 *
 * With parameters `mapOf("id" to "1", "foo" to "abc")`,
 * the result should be `"http://example.com/1/path1?foo=abc"`.
 *
 * Detailed interpolation rules:
 *
 * - Uri structural should be maintained
 * - Uri query params with the same as in `params` should be overwritten
 * - Uri path that start with a `:` should be replaced to its param value
 * - [params] that doesn't have a match in uri should be *appended* to query parameters
 */
data class WebRouteResolver(
    /**
     * Most recent [AppConfigRoot], preferred over [prebundle].
     */
    val fresh: AppConfigRoot?,

    /**
     * `AppConfigRoot` from prebundled configuration.
     */
    val prebundle: AppConfigRoot?
) {
    fun resolve(key: String, params: Map<String, String>?): String? {
        // A key found in fresh hides the prebundle entry; prebundle is used only when fresh is
        // null or lacks the key.
        val route =
            fresh?.webRoutes?.get(key) ?: prebundle?.webRoutes?.get(key)
        return route?.url.buildUrl(params)
    }

    override fun toString(): String = "Root(fresh=$fresh, prebundle=$prebundle)"

    companion object UrlBuilder {
        private fun String?.buildUrl(params: Map<String, String>?): String? {
            // Null or blank URLs, and null or empty params, are returned unchanged without
            // parsing.
            if (this.isNullOrBlank() || params.isNullOrEmpty()) return this

            val uri = Uri.parse(this)
            val uriBuilder = Uri.Builder()
                .scheme(uri.scheme)
                .encodedAuthority(uri.encodedAuthority)
                .fragment(uri.fragment)
            // Work on a copy so used keys can be removed without changing the caller's map;
            // leftovers become extra query params.
            val uninterpolatedParams = HashMap(params)

            uri.pathSegments.forEach { segment ->
                var newSegment = segment
                // Example: segment ":id" with id=1 becomes "1"; a ":name" segment with no matching
                // param is kept as is.
                if (newSegment.startsWith(":")) {
                    // path parameter
                    val key = segment.substring(1)
                    uninterpolatedParams[key]?.let { value ->
                        uninterpolatedParams.remove(key)
                        newSegment = value
                    }
                }
                uriBuilder.appendPath(newSegment)
            }

            // Keeps the original query order; a repeated key is written once, with the param value
            // or else its first original value.
            uri.queryParameterNames.forEach { key ->
                if (uninterpolatedParams[key] != null) {
                    // update
                    uriBuilder.appendQueryParameter(key, uninterpolatedParams.remove(key))
                } else {
                    // keep original value
                    uriBuilder.appendQueryParameter(key, uri.getQueryParameter(key))
                }
            }

            // remaining unresolved parameters should be appended to query
            uninterpolatedParams.keys.forEach { key ->
                uninterpolatedParams[key]?.let { value ->
                    uriBuilder.appendQueryParameter(key, value)
                }
            }

            return uriBuilder.build().toString()
        }
    }
}
