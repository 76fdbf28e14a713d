/*
 * Builds a checkbox button drawable that shows the checked asset, tinted with the given color,
 * when checked and the unchecked asset otherwise.
 */
package com.liulishuo.llspay.ui

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt

internal fun Resources.defaultCheckboxButtonDrawable(
    @ColorInt color: Int
): Drawable {
    val checkedDrawable = (getDrawable(R.drawable.llspay_checkbox_checked) as LayerDrawable).apply {
        for (i in 0 until numberOfLayers) {
            (getDrawable(i) as? GradientDrawable)?.setColor(color)
        }
    }
    val uncheckedDrawable = getDrawable(R.drawable.llspay_checkbox_unchecked)
    return StateListDrawable().apply {
        addState(
            intArrayOf(android.R.attr.state_checked),
            checkedDrawable
        )
        // An empty state set matches every state, so it must be added after the checked entry or
        // the checked drawable would never be picked.
        addState(
            IntArray(0),
            uncheckedDrawable
        )
    }
}
