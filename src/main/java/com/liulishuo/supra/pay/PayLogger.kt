/*
 * Wraps LogFacade so every pay message goes under "Pay": info maps to debug, warn maps to error
 * with a null throwable, and error passes its throwable through.
 */
package com.liulishuo.supra.pay

import com.liulishuo.log.LogFacade

object PayLogger {
    fun logInfo(tag: String?, message: String?, vararg extras: Any?) {
        LogFacade.debug("Pay", tag, message, *extras)
    }

    fun logWarn(tag: String?, message: String?, vararg extras: Any?) {
        LogFacade.error("Pay", tag, null, message, *extras)
    }

    fun logError(tag: String?, e: Throwable?, message: String?, vararg extras: Any?) {
        LogFacade.error("Pay", tag, e, message, *extras)
    }
}
