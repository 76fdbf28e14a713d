/*
 * Mutable holder for payment result fields, all optional except isWechat, which defaults to false.
 */
package com.liulishuo.llspay.qq

data class QPayResp(
        var isWechat: Boolean = false,
        var transactionId: String? = null,
        var payTime: String? = null,
        var totalFee: String? = null,
        var callbackUrl: String? = null,
        var spData: String? = null,
        var serialNumber: String? = null
)
