/*
 * Holds a list of UserChannelInfo entries under the JSON key channels.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AlreadyHasChannels(
    val channels: List<UserChannelInfo>
)
