/*
 * Moshi-serialized request body carrying a list of chat usernames.
 */
package com.liulishuo.supra.im.api.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetIMSupraUsersReq(
    val easemobUsernames: List<String>
)
