/*
 * Data holder for a word and its prompt with an integer score and type, all defaulted when missing
 * from JSON.
 */
package com.liulishuo.supra.game.bridge.moshi

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WordScore(val score: Int = 0,
                     val type: Int = 0,
                     val word: String = "",
                     val prompt: String = "")
