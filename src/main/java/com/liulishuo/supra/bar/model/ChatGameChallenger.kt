/*
 * Holds a challenger id and the user ids it challenged, empty by default.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatGameChallenger(
    val challengerId: String,
    val challengedUserIds: List<String> = emptyList(),
)
