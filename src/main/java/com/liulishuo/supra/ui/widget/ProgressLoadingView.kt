/*
 * Shows either a progress indicator or an error block (icon, tip text and a retry button) in one
 * constraint layout. At construction, the XML style attribute picks a light or dark set of
 * background, error icon and tip colour. Callers switch states with showLoading, showError and
 * hideAll. Tapping retry switches back to loading first and only then invokes retryCallback, so
 * the callback runs while the spinner is already showing.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.binding.ProgressLoadingBinding
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setSafeClickListener
import com.liulishuo.supra.ui.util.setVisible

class ProgressLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated with this view as parent, so the children are attached before init styles them.
     */
    private val viewBinding =
        ProgressLoadingBinding.inflate(LayoutInflater.from(context), this)

    var retryCallback: (() -> Unit)? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ProgressLoadingView).apply {
            // Style 0 selects the light look; any other value, including the default 1 when the
            // attribute is absent, selects the dark look.
            when (getInt(R.styleable.ProgressLoadingView_style, 1)) {
                0 -> {
                    viewBinding.progressBar.setBackgroundResource(R.drawable.ui_bg_circle_white)
                    setErrorIcon(R.drawable.ui_ic_network_error_light)
                    setTipsColor(R.color.ui_font_secondary)
                }
                else -> {
                    viewBinding.progressBar.setBackgroundResource(R.drawable.ui_bg_fill_dark_primary_circle)
                    setErrorIcon(R.drawable.ui_ic_network_error_dark)
                    setTipsColor(R.color.ui_font_dark_secondary)
                }
            }

        }.recycle()

        viewBinding.retryText.setSafeClickListener {
            // With no callback set, tapping retry does nothing and the error block stays on
            // screen.
            if (retryCallback != null) {
                showLoading()
                retryCallback?.invoke()
            }
        }
    }

    /**
     * A null msgId falls back to the generic load-failed text.
     */
    fun showError(@StringRes msgId: Int? = null) {
        // Hides the spinner and shows the error group together, so only one of the two states is
        // ever visible after this call.
        viewBinding.progressBar.setGone()
        viewBinding.errorGroup.setVisible()
        if (msgId != null) {
            viewBinding.tipsText.setText(msgId)
        } else {
            viewBinding.tipsText.setText(R.string.ui_load_failed_retry)
        }
    }

    fun showLoading() {
        viewBinding.progressBar.setVisible()
        viewBinding.errorGroup.setGone()
    }

    fun hideAll() {
        viewBinding.progressBar.setGone()
        viewBinding.errorGroup.setGone()
    }

    fun setErrorIcon(@DrawableRes iconId: Int) {
        viewBinding.errorIcon.setImageResource(iconId)
    }

    fun setTipsColor(@ColorRes colorId: Int) {
        viewBinding.tipsText.setTextColor(ContextCompat.getColor(context, colorId))
    }
}
