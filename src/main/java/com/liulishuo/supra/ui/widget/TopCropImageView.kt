/*
 * Image view that fills its padded area with the drawable and keeps the aspect ratio. Any overflow
 * is trimmed evenly from the sides or off the bottom, never from the top. The scale type is forced
 * to matrix at construction so the computed matrix takes effect. The matrix is recomputed on frame
 * changes and on every layout.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * Only the two-argument constructor exists, which is the one used by XML inflation.
 */
class TopCropImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        super.setScaleType(ImageView.ScaleType.MATRIX)
    }

    // Scales the drawable to cover the view, centred horizontally and anchored to the top.
    private fun applyTopCrop() {
        val d = drawable ?: return
        val matrix = imageMatrix

        val scaleY: Float
        val scaleX: Float
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        val drawableWidth = d.intrinsicWidth
        val drawableHeight = d.intrinsicHeight
        // Cross-multiplies to compare aspect ratios; true when the drawable is relatively wider
        // than the view. Example: a 400x200 drawable in a 300x300 view gives 120000 > 60000, scale
        // 1.5, scaled width 600, shifted left by 150.
        if (drawableWidth * viewHeight > viewWidth * drawableHeight) {
            scaleX = viewHeight.toFloat() / drawableHeight.toFloat()
            scaleY = scaleX
        } else {
            scaleX = viewWidth.toFloat() / drawableWidth.toFloat()
            scaleY = scaleX
        }
        matrix.setScale(scaleX, scaleY)
        val targetDx = scaleX * drawableWidth - viewWidth
        if (targetDx > 0) {
            matrix.postTranslate(-targetDx / 2, 0f);
        }

        imageMatrix = matrix
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyTopCrop()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Runs before super.setFrame, so width and height still hold the previous size here;
        // onLayout recomputes the matrix with the new size.
        applyTopCrop()
        return super.setFrame(l, t, r, b)
    }

}
