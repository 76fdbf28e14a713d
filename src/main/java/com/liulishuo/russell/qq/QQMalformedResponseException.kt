/*
 * Raised when a QQ login response cannot be parsed; keeps the raw response.
 */
package com.liulishuo.russell.qq

data class QQMalformedResponseException(val resp: Any?) : java.lang.Exception("QQ returned unrecognizable data $resp")
