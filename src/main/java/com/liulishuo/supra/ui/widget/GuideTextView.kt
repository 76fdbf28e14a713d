/*
 * Shows tip text with an arrow icon in a vertical layout, taking the first text from the tipsText
 * attribute. setArrowType later replaces that text from a string resource and positions the arrow
 * at the left, at the right or in the center.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.binding.GuideViewBinding
import com.liulishuo.supra.ui.util.dpToPxInt

@Suppress("MagicNumber")
class GuideTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val viewBinding = GuideViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Because the children are stacked vertically, the horizontal gravity set in setArrowType
        // decides where the arrow sits across the width.
        orientation = VERTICAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.GuideTextView)
        viewBinding.tipsText.text = array.getString(R.styleable.GuideTextView_tipsText)
        array.recycle()
    }

    fun setArrowType(@StringRes id: Int, arrowType: Int) {
        // Fresh params are built on every call, so margins from an earlier call never carry over.
        // Type 1 puts the arrow at the left with a 20 dp left margin, 3 puts it at the right with
        // a 20 dp right margin, and any other value, such as 2, centers it with no margin.
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        when (arrowType) {
            1 -> {
                layoutParams.gravity = Gravity.LEFT
                layoutParams.setMargins(20.dpToPxInt(), 0, 0, 0)
            }
            3 -> {
                layoutParams.gravity = Gravity.RIGHT
                layoutParams.setMargins(0, 0, 20.dpToPxInt(), 0)
            }
            else -> {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        viewBinding.arrowIcon.layoutParams = layoutParams
        viewBinding.tipsText.setText(id)
    }
}
