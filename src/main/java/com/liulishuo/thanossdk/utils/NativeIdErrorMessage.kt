/*
 * Lazy log-message block that yields the wrapped exception's message, possibly null.
 */
package com.liulishuo.thanossdk.utils

private class NativeIdErrorMessage(private val e: Exception) : () -> String? {
    override fun invoke(): String? = e.message
}
