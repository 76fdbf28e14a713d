/*
 * Image view that applies a color matrix filter, built from ColorMatrixValues at construction, to
 * everything it draws; any later colorFilter assignment replaces it.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class GrayImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        colorFilter = ColorMatrixColorFilter(ColorMatrix(ColorMatrixValues.getValues()))
    }
}
