/*
 * Sends the bar module's logs to LogFacade under the tag "Bar": log writes at debug level, while
 * logMessage and logThrowable write at error level, with logMessage passing no throwable.
 */
package com.liulishuo.supra.bar

import com.liulishuo.log.LogFacade

object BarLogger {

  val instance: BarLogger get() = this

  @JvmStatic
  fun log(category: String?, message: String?, vararg args: Any?) {
    LogFacade.debug("Bar", category, message, *args)
  }

  fun logMessage(category: String?, message: String?, vararg args: Any?) {
    LogFacade.error("Bar", category, null, message, *args)
  }

  fun logThrowable(category: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
    LogFacade.error("Bar", category, throwable, message, *args)
  }

}
