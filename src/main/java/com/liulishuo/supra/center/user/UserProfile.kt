/*
 * Holds a user's profile for JSON storage; only rankSeq and premium have defaults and may be
 * absent.
 */
package com.liulishuo.supra.center.user

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserProfile(
        val userId: String,
        val image: UserImage,
        val engName: String,
        val rankSeq: Int = 0,
        val gender: Int?,
        val profession: Int?,
        val premium: Premium? = null
)
