/*
 * Widens the gaps between groups of characters without inserting any characters. After every edit,
 * it puts a SpacerSpan on the character just before each break at offset, offset + interval, and
 * so on. SpacerSpan draws its character unchanged but reports extra width, so the gap appears
 * after that character. Existing spans are moved into place in order, and any left over are
 * removed.
 */
package com.liulishuo.russell.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import kotlin.math.max
import kotlin.math.roundToInt

class SpacingTextWatcher(private val spanWidth: Int, private val offset: Int, private val interval: Int) : TextWatcher {
  override fun afterTextChanged(s: Editable?) {
    if (s == null) {
      return
    }
    val spans = s.getSpans(0, s.length, SpacerSpan::class.java)
    var index = -1
    // For example, with offset 3, interval 4 and length 11, the loop runs i over 0..2, giving
    // breaks 3, 7 and 11, so spans sit on indexes 2, 6 and 10. With length 2, pos 3 exceeds the
    // length and no span is set.
    for (i in 0..(max(s.length - offset, 0) / interval)) {
      val pos = i * interval + offset
      if (pos <= 0) {
        continue
      }
      if (pos > s.length) {
        break
      }
      // The span covers one character ending at pos.
      val position = pos - 1
      // Reuses the next unused existing span where there is one. Setting a span that is already
      // attached only moves it.
      s.setSpan(spans.getOrNull(index + 1) ?: SpacerSpan(spanWidth), position, position + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      index += 1
    }
    // Spans beyond those reused are dropped, for example after text is deleted.
    spans.drop(index + 1).forEach { span ->
      s.removeSpan(span)
    }
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
  }

  class SpacerSpan(private val extraWidth: Int) : ReplacementSpan() {
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
      canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    /**
     * The reported width is the character's measured width plus extraWidth, while draw paints only
     * the character, which leaves the space after it.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
      return paint.measureText(text, start, end).roundToInt() + extraWidth
    }

  }
}
