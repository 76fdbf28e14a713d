package com.liulishuo.thanossdk

import com.liulishuo.thanossdk.utils.ThanosSelfLog
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the HTTP calls in flight, so that log uploads wait until the app's own requests are done.
 * The callback set while calls run is run once when the count drops back to zero.
 */
object TaskTracker {
  private val running = AtomicInteger()

  @Volatile
  private var callback: Runnable? = null

  fun isIdle(): Boolean = running.get() <= 0

  fun setCallback(callback: Runnable?) {
    this.callback = callback
  }

  fun increase() {
    ThanosSelfLog.verbose("TaskTracker", ApiCallCounterIncreaseLog(running.incrementAndGet()))
  }

  fun decrease() {
    val newValue = running.decrementAndGet()
    ThanosSelfLog.verbose("TaskTracker", ApiCallCounterDecreaseLog(newValue))
    if (newValue <= 0) {
      running.compareAndSet(newValue, 0)
      callback?.run()
    }
  }
}
