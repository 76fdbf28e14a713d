/*
 * A tip: a title with its content, both non-null strings.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatTopicTip(
  val title: String,
  val content: String
)
