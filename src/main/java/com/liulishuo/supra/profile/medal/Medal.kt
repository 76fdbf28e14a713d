/*
 * Moshi-mapped medal whose id, title and picUrl strings are all required.
 */
package com.liulishuo.supra.profile.medal

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Medal(val id: String, val title: String, val picUrl: String)
