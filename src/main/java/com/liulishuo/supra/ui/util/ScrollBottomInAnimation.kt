/*
 * A callable that slides the view back to translationY 0 and, when the animation ends, runs the
 * optional callback.
 */
package com.liulishuo.supra.ui.util

import android.view.View

internal class ScrollBottomInAnimation(
    private val view: View,
    private val endCallback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        view.animate()
            .translationY(0f)
            .setListener(
                ScrollBottomInEndListener(endCallback)
            ).start()
    }
}
