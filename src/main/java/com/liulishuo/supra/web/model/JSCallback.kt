/*
 * Holds the listener name, read from and written to JSON by Moshi.
 */
package com.liulishuo.supra.web.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class JSCallback(
    val listener: String
)
