package com.liulishuo.supra.vocabulary.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

// 读音词条
@JsonClass(generateAdapter = true)
@Keep
data class SpeechEntry(
    val cmu: List<String>?,
    val ipa: List<String>?,
    val raw: String?,
    val word: String,
    val characters: List<String>
)
