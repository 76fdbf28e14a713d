/*
 * Wraps a single required integer, eventId, read from JSON.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EventInfo(
    val eventId: Int
)
