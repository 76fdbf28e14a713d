/*
 * Forwards scorer log calls to LogFacade under the "Scorer" category with tag, message and format
 * arguments. logVerbose and logDebug both write at debug level, while logInfo writes at verbose
 * level.
 */
package com.liulishuo.supra.scorer

import com.liulishuo.log.LogFacade

object ScorerLogger {
  fun logVerbose(tag: String?, msg: String?, vararg args: Any?) {
    LogFacade.debug("Scorer", tag, msg, *args)
  }

  fun logDebug(tag: String?, msg: String?, vararg args: Any?) {
    LogFacade.debug("Scorer", tag, msg, *args)
  }

  fun logError(tag: String?, throwable: Throwable?, msg: String?, vararg args: Any?) {
    LogFacade.error("Scorer", tag, throwable, msg, *args)
  }

  fun logInfo(tag: String?, msg: String?, vararg args: Any?) {
    LogFacade.verbose("Scorer", tag, msg, *args)
  }
}
