/*
 * Holds a mutable list of user ids, defaulting to a new empty ArrayList per instance.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MuteMemberList(
    val userIds: MutableList<String> = ArrayList()
)
