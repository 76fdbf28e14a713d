/*
 * Models a JSON response whose "items" array holds entries, each pairing an IMUser with its
 * UserProfile.
 */
package com.liulishuo.supra.im.api.data.remote

import androidx.annotation.Keep
import com.liulishuo.supra.center.user.IMUser
import com.liulishuo.supra.center.user.UserProfile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class IMSupraUsersResp(@Json(name = "items") val items: List<IMSupraUser>) {
    /**
     * Both keys are required and non-null when read by its adapter.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class IMSupraUser(@Json(name = "imUser") val imUser:IMUser, @Json(name = "profile") val profile: UserProfile)
}
