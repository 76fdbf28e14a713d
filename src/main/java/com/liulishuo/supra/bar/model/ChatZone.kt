/*
 * Pairs a numeric id with a name, both required when read from JSON.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatZone(
    val id: Int,
    val name: String
)
