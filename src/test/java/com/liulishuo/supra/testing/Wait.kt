package com.liulishuo.supra.testing

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Waits for the app's background threads (OkHttp, Rx, ARouter) while the main looper runs. */
object Wait {

  /**
   * Idles the main looper until [value] gives a non-null answer, or fails after [timeoutMillis].
   * With [clockStepMillis], the looper's clock moves on by that much each round, so delayed work runs.
   */
  fun <T : Any> forValue(timeoutMillis: Long = 30_000, clockStepMillis: Long = 0, value: () -> T?): T {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (true) {
      shadowOf(Looper.getMainLooper()).run { if (clockStepMillis > 0) idleFor(Duration.ofMillis(clockStepMillis)) else idle() }
      value()?.let { return it }
      if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting")
      Thread.sleep(20)
    }
  }

  fun until(timeoutMillis: Long = 30_000, clockStepMillis: Long = 0, condition: () -> Boolean) {
    forValue(timeoutMillis, clockStepMillis) { true.takeIf { condition() } }
  }
}
