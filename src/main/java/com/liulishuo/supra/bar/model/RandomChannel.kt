/*
 * Moshi-serialized holder of a single required integer, channelId.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RandomChannel(
    val channelId: Int
)
