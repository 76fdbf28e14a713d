/*
 * Exception for coded remote failures; service only enters the message, while code, details and
 * metadata stay readable as properties.
 */
package com.liulishuo.llspay.network

class LLSPayRemoteException(val code: String,
                            val details: String?,
                            val metadata: Map<String, Any>?,
                            service: String?)
    : Exception("LLSPay error $code: $details service: $service ${metadata?.toString() ?: ""}")
