/*
 * Holds a list of banners, each carrying only a URL, with Moshi adapters generated for both
 * classes.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatPrepareBanner(
  val items: List<Banner>
) {
  @JsonClass(generateAdapter = true)
  @Keep
  data class Banner(val url: String)
}
