/*
 * Recording-and-rating request; all four properties are mutable and must not be null.
 */
package com.liulishuo.supra.game.bridge.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StartRecordAndRateModel(
  var url: String,
  var type: String,
  var quality: Int,
  var reftext: String,
)
