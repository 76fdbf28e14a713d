/*
 * Holds a title and a WordBundleExtra, both required when read from JSON.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatWordBundle(
    val title: String,
    val extra: WordBundleExtra
)
