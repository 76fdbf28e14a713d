package com.liulishuo.russell.ui.real_name

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/**
 * The resources' sizes and colours, with dp converted to pixels at their display density.
 */
class Dimensions(private val resources: Resources) {
    fun dp(value: Float): Float = value * resources.displayMetrics.density

    fun getColor(@ColorRes id: Int): Int = resources.getColor(id, null)

    fun getDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
}

val Resources.dimensions: Dimensions
    get() = Dimensions(this)
