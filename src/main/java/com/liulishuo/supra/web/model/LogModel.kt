package com.liulishuo.supra.web.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * LogModel js log 监听数据
 * 
 */
@Keep
@JsonClass(generateAdapter = true)
data class LogModel(
    val level: String,
    val tag: String,
    val content: String?
)
