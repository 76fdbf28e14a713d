package com.liulishuo.supra.center.performance

import android.os.SystemClock
import com.liulishuo.supra.center.track.SensorsAnalytics

/**
 * Measures a cold launch, from the process start to the first screen the user can use (home, or
 * login). A launch that waits on the user, such as the agreement sheet, is not measured.
 */
object ColdLaunchTracer {
    private var startTime = 0L
    private var tracking = false

    @Synchronized
    fun startTracking() {
        startTime = SystemClock.elapsedRealtime()
        tracking = true
    }

    @Synchronized
    fun stopTracking() {
        tracking = false
    }

    /** Reports the launch once, with the screen it ended on. */
    @Synchronized
    fun reportLaunch(isHome: Boolean) {
        if (!tracking) return
        tracking = false
        SensorsAnalytics.trackEventWithPairs(
            "AppColdLaunch",
            "duration" to SystemClock.elapsedRealtime() - startTime,
            "target_page" to if (isHome) "home" else "login"
        )
    }
}
