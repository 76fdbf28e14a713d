/*
 * Forwards log calls to LogFacade under the "Provider" category, passing tag, message, throwable
 * and arguments through unchanged; unlike AppLogger, it has no warn method.
 */
package com.liulishuo.supra

import com.liulishuo.log.LogFacade

object ProviderLogger {
  fun debug(tag: String?, msg: String?, vararg args: Any?) {
    LogFacade.debug("Provider", tag, msg, *args)
  }

  fun info(tag: String?, msg: String?, vararg args: Any?) {
    LogFacade.info("Provider", tag, msg, *args)
  }

  fun error(tag: String?, th: Throwable?, msg: String?, vararg args: Any?) {
    LogFacade.error("Provider", tag, th, msg, *args)
  }
}
