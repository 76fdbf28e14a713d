/*
 * Moshi-mapped object holding a single integer channel id.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChannelInfo(val channelId: Int)
