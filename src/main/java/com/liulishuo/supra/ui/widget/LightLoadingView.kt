package com.liulishuo.supra.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.binding.NetworkErrorLightBinding
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setSafeClickListener
import com.liulishuo.supra.ui.util.setVisible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 骨架屏加载控件，点击重试后重新展示加载状态
 */
class LightLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding = NetworkErrorLightBinding.inflate(LayoutInflater.from(context), this)

    var retryCallback: (() -> Unit)? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        // If skeletonLayout is not given, the id is 0. The attributes are read before recycle, and
        // the layout, if given, is inflated into the shimmer container afterwards.
        val layoutRes = typedArray.getResourceId(R.styleable.LoadingView_skeletonLayout, 0)
        setBackgroundResource(R.color.ui_white)
        typedArray.recycle()

        if (layoutRes != 0) {
            ViewGroup.inflate(
                context,
                layoutRes,
                viewBinding.shimmerLayout,
            )
        }

        // 拦截点击事件
        setOnClickListener(null)

        viewBinding.confirmText.setSafeClickListener { v ->
            // Switches back to the skeleton state first, so a retry callback that fails at once
            // can still show the error.
            showLoading()
            retryCallback?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun showLoading() {
        setVisible()
        // Hides every direct child, including the error views, then shows only the shimmer
        // container.
        children.forEach { it.setGone() }
        viewBinding.shimmerLayout.run {
            setVisible()
            startShimmer()
        }
    }
}
