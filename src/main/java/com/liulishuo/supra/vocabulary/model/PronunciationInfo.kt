package com.liulishuo.supra.vocabulary.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

// 音频信息
@JsonClass(generateAdapter = true)
@Keep
data class PronunciationInfo(
    val uk: List<String>?,
    val us: List<String>?,
    val ukMp3S3: String?,
    val usMp3S3: String?,
    val ukMp3Cdn: String?,
    val ukMp3Url: String?,
    val usMp3Cdn: String?,
    val usMp3Url: String?
)
