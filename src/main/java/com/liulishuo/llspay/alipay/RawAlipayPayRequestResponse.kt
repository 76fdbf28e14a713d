/*
 * Holds the signed string from an Alipay pay request reply, which may be null.
 */
package com.liulishuo.llspay.alipay

import com.liulishuo.llspay.network.LLSPayResponse

data class RawAlipayPayRequestResponse(val signedString: String?) : LLSPayResponse()
