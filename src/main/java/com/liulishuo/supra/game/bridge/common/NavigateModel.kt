/*
 * Navigation request with a required url, an optional close flag and an untyped param.
 */
package com.liulishuo.supra.game.bridge.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NavigateModel(
  val url: String,
  val closeCocosView: Boolean?,
  val param: Any?,
)
