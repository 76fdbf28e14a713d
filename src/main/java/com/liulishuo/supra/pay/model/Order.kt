/*
 * Holds one order's details, with bundles, amounts in cents, payment data and timestamps. Every
 * property has a default, so OrderJsonAdapter can build an Order when keys are missing from the
 * input.
 */
package com.liulishuo.supra.pay.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class Order(
    var id: Int = 0,
    var bundles: List<OrderBundle> = listOf(),
    var orderNumber: String = "",
    var orderStatus: Int = 0,
    var userId: String = "",
    var upc: String = "",
    var amountCents: Int = 0,
    var paymentAmountCents: Int = 0,
    var displayPaymentAmount: String = "",
    var paymentNumber: String = "",
    var paymentMode: Int = 0,
    var paymentModeName: String = "",
    var createdAt: Long = 0,
    var paymentAt: Long = 0,
    var invoiceStatus: Int = -1
)
