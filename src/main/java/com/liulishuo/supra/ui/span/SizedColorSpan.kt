/*
 * Draws its text range with its own TextPaint instead of the line's paint, using its own size,
 * color and optional fake bold. It centers the glyphs vertically in the line. getSize sets the
 * paint's size before measuring, and draw relies on that size already being set.
 */
package com.liulishuo.supra.ui.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

class SizedColorSpan(
    private val textSize: Int = -1,
    @ColorInt private val color: Int = Color.WHITE,
    bold: Boolean = false
) : ReplacementSpan() {


    private val paint = TextPaint(Paint()).also {
        it.color = color
        it.isAntiAlias = true
        it.isFakeBoldText = bold
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        // textSize is in dp: 14 at density 2.0 becomes 28 px.
        this.paint.textSize = this.textSize * this.paint.density
        return this.paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val fontMetricsInt = this.paint.fontMetricsInt
        // Moves the baseline by the gap between the glyph center (y plus the mean of ascent and
        // descent) and the line center (top + bottom) / 2.
        val transY = y - ((y + fontMetricsInt.ascent + y + fontMetricsInt.descent) / 2 - (top + bottom) / 2)
        canvas.drawText(text, start, end, x, transY.toFloat(), this.paint)
    }

}
