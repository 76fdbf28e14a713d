/*
 * ErrorReporter that writes each report to Logcat at error level, together with its throwable.
 */
package com.liulishuo.cocoskit.util

import android.util.Log

class LogcatErrorLogger : ErrorReporter {
    override fun report(tag: String, t: Throwable, message: String) {
        Log.e(tag, message, t)
    }
}
