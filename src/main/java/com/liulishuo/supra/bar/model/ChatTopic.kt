/*
 * A topic with title, engTitle and extra data, none of them nullable.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChatTopic(val title: String, val engTitle: String, val extra: ChatTopicExtra) {
}
