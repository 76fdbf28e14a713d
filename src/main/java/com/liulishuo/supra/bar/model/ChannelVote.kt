/*
 * Records one vote of some type in a channel for a round.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChannelVote(val channelId: Int, val voteType: Int, val round: Int)
