/*
 * Moshi-mapped record of an app id, two token strings and an integer role type.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChannelAccessDetail(val appId: String, val rtcToken: String, val rtmToken: String,
    val roleType: Int)
