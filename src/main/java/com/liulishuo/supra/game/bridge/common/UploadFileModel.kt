/*
 * Carries a file path and a type string decoded from JSON.
 */
package com.liulishuo.supra.game.bridge.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UploadFileModel(val filePath: String, val type: String)
