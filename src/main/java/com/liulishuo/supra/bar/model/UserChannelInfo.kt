/*
 * Three integer ids, serialized by UserChannelInfoJsonAdapter and kept from code shrinking.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserChannelInfo(
    val eventId: Int,
    val channelId: Int,
    val chatZoneId: Int
)
