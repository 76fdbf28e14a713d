/*
 * Request the JS side sends: target URL, HTTP method name and untyped parameters.
 */
package com.liulishuo.supra.game.bridge.net

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GameNetRequest(
    val url: String,
    val method: String,
    val parameters: Any?
)
