/*
 * Gates the SDK's own logcat output behind switches. error, debug and verbose pass a message block
 * to log, which writes only when both enabled and verboseEnabled are true, so the block is never
 * evaluated otherwise. printRaw needs just enabled, and verboseRaw takes a ready string under the
 * same two-switch gate.
 */
package com.liulishuo.thanossdk.utils

import android.util.Log

object ThanosSelfLog {
    private var enabled: Boolean? = false
    private var verboseEnabled: Boolean? = false

    enum class LogLevel {
        V,
        D,
        I,
        W,
        E
    }

    fun error(tag: String? = null, messageBlock: () -> String?) {
        log(LogLevel.E, tag, messageBlock)
    }

    fun debug(tag: String? = null, messageBlock: () -> String?) {
        log(LogLevel.D, tag, messageBlock)
    }

    private fun log(
        level: LogLevel,
        tag: String? = null,
        messageBlock: () -> String?
    ) {
        // Both switches must be exactly true; a null value counts as off.
        if (enabled == true && verboseEnabled == true) {
            when (level) {
                // A null tag falls back to "ThanosSelfLog", and a null message falls back to
                // "unknown".
                LogLevel.V -> Log.v(tag ?: "ThanosSelfLog", messageBlock() ?: "unknown")
                LogLevel.D -> Log.d(tag ?: "ThanosSelfLog", messageBlock() ?: "unknown")
                LogLevel.I -> Log.i(tag ?: "ThanosSelfLog", messageBlock() ?: "unknown")
                LogLevel.W -> Log.w(tag ?: "ThanosSelfLog", messageBlock() ?: "unknown")
                LogLevel.E -> Log.e(tag ?: "ThanosSelfLog", messageBlock() ?: "unknown")
            }
        }
    }


    fun setEnabled(newValue: Boolean) {
        enabled = newValue
    }

    fun isEnabled(): Boolean {
        return enabled == true
    }

    fun printRaw(
        level: Int,
        tag: String?,
        message: String?
    ) {
        if (enabled == true) {
            // The caller's level is one below Android's priority constant, so level 2 is written
            // at priority 3 (DEBUG). A null tag or message becomes "unknown".
            Log.println(level + 1, tag ?: "unknown", message ?: "unknown")
        }
    }

    fun verboseRaw(tag: String?, message: String?) {
        if (enabled == true && verboseEnabled == true) {
            Log.v(tag ?: "ThanosSelfLog", message ?: "unknown")
        }
    }

    fun verbose(tag: String?, messageBlock: () -> String?) {
        log(LogLevel.V, tag, messageBlock)
    }


}
