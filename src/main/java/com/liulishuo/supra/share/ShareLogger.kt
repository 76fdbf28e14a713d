/*
 * Sends share debug logs to LogFacade under the "Share" tag, passing module and arguments through.
 */
package com.liulishuo.supra.share

import com.liulishuo.log.LogFacade

object ShareLogger {
    fun log(module: String?, message: String?, vararg args: Any?) {
        LogFacade.debug("Share", module, message, *args)
    }
}
