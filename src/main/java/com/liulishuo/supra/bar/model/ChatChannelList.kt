/*
 * Wraps the list of chat channels under a single items key.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatChannelList(
    val items: List<ChatChannel>
)
