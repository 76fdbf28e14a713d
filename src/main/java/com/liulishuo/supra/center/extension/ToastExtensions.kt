/*
 * Sends every toast helper to ToastExtensions.showToast. It drops null or empty text and shows a
 * short toast with the application context. The toast is shown directly on the main thread, or
 * posted to it from any other thread through a Handler made lazily on first use.
 */
package com.liulishuo.supra.center.extension

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.liulishuo.supra.center.AppContext

/** Short toasts, shown on the main thread from any thread. */
object ToastExtensions {
    /**
     * Bound to the main looper, so a posted toast runs there whichever thread posts it.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun showToast(@StringRes resId: Int) {
        showToast(AppContext.getString(resId))
    }

    fun showToast(message: CharSequence?) {
        if (message.isNullOrEmpty()) return
        // Calls from other threads are posted, so their toast shows after the main thread's
        // current work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.application, message, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(AppContext.application, message, Toast.LENGTH_SHORT).show() }
        }
    }
}

fun @receiver:StringRes Int.showToast() = ToastExtensions.showToast(this)

fun Context.showToast(@StringRes resId: Int, vararg formatArgs: Any?) =
    ToastExtensions.showToast(getString(resId, *formatArgs))

fun Context.showToast(message: CharSequence?) = ToastExtensions.showToast(message)

/**
 * Formats through AppContext, not through the fragment's own context.
 */
fun Fragment.showToast(@StringRes resId: Int, vararg formatArgs: Any?) =
    ToastExtensions.showToast(AppContext.getFormattedString(resId, *formatArgs))

fun Fragment.showToast(message: CharSequence?) = ToastExtensions.showToast(message)

fun toast(@StringRes resId: Int, vararg formatArgs: Any?) =
    ToastExtensions.showToast(AppContext.getFormattedString(resId, *formatArgs))
