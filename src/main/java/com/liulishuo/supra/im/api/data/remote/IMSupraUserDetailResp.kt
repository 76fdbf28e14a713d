/*
 * Moshi-mapped response pairing a login string with its UserProfile; both keys must be present and
 * non-null.
 */
package com.liulishuo.supra.im.api.data.remote

import androidx.annotation.Keep
import com.liulishuo.supra.center.user.UserProfile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class IMSupraUserDetailResp(
        @Json(name = "login") val login: String,
        @Json(name = "profile") val profile: UserProfile
)
