/*
 * Parsed by ChatEventDetailJsonAdapter, which rejects JSON that leaves out any of these three
 * fields or sets one to null.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatEventDetail(
        val isOpen: Boolean,
        val item: ChatEvent,
        val zones: List<ChatZone>
)
