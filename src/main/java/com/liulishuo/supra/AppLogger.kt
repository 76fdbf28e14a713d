/*
 * Forwards each app log call to LogFacade under the fixed "App" category, passing tag, message and
 * format arguments through unchanged.
 */
package com.liulishuo.supra

import com.liulishuo.log.LogFacade

object AppLogger {
  fun debug(tag: String?, msg: String?, vararg args: Any?) {
    LogFacade.debug("App", tag, msg, *args)
  }

  /**
   * Uses LogFacade.error with a null throwable, since no separate warning call is made here.
   */
  fun warn(tag: String?, msg: String?, vararg args: Any) {
    LogFacade.error("App", tag, null, msg, *args)
  }

  fun error(tag: String?, th: Throwable?, msg: String?, vararg args: Any?) {
    LogFacade.error("App", tag, th, msg, *args)
  }

  fun info(tag: String?, msg: String?, vararg args: Any?) {
    LogFacade.info("App", tag, msg, *args)
  }
}
