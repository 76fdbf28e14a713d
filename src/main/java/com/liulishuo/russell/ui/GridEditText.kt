/*
 * Replaces EditText's own text drawing with a row of underlined cells, centering one glyph per
 * cell and highlighting the underlines of filled cells. The caret is held at the end, so digits
 * are only added or removed there. onTouchEvent records the touch x that the long-click handler
 * uses to place a paste popup. That popup closes on its timer, on the next long click, on detach,
 * or after pasting.
 */
package com.liulishuo.russell.ui

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/**
 * Six-cell numeric input that draws each digit centered above its own underline
 * and offers a paste popup on long click.
 */
class GridEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    companion object

    /**
     * Sets both the cell count and the length filter; charWidths is sized to match, since onDraw
     * indexes it once per character.
     */
    private val charLimit = 6
    private val letterSpacing =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics)
    val underlinePaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.gray_middle)
        strokeCap = Paint.Cap.ROUND
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            resources.displayMetrics
        )
        style = Paint.Style.STROKE
    }

    /**
     * Copies the base stroke and takes its color from the theme attribute
     * russell_buttonBackgroundColor, falling back to correct_green when the theme cannot resolve
     * it.
     */
    val highlightUnderlinePaint = Paint(underlinePaint).apply {
        color = context
            .let {
                context.theme?.let {
                    val tv = TypedValue()
                    if (it.resolveAttribute(
                            R.attr.russell_buttonBackgroundColor,
                            tv,
                            true
                        )
                    ) tv else null
                }
                    ?.data
                    ?: ContextCompat.getColor(it, R.color.correct_green)
            }
    }

    /**
     * Lifts the underline off the bottom edge so the centered 2dp stroke is not cut off.
     */
    private val underlineOffset =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

    private val textPaint = Paint().apply {
        isAntiAlias = true
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, resources.displayMetrics)
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        color = ContextCompat.getColor(context, R.color.black)
    }

    private val charWidths = FloatArray(6)
    private val textBounds: Rect = Rect()

    private var popupWindow: PopupWindow? = null


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val text = text ?: return
        val length = text.length
        textPaint.getTextWidths(text, 0, length, charWidths)
        textPaint.getTextBounds(text.toString(), 0, length, textBounds)
        // Example: a width of 1080 px with 45 px spacing gives (1080 - 5 × 45) / 6 = 142.5 px
        // cells, and cell i starts at i × 187.5 px.
        val charCellWidth = (measuredWidth - letterSpacing * (charLimit - 1)) / charLimit
        val textHeight = (measuredHeight).toFloat()

        for (i in 0 until charLimit) {
            val lineStartX = i * (letterSpacing + charCellWidth)
            canvas.drawLine(
                lineStartX,
                textHeight - underlineOffset,
                lineStartX + charCellWidth,
                textHeight - underlineOffset,
                if (i >= length) underlinePaint else highlightUnderlinePaint
            )
        }

        for (i in 0 until length) {
            val startX = (letterSpacing + charCellWidth) * i + (charCellWidth - charWidths[i]) / 2
            val start = i
            val end = i + 1
            // exactCenterY is negative for glyphs above the baseline, so this baseline puts the
            // middle of the whole string's bounds at mid-height.
            val startY = measuredHeight / 2 - textBounds.exactCenterY()
            canvas.drawText(text, start, end, startX, startY, textPaint)
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val text = text
        if (text != null) {
            // Any other selection is forced back to the end; setSelection re-enters this method,
            // which then passes the end-only selection to super.
            if (selStart != text.length || selEnd != text.length) {
                setSelection(
                    text.length,
                    text.length
                )
                return
            }
        }

        super.onSelectionChanged(selStart, selEnd)
    }

    private fun dismissPopup() {
        // Cancels the pending timeout first, so an older timer cannot close a popup opened later.
        removeCallbacks(dismissPopupTask )
        popupWindow?.also {
            it.dismiss()
            popupWindow = null
        }
    }

    private var touchX: Float = 0f

    override fun onDetachedFromWindow() {
        dismissPopup()
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Recorded before super, so the long-click handler sees the x of the latest event.
        touchX = event.x
        return super.onTouchEvent(event)
    }

    private val longClickListener = object : OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            dismissPopup()

            PopupWindow(this@GridEditText.context)
                .also { popupWnd ->
                    this@GridEditText.popupWindow = popupWnd
                    popupWnd.contentView = TextView(this@GridEditText.context).apply {
                        text = "粘贴"
                        setBackgroundColor(Color.WHITE)
                        val padding = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            15f,
                            this@GridEditText.resources.displayMetrics
                        )
                            .roundToInt()

                        setPadding(padding, padding, padding, padding)
                        setOnClickListener {
                            // Replaces the whole text with the clipboard text, cut to six
                            // characters by the length filter; with nothing to paste, the field is
                            // cleared.
                            this@GridEditText.setText(getTextFromClipboard())
                            popupWnd.dismiss()
                        }
                    }

                    // showAsDropDown places the popup below the view, so an offset of minus two
                    // heights lifts its top to one view height above the view, at the touch x.
                    popupWnd.showAsDropDown(
                        this@GridEditText,
                        (touchX).toInt(),
                        measuredHeight * -2
                    )

                    postDelayed(dismissPopupTask, 2000)
                }

            // Consuming the long press keeps EditText's default selection handling from starting.
            return true
        }
    }

    /**
     * Null when there is no clipboard service, no clip, no items, or a first item without text.
     */
    @SuppressLint("ServiceCast")
    private fun getTextFromClipboard(): CharSequence? =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
            ?.primaryClip
            ?.takeIf { it.itemCount >= 1 }
            ?.getItemAt(0)
            ?.text

    @SuppressLint("ClickableViewAccessibility")
    private val dismissPopupTask = Runnable {
        dismissPopup()
    }

    /**
     * Placed after the property initializers so longClickListener is already set when it is
     * registered.
     */
    init {
        // Assigning filters replaces any set from XML, leaving only the six-character limit.
        filters = arrayOf(InputFilter.LengthFilter(charLimit))
        inputType = InputType.TYPE_CLASS_NUMBER
        isFocusable = true
        isFocusableInTouchMode = true
        isCursorVisible = false

        setOnLongClickListener(longClickListener)
    }
}
