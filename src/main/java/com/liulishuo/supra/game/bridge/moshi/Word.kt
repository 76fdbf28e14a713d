/*
 * Data holder pairing a word with an integer score, both optional when read from JSON.
 */
package com.liulishuo.supra.game.bridge.moshi

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Word(  val word: String = "",
                  val score: Int = 0)
