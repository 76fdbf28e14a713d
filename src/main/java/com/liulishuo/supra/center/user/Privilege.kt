/*
 * A privilege's integer type, label and enabled flag, all required.
 */
package com.liulishuo.supra.center.user

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Privilege(val type: Int, val label: String, val enabled: Boolean)
