/*
 * Log entry whose level is plain text, with optional content.
 */
package com.liulishuo.supra.game.bridge.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LogModel(
  val level: String,
  val content: String?,
)
