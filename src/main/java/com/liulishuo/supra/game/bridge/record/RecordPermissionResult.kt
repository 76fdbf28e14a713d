/*
 * Holds one integer status, serialized under the JSON key status.
 */
package com.liulishuo.supra.game.bridge.record

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RecordPermissionResult(val status: Int)
