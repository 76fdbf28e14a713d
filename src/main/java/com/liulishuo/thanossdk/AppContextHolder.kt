/*
 * Keeps one process-wide Context; getContext returns null until setContext has been called.
 */
package com.liulishuo.thanossdk

import android.content.Context

internal class AppContextHolder {

  companion object {

    private var appContext: Context? = null

    fun getContext(): Context? = appContext

    fun setContext(context: Context) {
      appContext = context.applicationContext
    }
  }
}
