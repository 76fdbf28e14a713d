/*
 * Three non-null strings; @Keep stops code shrinking from removing the class.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Word(
    val tip: String,
    val word: String,
    val explanation: String
) {
}
