package com.liulishuo.llspay

/**
 * Extra information of an order.
 *
 * @property businessExtra extras of the business side.
 * @property llspayExtra extras of llspay.
 */
data class OrderExtras(
  val businessExtra: Map<String, String>? = null,
  val llspayExtra: Map<String, String>? = null
)
