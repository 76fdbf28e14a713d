/*
 * Lazy log-message block that appends the exception's string form to a logcat failure notice.
 */
package com.liulishuo.thanossdk.utils

private class LogcatFailureMessage(private val e: Exception) : () -> String? {
    override fun invoke() = "Util run logcat command failed$e"
}
