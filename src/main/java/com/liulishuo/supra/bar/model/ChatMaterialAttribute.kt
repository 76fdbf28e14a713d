/*
 * An id and type with an optional topic and word; only word can be reassigned.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatMaterialAttribute(
    val id: Int,
    val type: Int,
    val topic: ChatTopic? = null,
    var word: Word? = null,
)
