/*
 * Result handed back to JS: the HTTP status code and the decoded body.
 */
package com.liulishuo.supra.game.bridge.net

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GameNetResponse(
    val status: Int,
    val body: Any?
)
