/*
 * A single non-null message string, decoded and encoded by ToastModelJsonAdapter.
 */
package com.liulishuo.supra.web.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ToastModel(
    val message: String
)
