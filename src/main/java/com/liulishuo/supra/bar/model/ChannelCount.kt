/*
 * Moshi-mapped pair of integers: a channel id and a round number.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChannelCount(val channelId: Int, val round: Int)
