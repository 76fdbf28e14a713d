/*
 * One chat channel with id, seq, status and player profiles, read and written via
 * ChatChannelJsonAdapter.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatChannel(
    val id: Int,
    val seq: Int,
    val status: Int,
    val playerProfiles: List<ChatPlayerProfile>
)
