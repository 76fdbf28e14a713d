/*
 * Premium state whose three fields all have defaults when absent from JSON.
 */
package com.liulishuo.supra.center.user

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Premium(
        val name: String = "",
        val isActive: Boolean = false,
        val expiredAtInSecs: Long = 0L
)
