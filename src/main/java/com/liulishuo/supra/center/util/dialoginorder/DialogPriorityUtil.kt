/*
 * Shows queued dialogs one at a time in priority order. enqueueAndShow adds a wrapper to a
 * priority queue. When nothing is showing, it polls the head, shows it and hooks its dismissal so
 * the next dialog follows. Registering with an activity clears the queue and the flag when that
 * activity is destroyed.
 */
package com.liulishuo.supra.center.util.dialoginorder

import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.PriorityQueue

/**
 * 维护Dialog的展示优先级
 */
object DialogPriorityUtil : LifecycleObserver {

    private val pendingDialogs = PriorityQueue<DialogWrapper>()

    /**
     * Lets at most one queued dialog show at a time. It is cleared from the dismiss callback and on destroy.
     */
    private var dialogShowing: Boolean = false

    @MainThread
    fun register(appCompatActivity: AppCompatActivity) {
        appCompatActivity.lifecycle.addObserver(this)
    }

    @MainThread
    fun enqueueAndShow(dialogWrapper: DialogWrapper? = null) {
        if (null != dialogWrapper) {
            pendingDialogs.offer(dialogWrapper)
        }

        if (dialogShowing) {
            return
        }

        // The queue is polled only when no dialog is up, so a later wrapper with a smaller number
        // can still jump ahead of ones already waiting.
        val next = pendingDialogs.poll()
        if (next == null) {
            return
        }

        dialogShowing = true
        // A dialog that is already visible is not shown again, but it still gets the dismiss hook,
        // so closing it advances the queue.
        if (!next.isShowing()) {
            next.show()
        }

        next.setOnDismissCallback {
            dialogShowing = false
            enqueueAndShow()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        pendingDialogs.clear()
        dialogShowing = false
    }
}
