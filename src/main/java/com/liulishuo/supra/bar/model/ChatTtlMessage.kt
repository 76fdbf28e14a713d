/*
 * Pairs a peer user id with a TTL counted in seconds.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatTtlMessage(
    val peerUserId: String,
    val ttlInSecs: Int
)
