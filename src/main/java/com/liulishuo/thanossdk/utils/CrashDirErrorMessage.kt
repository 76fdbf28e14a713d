/*
 * Lazy log-message block that yields the wrapped exception's message, possibly null.
 */
package com.liulishuo.thanossdk.utils

private class CrashDirErrorMessage(private val e: Exception) : () -> String? {
    override fun invoke() = e.message
}
