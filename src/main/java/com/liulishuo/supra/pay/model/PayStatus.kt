/*
 * Moshi-parsed payment status that wraps an optional order status.
 */
package com.liulishuo.supra.pay.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PayStatus(
  var order: OrderStatus? = null
) {
  /**
   * Fields missing from the JSON fall back to an empty status and unverified.
   */
  @Keep
  @JsonClass(generateAdapter = true)
  data class OrderStatus(
    var status: String = "",
    var isVerified: Boolean = false
  )
}
