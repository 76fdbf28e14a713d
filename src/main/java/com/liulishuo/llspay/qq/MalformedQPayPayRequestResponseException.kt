/*
 * Error that holds the raw QPay pay request response and includes it in its message.
 */
package com.liulishuo.llspay.qq

class MalformedQPayPayRequestResponseException(val response: RawQPayPayRequestResponse)
    : Exception("Got malformed qpay pay request response: " + response)
