/*
 * Exception that carries the malformed RawOrder and shows it in its message.
 */
package com.liulishuo.llspay

class LLSPayMalformedOrderException(val rawOrder: RawOrder) : Exception("Got an malformed order $rawOrder")
