/*
 * Runs a block on the main thread: it runs at once if the caller is already on the main looper,
 * and otherwise it is wrapped in a Runnable and posted through mainLooperHandler.
 */
package com.liulishuo.russell

import android.os.Looper

internal object MainLooperRunner : (() -> Unit) -> Unit {
  override fun invoke(block: () -> Unit) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      block()
    } else {
      mainLooperHandler.post(MainLooperTask(block))
    }
  }

  private class MainLooperTask(
    private val block: () -> Unit
  ): Runnable {
    override fun run() {
      block()
    }
  }
}
