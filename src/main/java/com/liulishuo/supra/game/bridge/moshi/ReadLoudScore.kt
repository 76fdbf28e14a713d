/*
 * Holds a scorer result in a shape Moshi can serialize, built from a ReadaloudOutput. A null
 * output gives null, the overall and per-word scores are converted with toInt, and a null word
 * list becomes an empty list.
 */
package com.liulishuo.supra.game.bridge.moshi

import androidx.annotation.Keep
import com.liulishuo.deepscorer.ReadaloudOutput
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReadLoudScore(
    val version: String,
    val score: Int,
    val words: List<Word>
) {

    companion object {
        fun fromOutput(output: ReadaloudOutput?): ReadLoudScore? {
            return output?.let { ReadLoudScore(
                version = it.scorerMetrics_.engineVersion,
                score = it.overall.toInt(),
                words = it.words?.map { word -> Word(word.word, word.scores.overall.toInt()) } ?: emptyList()
            ) }
        }
    }

}
