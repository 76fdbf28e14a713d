/*
 * Logging goes through the reassignable logger, which by default writes to Android Log under the
 * tag "CertPinner". Partial fixes the first argument of a three-argument function, and toHex
 * formats bytes as text.
 */
package com.liulishuo.cert_pinner

import android.util.Log

fun defaultCertPinnerLog(tag: String, level: CertPinnerLogLevel, message: String) {
    when (level) {
        CertPinnerLogLevel.i -> Log.i(tag, message)
        CertPinnerLogLevel.d -> Log.d(tag, message)
        CertPinnerLogLevel.e -> Log.e(tag, message)
        else -> {}
    }
}

var logger: (CertPinnerLogLevel, String) -> Unit = ::defaultCertPinnerLog.partial("CertPinner")

fun <A, B, C, R> ((A, B, C) -> R).partial(a: A): (B, C) -> R {
    return { b, c -> this(a, b, c) }
}

/**
 * Lower-case hexadecimal text of these bytes.
 */
fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it.toInt() and 0xff) }
