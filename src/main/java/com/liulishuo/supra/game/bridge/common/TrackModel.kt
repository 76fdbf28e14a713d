package com.liulishuo.supra.game.bridge.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Map values may be null; the whole param map may be null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TrackModel(
  val event: String,
  val param: Map<String, Any?>?,
)
