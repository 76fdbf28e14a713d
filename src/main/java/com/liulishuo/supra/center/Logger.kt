package com.liulishuo.supra.center

import com.liulishuo.log.LogFacade

/**
 * The center module's logger: routes through LogFacade like AppLogger, under the "Center" module
 * tag. Warnings are logged at error level with no throwable.
 */
object Logger {
    fun logDebug(tag: String?, msg: String?, vararg args: Any?) {
        LogFacade.debug("Center", tag, msg, *args)
    }

    fun logWarning(tag: String?, msg: String?, vararg args: Any?) {
        LogFacade.error("Center", tag, null, msg, *args)
    }

    fun logError(tag: String?, th: Throwable?, msg: String?, vararg args: Any?) {
        LogFacade.error("Center", tag, th, msg, *args)
    }
}
