/*
 * Server reply for a Huawei pay request, passed to the network layer as responseClass, with every
 * field nullable; @Keep stops shrinking from renaming it, and parseHuaweiPayRequest rejects any
 * null field.
 */
package com.liulishuo.llspay.huawei

import androidx.annotation.Keep
import com.liulishuo.llspay.network.LLSPayResponse

@Keep
data class RawHuaweiPayRequestResponse(
    val merchantName: String?,
    val merchantId: String?,
    val applicationId: String?,
    val amount: String?,
    val productName: String?,
    val productDesc: String?,
    val requestId: String?,
    val sign: String?,
    val sdkChannel: Int?,
    val urlver: String?,
    val signType: String?
) : LLSPayResponse()
