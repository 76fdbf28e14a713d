/*
 * A text message in which only peerUserId is required.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChatTextMessage(val peerUserId: String, val targetUserId: String?, val text: String?) {
}
