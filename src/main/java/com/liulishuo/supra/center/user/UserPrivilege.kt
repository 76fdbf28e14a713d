/*
 * Wraps a list of Privilege values that defaults to an empty list.
 */
package com.liulishuo.supra.center.user

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class UserPrivilege(val privileges: List<Privilege> = emptyList())
