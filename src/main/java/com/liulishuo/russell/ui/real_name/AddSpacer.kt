/*
 * Appends a zero-size child view with layout weight 1 to the LinearLayout on each call, so the
 * spacers split leftover space equally.
 */
package com.liulishuo.russell.ui.real_name

import android.view.View
import android.widget.LinearLayout

internal class AddSpacer(private val layout: LinearLayout) : (() -> Unit) {
    override fun invoke() {
        layout.addView(View(layout.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                /* width = */ 0,
                /* height = */ 0
            ).apply {
                weight = 1F
            }
        })
        return Unit
    }
}
