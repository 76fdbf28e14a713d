/*
 * Wraps android.util.Log under one tag and writes only while enable is true; AppConfig.init sets
 * enable from its configuration, so nothing is logged before init.
 */
package com.liulishuo.appconfig.core

import android.util.Log

internal object AppConfigLogger {
  const val TAG = "AppConfig.core"

  var enable = false

  fun debug(msg: String) {
    if (enable) {
      Log.d(TAG, msg)
    }
  }

  fun error(msg: String) {
    if (enable) {
      Log.e(TAG, msg)
    }
  }

  fun errorWithThrowable(msg: String, throwable: Throwable) {
    if (enable) {
      Log.e(TAG, msg, throwable)
    }
  }

  fun warn(msg: String) {
    if (enable) {
      Log.w(TAG, msg)
    }
  }

}
