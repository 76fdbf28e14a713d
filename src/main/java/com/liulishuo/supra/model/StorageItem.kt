/*
 * Holds one key paired with a value of any JSON type, possibly null.
 */
package com.liulishuo.supra.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StorageItem(val key: String, val value: Any?)
