/*
 * Implements Threading by posting each block as a Runnable to one of two lazily created Handlers:
 * one on the main looper and one on a private worker thread.
 */
package com.liulishuo.llspay

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object DefaultThreading : Threading {
    override fun runOnMainThread(block: () -> Unit) {
        mainThread.post(InvokeRunnable(block))
    }

    override fun runOnWorker(block: () -> Unit) {
        worker.post(InvokeRunnable(block))
    }

    // Background handler backed by its own started HandlerThread
    val worker: Handler by lazy {
        // The HandlerThread must be started before its looper is read to build the worker Handler.
        val t = HandlerThread("llspay-worker")
        t.start()
        Handler(t.looper)
    }

    val mainThread: Handler by lazy { Handler(Looper.getMainLooper()) }
}
