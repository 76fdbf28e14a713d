/*
 * Sends login-module messages to LogFacade under the "Login" module; errors are passed on without
 * a throwable.
 */
package com.liulishuo.supra.login

import com.liulishuo.log.LogFacade

internal object LoginLog {
    private const val MODULE = "Login"

    fun logInfo(tag: String?, message: String?, vararg args: Any?) {
        LogFacade.debug(MODULE, tag, message, *args)
    }

    fun logError(tag: String?, message: String?, vararg args: Any?) {
        LogFacade.error(MODULE, tag, null, message, *args)
    }
}
