/*
 * Holds one page of OrderDetail items with its page number and total.
 */
package com.liulishuo.llspay

data class OrderPage2(
  val currentPage: Int,
  val total: Int,
  val orders: List<OrderDetail>
) {
  override fun toString(): String =
    "OrderPage(currentPage=$currentPage, total=$total, orders=$orders)"
}
