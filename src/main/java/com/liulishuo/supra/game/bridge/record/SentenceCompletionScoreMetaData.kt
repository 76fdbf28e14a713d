/*
 * Describes sentence-completion scoring input: refText is required, type defaults to telis and
 * questionType to 8. toJson serializes through the adapter that MoshiAdapters returns for this
 * class.
 */
package com.liulishuo.supra.game.bridge.record

import androidx.annotation.Keep
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SentenceCompletionScoreMetaData(
  val refText: String,
  val type: String = "telis",
  val questionType: Int = 8
) {
  fun toJson(): String = MoshiAdapters.adapter(SentenceCompletionScoreMetaData::class.java).toJson(this)
}
