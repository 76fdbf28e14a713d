/*
 * Holds the list of ChatTopicTip entries that a ChatTopic carries.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChatTopicExtra(val tips: List<ChatTopicTip>) {
}
