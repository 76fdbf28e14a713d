/*
 * Title bar with a back icon and a title text, set up from XML attributes and changeable at
 * runtime through its setters. Init applies the title, back icon, back tint and title colour from
 * the styled attributes. It then pads the top by the status bar height, so the bar's content
 * clears that area. titleView exposes the underlying TextView for changes the setters don't cover.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.binding.TitleViewBinding
import com.liulishuo.supra.ui.util.DisplayUtils
import com.liulishuo.supra.ui.util.getColor2

class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated before init runs, so the setters called from init can reach the child views.
     */
    private val viewBinding = TitleViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TitleView).apply {
            // An absent title attribute gives null, which clears the text.
            setTitle(getString(R.styleable.TitleView_title))
            // A missing back drawable is ignored by setBackIcon, which keeps whatever icon the
            // layout file sets.
            setBackIcon(getDrawable(R.styleable.TitleView_backSrc))
            // Both the back tint and the title colour fall back to the primary font colour when
            // the XML does not set them.
            setBackTint(
                ColorStateList.valueOf(
                    getColor(R.styleable.TitleView_backTint, getColor2(R.color.ui_font_primary))
                )
            )
            setTitleColor(
                getColor(R.styleable.TitleView_titleColor, getColor2(R.color.ui_font_primary))
            )

        }.recycle()
        // Replaces all four paddings, including any set in XML, leaving only a top padding equal
        // to the status bar height.
        setPadding(
            0,
            DisplayUtils.getStatusBarHeight(resources),
            0,
            0
        )
    }

    fun setBackClickListener(listener: () -> Unit) {
        // Replaces any earlier back listener, because a view keeps only one click listener.
        viewBinding.backIcon.setOnClickListener {
            listener()
        }
    }

    fun setBackIcon(backIcon: Drawable?) {
        backIcon?.apply {
            viewBinding.backIcon.setImageDrawable(this)
        }
    }

    fun setBackTint(tintColor: ColorStateList) {
        viewBinding.backIcon.imageTintList = tintColor
    }

    fun setTitle(titleText: String?) {
        viewBinding.titleText.text = titleText
    }

    fun setTitleColor(@ColorInt color: Int) {
        viewBinding.titleText.setTextColor(color)
    }

    val titleView: TextView
        get() = viewBinding.titleText

}
