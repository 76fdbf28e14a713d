/*
 * Forwards IM debug and error messages to LogFacade under the fixed name "Bar". Errors are logged
 * with a null throwable.
 */
package com.liulishuo.supra.im

import com.liulishuo.log.LogFacade

object ImLog {
    fun logDebug(tag: String?, message: String?, vararg args: Any?) {
        LogFacade.debug("Bar", tag, message, *args)
    }

    fun logError(tag: String?, message: String?, vararg args: Any?) {
        LogFacade.error("Bar", tag, null, message, *args)
    }
}
