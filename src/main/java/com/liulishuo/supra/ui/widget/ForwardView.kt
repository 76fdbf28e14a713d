/*
 * Shows a row with a name, a summary, an optional red dot, and an optional forward arrow drawn at
 * the end of the summary text. The constructor reads these values from the ForwardView attributes
 * and applies them through the same public setters that callers use later, then sets fixed
 * padding.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.binding.ForwardViewBinding
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.setEndDrawable

class ForwardView : ConstraintLayout {
    constructor(
        context: Context
    ) : this(context, null, 0)

    constructor(
        context: Context,
        attr: AttributeSet?
    ) : this(context, attr, 0)

    constructor(
        context: Context,
        attr: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attr, defStyleAttr) {
        // The binding declared below is already set up at this point: with no primary constructor,
        // Kotlin runs property initializers before a secondary constructor's body, so these
        // setters can use it.
        val array = context.obtainStyledAttributes(attr, R.styleable.ForwardView)
        setName(array.getString(R.styleable.ForwardView_name))
        setSummary(array.getString(R.styleable.ForwardView_summary))
        setShowRedDot(array.getBoolean(R.styleable.ForwardView_show_red_dot, false))
        // The arrow is shown unless show_arrow is false; the red dot stays hidden unless
        // show_red_dot is true.
        setShowArrow(array.getBoolean(R.styleable.ForwardView_show_arrow, true))
        array.recycle()
        // Runs after super has applied any XML padding and replaces it with 20 dp at the sides and
        // 16 dp at the top and bottom.
        setPadding(20.dpToPxInt(), 16.dpToPxInt(), 20.dpToPxInt(), 16.dpToPxInt())
    }

    private val viewBinding = ForwardViewBinding.inflate(LayoutInflater.from(context), this)

    fun setName(text: String?) {
        viewBinding.nameText.text = text
    }

    fun setName(@StringRes resId: Int) {
        viewBinding.nameText.setText(resId)
    }

    fun setOnLongClick(listener: OnLongClickListener?) {
        setOnLongClickListener(listener)
    }

    fun setShowArrow(showArrow: Boolean) {
        if (showArrow) {
            viewBinding.summaryText.setEndDrawable(
                R.drawable.ui_ic_arrow_forward_small
            )
        } else {
            viewBinding.summaryText.setEndDrawable(null)
        }
    }

    fun setShowRedDot(showRedDot: Boolean) {
        // GONE rather than INVISIBLE, so a hidden dot takes up no space.
        viewBinding.redDot.visibility = if (showRedDot) View.VISIBLE else View.GONE
    }

    fun setSummary(summary: String?) {
        viewBinding.summaryText.text = summary
    }
}
