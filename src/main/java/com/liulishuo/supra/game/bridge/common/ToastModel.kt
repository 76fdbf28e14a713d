/*
 * Toast request whose message may be null or absent.
 */
package com.liulishuo.supra.game.bridge.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ToastModel(
  val message: String?,
)
