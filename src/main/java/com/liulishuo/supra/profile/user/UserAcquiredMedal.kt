/*
 * Holds a last id and a medal list, defaulting to zero or empty when missing.
 */
package com.liulishuo.supra.profile.user

import androidx.annotation.Keep
import com.liulishuo.supra.profile.medal.Medal
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserAcquiredMedal(
    val lastId: Int = 0,
    val items: List<Medal> = emptyList()
)
