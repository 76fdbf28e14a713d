/*
 * Holds a single url string decoded from a JSON object.
 */
package com.liulishuo.supra.game.bridge.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UploadFileResult(val url: String)
