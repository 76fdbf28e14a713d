package com.liulishuo.optimizer.crash

import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * Keeps the app alive after a crash on the main thread: the main looper is run inside a catch, so
 * an exception thrown by a message is logged and the loop goes on. RECOVER_ONCE (the default)
 * recovers from the first such crash only and lets the next one reach the uncaught-exception
 * handler; RECOVER_INFINITE recovers from every one.
 */
object CrashOptimizer {
    private const val TAG = "CrashOptimizer"

    @Volatile
    private var mode: RecoverMode? = null

    @JvmStatic
    fun init(recoverMode: RecoverMode?) {
        if (mode != null) return
        mode = recoverMode ?: RecoverMode.RECOVER_ONCE
        Handler(Looper.getMainLooper()).post { loopWithRecovery() }
    }

    private fun loopWithRecovery() {
        var recovered = 0
        while (true) {
            try {
                Looper.loop()
                return
            } catch (e: Throwable) {
                if (mode == RecoverMode.RECOVER_ONCE && recovered > 0) throw e
                recovered++
                Log.e(TAG, "recovered from a crash on the main thread", e)
            }
        }
    }
}
