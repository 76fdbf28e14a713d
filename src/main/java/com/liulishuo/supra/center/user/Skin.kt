/*
 * Holds a skin's color as an Int and its resource path.
 */
package com.liulishuo.supra.center.user

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class Skin(val skinColor: Int, val resourcePath: String)
