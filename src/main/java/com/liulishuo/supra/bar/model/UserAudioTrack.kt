/*
 * Moshi-serialized audio track for a user: a userId, a Long start time in seconds, and slices that
 * each hold startDiffSecs and endDiffSecs integers.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserAudioTrack(
    val userId: String,
    val startAtInSecs: Long,
    val slices: List<Slice>
) {
  @Keep
  @JsonClass(generateAdapter = true)
  data class Slice(
      val startDiffSecs: Int,
      val endDiffSecs: Int
  )
}
