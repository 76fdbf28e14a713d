/*
 * Records how many seconds a user spent in a channel; durationInSecs can be changed after
 * creation.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChannelMemberDuration(
    val userId: String,
    val channelId: Int,
    var durationInSecs: Int
)
