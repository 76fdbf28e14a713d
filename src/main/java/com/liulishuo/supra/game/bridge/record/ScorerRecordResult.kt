/*
 * Bundles a scorer report of any JSON shape with an audio file path and duration.
 */
package com.liulishuo.supra.game.bridge.record

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ScorerRecordResult(
    val scorerReport: Any,
    val audioFilePath: String,
    val audioDuration: Int
)
