/*
 * Request body naming a storage bucket and object key for an upload token.
 */
package com.liulishuo.supra.scorer.upload

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true) data class QiniuRequest(val bucket: String, val key: String)
