/*
 * Two required boolean flags, read and written as JSON through Moshi.
 */
package com.liulishuo.supra.center.user

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NewbieGuide(val isGuide: Boolean, val isExistedProfile: Boolean)
