/*
 * A callable that slides the view down by its own height, read when invoked, so a view not yet
 * laid out does not move.
 */
package com.liulishuo.supra.ui.util

import android.view.View

internal class ScrollBottomOutAnimation(private val view: View, private val endCallback: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        view.animate()
            .translationY(view.height.toFloat())
            .setListener(ScrollBottomOutEndListener(endCallback)).start()
    }
}
