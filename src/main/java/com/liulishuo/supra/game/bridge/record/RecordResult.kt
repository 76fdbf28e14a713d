/*
 * Pairs two required strings: opusBase64String and mp3AudioFilePath.
 */
package com.liulishuo.supra.game.bridge.record

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RecordResult(
  val opusBase64String: String,
  val mp3AudioFilePath: String
)
