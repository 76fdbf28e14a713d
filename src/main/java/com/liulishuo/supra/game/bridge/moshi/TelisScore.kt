/*
 * Holds a scorer result in a shape Moshi can serialize, built from a TelisOutput. A null output
 * gives null, and the overall score is converted with toInt.
 */
package com.liulishuo.supra.game.bridge.moshi

import androidx.annotation.Keep
import com.liulishuo.deepscorer.TelisOutput
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TelisScore(
    val version: String,
    val score: Int,
    val words: List<WordScore>
) {

    companion object {
        fun fromOutput(output: TelisOutput?): TelisScore? {
            return output?.let {
                // Only the first subScore entry supplies words. A null or empty subScore, or a
                // null wordScore, gives an empty list, and each word's score, type, word and
                // prompt are copied as they are.
                TelisScore(
                    version = it.scorerMetrics_.engineVersion,
                    score = it.overall.toInt(),
                    words = it.subScore?.firstOrNull()?.wordScore?.map { word ->
                        WordScore(
                            score = word.score,
                            type = word.type,
                            word = word.word,
                            prompt = word.prompt
                        )
                    } ?: emptyList()
                )
            }
        }
    }

}
