package com.liulishuo.optimizer.crash

import android.os.Looper
import android.util.Log

/**
 * Keeps the app alive after a crash on the main thread: the main thread gets its own
 * uncaught-exception handler, which logs the crash and runs the main looper again. RECOVER_ONCE
 * (the default) recovers from the first crash only and hands the next one to the handler that was
 * there before; RECOVER_INFINITE recovers from every one.
 */
object CrashOptimizer {
    private const val TAG = "CrashOptimizer"

    @Volatile
    private var mode: RecoverMode? = null

    private var recovered = 0

    @JvmStatic
    fun init(recoverMode: RecoverMode?) {
        if (mode != null) return
        mode = recoverMode ?: RecoverMode.RECOVER_ONCE
        val mainThread = Looper.getMainLooper().thread
        // Without a handler of its own the thread answers with its group, which passes the crash
        // on to the default handler.
        val previous = mainThread.uncaughtExceptionHandler
        mainThread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, error ->
            recover(thread, error, previous)
        }
    }

    private fun recover(thread: Thread, error: Throwable, previous: Thread.UncaughtExceptionHandler?) {
        var crash = error
        while (mode == RecoverMode.RECOVER_INFINITE || recovered == 0) {
            recovered++
            Log.e(TAG, "recovered from a crash on the main thread", crash)
            try {
                Looper.loop()
                return
            } catch (e: Throwable) {
                crash = e
            }
        }
        previous?.uncaughtException(thread, crash)
    }
}
