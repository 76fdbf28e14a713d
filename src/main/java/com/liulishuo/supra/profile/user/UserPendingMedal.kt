/*
 * Holds a list of medals that defaults to empty when the key is missing.
 */
package com.liulishuo.supra.profile.user

import androidx.annotation.Keep
import com.liulishuo.supra.profile.medal.Medal
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserPendingMedal(
    val items: List<Medal> = emptyList()
)
