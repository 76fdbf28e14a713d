package com.liulishuo.supra.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.binding.PartialLoadingBinding
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.safeClick
import com.liulishuo.supra.ui.util.setVisible

/**
 * 局部加载控件：展示 loading / 出错状态，出错时点击重试
 */
class PartialLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding = PartialLoadingBinding.inflate(LayoutInflater.from(context), this)

    var retryCallback: (() -> Unit)? = null

    init {
        // 拦截点击事件
        setOnClickListener(null)
        // The whole view is the retry target. It shows loading again, then runs the callback, so
        // a callback that fails at once can still show the error.
        safeClick {
            showLoading()
            retryCallback?.invoke()
        }
    }

    /**
     * 展示出错状态
     */
    fun showError(@StringRes res: Int? = null) {
        setVisible()
        viewBinding.progressBar.setGone()
        viewBinding.errorGroup.setVisible()
        // With no resource given, the default retry text is shown.
        viewBinding.errorText.setText(res ?: R.string.ui_load_failed_retry)
    }

    /**
     * 展示Loading状态
     */
    fun showLoading() {
        setVisible()
        viewBinding.progressBar.setVisible()
        viewBinding.errorGroup.setGone()
    }

    /**
     * GONE removes the view from layout, not just from sight.
     */
    fun hide() {
        setGone()
    }
}
