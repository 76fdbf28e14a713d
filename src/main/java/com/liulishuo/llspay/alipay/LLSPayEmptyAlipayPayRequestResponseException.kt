package com.liulishuo.llspay.alipay

/**
 * The server answered the Alipay pay request without a signedString.
 */
class LLSPayEmptyAlipayPayRequestResponseException : Exception("Got empty alipay pay request response")
