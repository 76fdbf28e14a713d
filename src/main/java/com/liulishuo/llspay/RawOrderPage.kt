/*
 * One page of order details with its page number and total.
 */
package com.liulishuo.llspay

import androidx.annotation.Keep

@Keep
data class RawOrderPage(
    val currentPage: Int?,
    val total: Int?,
    val orders: List<RawOrderDetail>?
)
