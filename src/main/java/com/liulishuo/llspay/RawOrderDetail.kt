/*
 * One order with its bundles, status, amounts in cents and payment mode; every field is nullable,
 * so readers must handle absent values.
 */
package com.liulishuo.llspay

import androidx.annotation.Keep

@Keep
data class RawOrderDetail(
    val bundles: List<RawOrderBundle>?,
    val orderNumber: String?,
    val orderStatus: Int?,
    val amountCents: Int?,
    val paymentAmountCents: Int?,
    val displayPaymentAmount: String?,
    val paymentMode: Int?,
    val paymentModeName: String?,
    val createdAt: Long?,
    val id: Long?
)
