/*
 * Holds the mutable ErrorReporter that the bridge reports through; it defaults to Logcat and can
 * be replaced.
 */
package com.liulishuo.cocoskit.util

object LoggerHolder {
    var logger: ErrorReporter = LogcatErrorLogger()
}
