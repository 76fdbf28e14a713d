package com.liulishuo.cert_pinner

/**
 * Levels of the pinner's own log messages: info, debug and error.
 */
enum class CertPinnerLogLevel {
    i,
    d,
    e
}
