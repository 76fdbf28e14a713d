/*
 * A six-character numeric code field that draws itself as six rounded cells with one bold
 * character centred in each, outlining the cell where the next character will go. The selection is
 * forced to the end, so editing only appends or deletes at the end. A long press shows a "paste"
 * popup near the last touch point; tapping it replaces the text with the clipboard's first item.
 * The instance and its companion share the popup reference and dismiss runnable, so at most one
 * popup exists and it closes after 2000 ms, on a new long press, or on detach.
 */
package com.liulishuo.supra.login.widget

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.InputFilter
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.liulishuo.supra.login.R
import com.liulishuo.supra.ui.util.dpToPx
import com.liulishuo.supra.ui.util.dpToPxInt

class GridEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

  private val fillPaint = Paint().apply {
    color = ContextCompat.getColor(context, R.color.ui_fill_secondary)
    style = Paint.Style.FILL_AND_STROKE
    strokeCap = Paint.Cap.ROUND
    isAntiAlias = true
  }
  private val strokePaint = Paint().apply {
    color = ContextCompat.getColor(context, R.color.ui_fill_secondary)
    style = Paint.Style.STROKE
    strokeCap = Paint.Cap.ROUND
    isAntiAlias = true
    strokeWidth = 1.dpToPx()
    color = ContextCompat.getColor(context, R.color.ui_fill_tertiary)
  }
  private val textPaint = Paint().apply {
    isAntiAlias = true
    textSize = 32.dpToPx()
    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    color = ContextCompat.getColor(context, R.color.black)
  }

  /**
   * One width per character, sized to match the six-character length filter.
   */
  private val textWidths: FloatArray = FloatArray(6)
  private val dismissRunnable by lazy { Runnable { onDismissTimeout() } }
  /**
   * Fixed height of each drawn cell; cells sit against the bottom of the view.
   */
  private val cellHeight: Float = 64.dpToPx()
  private val cellGap: Float = 15.dpToPx()
  private val textBounds: Rect = Rect()
  /**
   * Horizontal position of the latest touch, used as the popup's x offset.
   */
  private var touchX: Float = 0f

  // Read when pasting, so a code copied after the view is created is the one pasted
  private val clipText: CharSequence?
    get() = (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
        ?.primaryClip
        ?.takeIf { it.itemCount >= 1 }
        ?.getItemAt(0)
        ?.text

  private var popupWindow: PopupWindow? = null

  private val longClickListener = View.OnLongClickListener { v -> showPastePopup(this@GridEditText, context, v) }

  init {
    // setText also runs this filter, so pasted text longer than six characters is cut to its first
    // six.
    filters = arrayOf(InputFilter.LengthFilter(6))
    setOnLongClickListener(longClickListener)
    inputType = EditorInfo.TYPE_CLASS_NUMBER
    isFocusableInTouchMode = true
    isCursorVisible = false
    isFocusable = true

    requestFocus()
  }

  private fun onDismissTimeout() {
    dismissPopup()
  }

  private fun dismissPopup() {
    // Cancelling the pending timer first stops an old timeout from closing a popup shown later.
    removeCallbacks(dismissRunnable)
    popupWindow?.dismiss()
    popupWindow = null
  }

  override fun onDetachedFromWindow() {
    dismissPopup()
    super.onDetachedFromWindow()
  }

  override fun onDraw(canvas: Canvas) {
    val chooseCode = text ?: return
    val textLength = chooseCode.length

    textPaint.getTextWidths(chooseCode, 0, textLength, textWidths)
    textPaint.getTextBounds(chooseCode.toString(), 0, textLength, textBounds)

    // Example: 1080 px wide with a 45 px gap gives (1080 - 225) / 6 = 142.5 px per cell, and cell
    // i starts at 187.5 * i.
    val cellWidth = (measuredWidth - cellGap * 5) / 6
    val cellHeight = measuredHeight

    // Six cells; the cell at the next input position is drawn outlined
    (0 until 6).forEach { i ->
      val left = (cellWidth + cellGap) * i
      // With three characters, cell 3 is outlined; at six, no index matches and all cells are
      // filled.
      val paint = if (i == textLength) strokePaint else fillPaint

      // A 3 px inset on every side keeps the rounded edges and outline inside each cell.
      canvas.drawRoundRect(
          left + 3.0f,
          cellHeight - this.cellHeight + 3.0f,
          left + cellWidth - 3.0f,
          cellHeight - 3.0f,
          8.dpToPx(),
          8.dpToPx(),
          paint
      )
    }

    // One character centered in each cell
    (0 until textLength).forEach { i ->
      canvas.drawText(
          chooseCode,
          i,
          i + 1,
          (cellWidth - this.textWidths[i]) / 2 + i * (cellWidth + cellGap),
          cellHeight / 2 - textBounds.exactCenterY(),
          textPaint
      )
    }
  }

  // Keeps the selection pinned at the end of the text
  override fun onSelectionChanged(selStart: Int, selEnd: Int) {
    // Calling setSelection re-enters this method with both ends at the length, which then reaches
    // super.
    val text = text
    if (text != null && (selStart != text.length || selEnd != text.length)) {
      setSelection(text.length, text.length)
      return
    }
    super.onSelectionChanged(selStart, selEnd)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Stored before default handling so the long-press listener sees this position.
    touchX = event.x
    return super.onTouchEvent(event)
  }

  companion object {

    private fun pasteClipText(view: TextView, grid: GridEditText, popupWindow: PopupWindow, v: View) {
      grid.setText(grid.clipText)
      popupWindow.dismiss()
    }

    /**
     * Returning true consumes the long press, so the default long-press handling does not run.
     */
    private fun showPastePopup(grid: GridEditText, context: Context, v: View): Boolean {
      grid.dismissPopup()
      val popupWindow = PopupWindow(grid.context)
      grid.popupWindow = popupWindow
      val padding = 15.dpToPxInt()
      val view = TextView(grid.context).apply {
        text = context.getString(R.string.login_paste)
        setBackgroundColor(Color.WHITE)
        setPadding(padding, padding, padding, padding)
        setOnClickListener { pasteClipText(this, grid, popupWindow, it) }
      }
      popupWindow.contentView = view
      // The drop-down sits below the view; an offset of minus two view heights puts its top one
      // view height above the view.
      popupWindow.showAsDropDown(grid, grid.touchX.toInt(), -2 * grid.measuredHeight)
      grid.postDelayed(grid.dismissRunnable, 2000)
      return true
    }

  }

}
