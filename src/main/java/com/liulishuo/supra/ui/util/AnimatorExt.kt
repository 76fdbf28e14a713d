/*
 * Starts a ValueAnimator right away and cancels it when the given lifecycle reaches ON_DESTROY.
 */
package com.liulishuo.supra.ui.util

import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

fun ValueAnimator.startWithLifecycle(lifecycle: Lifecycle) {
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            cancel()
        }
    })

    start()
}
