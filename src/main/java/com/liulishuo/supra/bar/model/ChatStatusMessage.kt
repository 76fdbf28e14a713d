/*
 * A value type for a status message, with times in seconds, read and written by
 * ChatStatusMessageJsonAdapter.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChatStatusMessage(
    val channelStatus: Int,
    val playedAtInSecs: Long,
    val ttlInSecs: Int
) {
}
