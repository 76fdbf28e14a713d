/*
 * Moshi-mapped sequence number paired with a nested ChatMemberMessage item.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChannelDetail(val seq: Int, val item: ChatMemberMessage)
