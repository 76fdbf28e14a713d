/*
 * A list of Word; words is empty when constructed without arguments.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WordBundleExtra(
    val words: List<Word> = emptyList()
) {
}
