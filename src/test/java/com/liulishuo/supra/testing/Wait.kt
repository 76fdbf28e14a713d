package com.liulishuo.supra.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Waits for the app's background threads (OkHttp, Rx, ARouter) while the main looper runs. */
object Wait {

  /** Idles the main looper until [value] gives a non-null answer, or fails after [timeoutMillis]. */
  fun <T : Any> forValue(timeoutMillis: Long = 10_000, value: () -> T?): T {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (true) {
      shadowOf(Looper.getMainLooper()).idle()
      value()?.let { return it }
      if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting")
      Thread.sleep(20)
    }
  }

  fun until(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    forValue(timeoutMillis) { true.takeIf { condition() } }
  }
}
