package com.liulishuo.supra.web

import com.liulishuo.log.LogFacade

/**
 * Sends web-module log calls to LogFacade, always under the "Web" group, and passes the tag,
 * message and format arguments through unchanged.
 */
internal object WebLog {
  @JvmStatic
  fun logInfo(tag: String?, message: String?, vararg formatArgs: Any?) =
      LogFacade.verbose("Web", tag, message, *formatArgs)

  fun logDebug(tag: String?, message: String?, vararg formatArgs: Any?) =
      LogFacade.debug("Web", tag, message, *formatArgs)

  fun logWarning(tag: String?, message: String?, vararg formatArgs: Any?) =
      LogFacade.error("Web", tag, null, message, *formatArgs)

  /**
   * This is the only method that passes a caller's throwable to LogFacade.
   */
  fun logError(tag: String?, throwable: Throwable?, message: String?, vararg formatArgs: Any?) =
      LogFacade.error("Web", tag, throwable, message, *formatArgs)

  fun logVerbose(tag: String?, message: String?, vararg formatArgs: Any?) =
      LogFacade.info("Web", tag, message, *formatArgs)

  fun logNotice(tag: String?, message: String?, vararg formatArgs: Any?) =
      LogFacade.warn("Web", tag, message, *formatArgs)
}
