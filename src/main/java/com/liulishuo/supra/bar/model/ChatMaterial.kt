/*
 * Models chat material as an id, an integer type and an Extra that may carry a topic, a word
 * bundle, both or neither.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatMaterial(
    val id: Int,
    val type: Int,
    val extra: Extra,
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Extra(
        val contentTopic: ChatTopic?,
        val contentWordBundle: ChatWordBundle?,
    )
}
