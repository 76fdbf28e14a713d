/*
 * Draws a stretch of text over an optional rounded background and in an optional text color, as a
 * replacement span. getSize reports the measured text width and copies the paint's font metrics,
 * so the line keeps its normal height. draw fills the background from ascent to descent and then
 * draws the text, restoring the paint color after each change.
 */
package com.liulishuo.supra.ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.abs

open class RoundBackgroundSpan(
  private val hasTextColor: Boolean = false,
  private val textColor: Int = Color.WHITE,
  private val hasBackground: Boolean = false,
  private val backgroundColor: Int = Color.WHITE,
  private val cornerRadius: Float = 0f
) : ReplacementSpan() {

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) {
    // The background is drawn only when it is enabled and its color is not white.
    if(hasBackground && backgroundColor != Color.WHITE) {
      val formerColor = paint.color
      val height = paint.fontMetrics.descent + abs(paint.fontMetrics.ascent)
      // ascent is negative, so this is the glyph top: with y 40, ascent -30 and descent 8, the
      // rect spans from 10 to 48.
      val baseline = y + paint.fontMetrics.ascent
      backgroundRect.set(x, baseline, x + paint.measureText(text, start, end).toInt(), baseline + height)

      paint.color = backgroundColor
      canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint)
      paint.color = formerColor
    }

    if(hasTextColor) {
      val formerColor = paint.color
      paint.color = textColor
      canvas.drawText(text, start, end, x, y.toFloat(), paint)
      paint.color = formerColor
    } else {
      canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
  }

  override fun getSize(
    paint: Paint,
    text: CharSequence?,
    start: Int,
    end: Int,
    fm: Paint.FontMetricsInt?
  ): Int {
    val totalSize = Math.round(paint.measureText(text, start, end))
    val metrics = paint.fontMetricsInt
    fm?.apply {
      top = metrics.top
      ascent = metrics.ascent
      descent = metrics.descent
      bottom = metrics.bottom
    }
    return totalSize
  }

  /**
   * One rect is reused by every draw call instead of being allocated per call.
   */
  private val backgroundRect: RectF = RectF()
}
