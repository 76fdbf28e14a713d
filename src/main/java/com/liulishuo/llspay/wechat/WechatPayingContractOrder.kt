/*
 * Pairs a public order id with a private order number, and both count toward equality.
 */
package com.liulishuo.llspay.wechat

data class WechatPayingContractOrder(
    val orderId: String,
    private val orderNumber: String
)
