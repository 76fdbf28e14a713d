/*
 * Checked QPay payment parameters that narrow builds from the raw reply, with every field
 * non-null.
 */
package com.liulishuo.llspay.qq

data class QPayPayRequestResponse(
        val appId: String,
        val bargainorId: Long,
        val tokenId: String,
        val nonce: String,
        val pubAcc: String,
        val sig: String,
        val sigType: String,
        val pubAccHint: String,
        val timeStamp: Long,
        val serialNumber: String
)
