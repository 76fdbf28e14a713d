/*
 * Raw backend reply to the params_with_sign request; every field is nullable so a partial reply
 * still deserializes, and narrow then checks which fields are present.
 */
package com.liulishuo.llspay.qq

import androidx.annotation.Keep
import com.liulishuo.llspay.network.LLSPayResponse

@Keep
data class RawQPayPayRequestResponse(
        val appId: String?,
        val bargainorId: Long?,
        val tokenId: String?,
        val nonce: String?,
        val pubAcc: String?,
        val sig: String?,
        val sigType: String?,
        val pubAccHint: String?,
        val timeStamp: Long?,
        val serialNumber: String?
) : LLSPayResponse()
