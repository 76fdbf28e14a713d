/*
 * Exception that wraps a bare remote error string and puts it in its message.
 */
package com.liulishuo.llspay.network

class LLSPayRemoteError(val error: String) : Exception("LLSPay error $error")
