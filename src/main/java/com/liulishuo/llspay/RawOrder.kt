/*
 * An order response with nullable id and order number, an LLSPayResponse.
 */
package com.liulishuo.llspay

import androidx.annotation.Keep
import com.liulishuo.llspay.network.LLSPayResponse

@Keep
data class RawOrder(
    val orderId: Int?,
    val orderNumber: String?): LLSPayResponse()
