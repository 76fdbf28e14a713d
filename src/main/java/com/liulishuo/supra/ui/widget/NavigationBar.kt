/*
 * Top bar with start icons and text, a title, end icons and text, and a divider, all held in one
 * inflated binding. Its init passes the XML attributes through the same setters that callers use
 * later. It then pads the top by the status bar height so the content sits below the status bar.
 * Every other method passes one value or click listener to one child view, so calls made after
 * construction overwrite what the attributes set.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.withStyledAttributes
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.binding.NavigationBarBinding
import com.liulishuo.supra.ui.util.DisplayUtils

class NavigationBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val viewBinding = NavigationBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The start icon is applied only when its attribute is present, so otherwise the layout's
        // default drawable stays. The end icon, end text and title are always set, so a missing
        // attribute clears them to null.
        context.withStyledAttributes(attrs, R.styleable.NavigationBar) {
            getDrawable(R.styleable.NavigationBar_startMainIcon)?.let {
                setStartMainIcon(it)
            }
            setEndMainIcon(getDrawable(R.styleable.NavigationBar_endMainIcon))
            setEndText(getString(R.styleable.NavigationBar_endText))
            setTitle(getString(R.styleable.NavigationBar_navTitle))
            setDividerColor(
                getColor(
                    R.styleable.NavigationBar_dividerColor,
                    ContextCompat.getColor(context, R.color.ui_fill_tertiary)
                )
            )
            // This defaults to the title text's current color, so without the attribute the
            // layout's own color is kept.
            setTitleColor(
                getColor(
                    R.styleable.NavigationBar_navTitleColor,
                    viewBinding.titleText.currentTextColor
                )
            )
        }
        // This runs after the attributes are read and replaces padding on all four sides, so any
        // padding from XML is lost and only the top inset remains.
        setPadding(0, DisplayUtils.getStatusBarHeight(resources), 0, 0)
    }

    fun setDividerColor(@ColorInt dividerColor: Int) {
        viewBinding.divider.setBackgroundColor(dividerColor)
    }

    fun setEndMainIcon(icon: Drawable?) {
        viewBinding.endMainIcon.setImageDrawable(icon)
    }

    fun setEndMainIconClickListener(listener: View.OnClickListener?) {
        viewBinding.endMainIcon.setOnClickListener(listener)
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, not a boolean.
     */
    fun setEndMainIconVisible(visible: Int) {
        viewBinding.endMainIcon.visibility = visible
    }

    fun setEndSubIconClickListener(listener: View.OnClickListener?) {
        viewBinding.endSubIcon.setOnClickListener(listener)
    }

    fun setEndText(text: String?) {
        viewBinding.endText.text = text
    }

    fun setEndTextClickListener(listener: View.OnClickListener?) {
        viewBinding.endText.setOnClickListener(listener)
    }

    /**
     * Resolves a color resource with no theme, while setEndTextColor2 takes a color int that is
     * already resolved.
     */
    fun setEndTextColor(@ColorRes res: Int) {
        viewBinding.endText.setTextColor(ResourcesCompat.getColor(resources, res, null))
    }

    fun setEndTextColor2(@ColorInt colorInt: Int) {
        viewBinding.endText.setTextColor(colorInt)
    }

    fun setStartMainIcon(icon: Drawable?) {
        viewBinding.startMainIcon.setImageDrawable(icon)
    }

    fun setStartMainIconClickListener(listener: View.OnClickListener?) {
        viewBinding.startMainIcon.setOnClickListener(listener)
    }

    fun setStartSubIconClickListener(listener: View.OnClickListener?) {
        viewBinding.startSubIcon.setOnClickListener(listener)
    }

    fun setStartTextClickListener(listener: View.OnClickListener?) {
        viewBinding.startText.setOnClickListener(listener)
    }

    fun setTitle(title: String?) {
        viewBinding.titleText.text = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        setTitle(context.getString(titleRes))
    }

    fun setTitleColor(@ColorInt color: Int) {
        viewBinding.titleText.setTextColor(color)
    }

    fun setTitleTransitionName(transitionName: String?) {
        viewBinding.titleText.setTransitionName(transitionName)
    }
}
