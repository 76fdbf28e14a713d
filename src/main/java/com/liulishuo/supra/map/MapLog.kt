/*
 * Forwards info messages to LogFacade at debug level and errors together with their throwable,
 * both under the "Map" category.
 */
package com.liulishuo.supra.map

import com.liulishuo.log.LogFacade

internal object MapLog {
  fun info(tag: String, message: String, vararg args: Any?) {
    LogFacade.debug("Map", tag, message, *args)
  }
  
  fun error(tag: String, e: Throwable, message: String, vararg args: Any?) {
    LogFacade.error("Map", tag, e, message, *args)
  }
}
