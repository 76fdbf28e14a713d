/*
 * Animator listener that runs the optional callback in onAnimationEnd; with a null callback it
 * does nothing.
 */
package com.liulishuo.supra.ui.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ScrollBottomOutEndListener(private val endCallback: (() -> Unit)?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        endCallback?.invoke()
    }
}
