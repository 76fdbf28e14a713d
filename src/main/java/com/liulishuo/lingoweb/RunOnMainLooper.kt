/*
 * Runs the block at once on the main thread, otherwise posts it to mainHandler.
 */
package com.liulishuo.lingoweb

import android.os.Looper

internal inline fun runOnMainLooper(crossinline block: () -> Unit) {
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        block()
    } else {
        mainHandler.post {
            block()
        }
    }
}
