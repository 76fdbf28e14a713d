/*
 * Turns the key/value result map of an Alipay payment into an Either, keeping only status "9000"
 * as an AlipayResp value and raising exceptions for every other status.
 */
package com.liulishuo.llspay.alipay

import androidx.annotation.Keep
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.catching

data class AlipayResp(val resultStatus: String, val result: String?, val memo: String?) {
    companion object {
        operator fun invoke(map: Map<String, String>): Either<Throwable, AlipayResp> {
            // Reads the fields of the Alipay result map by their keys
            val fields = @Keep object {
                val resultStatus: String by map
                val result: String by map
                val memo: String by map
            }
            // The map-delegated fields are first read here, so a missing key, like either failure
            // branch, throws inside the catching block rather than when fields is built.
            return catching {
                when (fields.resultStatus) {
                    "9000" -> {
                        AlipayResp(fields.resultStatus, fields.result, fields.memo)
                    }
                    "6001" -> {
                        throw AliPayCancelled(fields.resultStatus, fields.result, fields.memo)
                    }
                    else -> {
                        throw AliPayException(fields.resultStatus, fields.result, fields.memo)
                    }
                }
            }
        }
    }
}
