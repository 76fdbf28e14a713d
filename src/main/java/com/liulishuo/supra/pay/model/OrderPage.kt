/*
 * Moshi-parsed page of orders with its page number and total count.
 */
package com.liulishuo.supra.pay.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OrderPage(
  var orders: List<Order>,
  var currentPage: Int,
  var total: Int
)
