/*
 * Response holding the upload token used to authorize a file upload.
 */
package com.liulishuo.supra.scorer.upload

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true) data class QiniuToken(val uploadToken: String)
