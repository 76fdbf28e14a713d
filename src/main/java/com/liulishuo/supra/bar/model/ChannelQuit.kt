/*
 * A request to leave a channel, giving reasonType CHAT_UNFINISHED (1) when the caller names none.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChannelQuit(
    val channelId: Int,
    val reasonType: Int = CHAT_UNFINISHED
) {
    companion object {
        const val CHAT_UNFINISHED = 1
    }
}
