/*
 * Lazy log-message block that yields the IOException's message, possibly null.
 */
package com.liulishuo.thanossdk.utils

import java.io.IOException

private class NativeIdIoErrorMessage(private val ioe: IOException) : () -> String? {
    override fun invoke(): String? = ioe.message
}
