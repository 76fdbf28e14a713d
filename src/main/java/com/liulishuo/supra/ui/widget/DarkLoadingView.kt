/*
 * Covers an area with a dark background that shows either a shimmering skeleton while loading or
 * an error message with a retry button. At construction, the layout named by the skeletonLayout
 * attribute is inflated into the shimmer container. showLoading, showLoadFailed and hideLoading
 * switch between these states by toggling the visibility of this view's direct children. The retry
 * button returns to loading before it calls retryCallback.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.binding.NetworkErrorDarkBinding
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setSafeClickListener
import com.liulishuo.supra.ui.util.setVisible

class DarkLoadingView : ConstraintLayout {
    private val viewBinding: NetworkErrorDarkBinding

    /**
     * Called on each retry click; when it is null, a click only switches the view back to loading.
     */
    var retryCallback: (() -> Unit)? = null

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
        viewBinding = NetworkErrorDarkBinding.inflate(LayoutInflater.from(context), this)
        setupView(context, attr)
    }

    private fun setupView(context: Context, attr: AttributeSet?) {
        val array = context.obtainStyledAttributes(attr, R.styleable.LoadingView)

        val skeletonLayout = array.getResourceId(R.styleable.LoadingView_skeletonLayout, 0)
        setBackgroundResource(R.color.ui_fill_dark_base_secondary)
        array.recycle()

        View.inflate(context, skeletonLayout, viewBinding.shimmerLayout)
        // Setting even a null listener makes the view clickable, so taps on it are not passed to
        // the views beneath.
        setOnClickListener(null)

        // The view switches back to the loading state before the retry callback runs, so a
        // callback that fails at once can still show the error.
        viewBinding.confirmText.setSafeClickListener {
            showLoading()
            retryCallback?.invoke()
        }
    }

    fun showLoadFailed(@StringRes res: Int? = null) {
        setVisible()
        viewBinding.shimmerLayout.stopShimmer()
        // Every direct child is shown first, and the shimmer container, which is one of them, is
        // hidden again just after, so these two steps must stay in this order.
        children.forEach {
            it.setVisible()
        }
        viewBinding.shimmerLayout.setGone()
        // With no resource id, the default load-failed-retry text is used.
        viewBinding.tipsText.setText(res ?: R.string.ui_load_failed_retry)
    }

    fun showLoading() {
        setVisible()
        children.forEach {
            // Hides the error views; the shimmer container is also hidden here and turned back on
            // below.
            it.setGone()
        }
        viewBinding.shimmerLayout.setVisible()
        viewBinding.shimmerLayout.startShimmer()
    }

    fun hideLoading() {
        // Stops the shimmer and hides the whole view; a later showLoading or showLoadFailed makes
        // it visible again.
        viewBinding.shimmerLayout.stopShimmer()
        setGone()
    }
}
