/*
 * A view with no drawing of its own that SmartRefreshLayout can use as its refresh header or its
 * load-more footer, so pulling moves the content without showing any indicator. Every callback is
 * empty or returns a fixed value, except onInitialized, which keeps the layout's kernel.
 */
package com.liulishuo.supra.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

internal class SmartPureHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), RefreshHeader, RefreshFooter {
    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move along with the content instead of staying fixed behind
        // it.
        return SpinnerStyle.Translate
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        // The kernel is handed over once, when the layout sets this header up.
        refreshKernel = kernel
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
    /**
     * Returning 0 asks the layout to close straight away when loading finishes, with no delay.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    /**
     * Returning false tells the layout that this footer does not show a no-more-data state.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun getView(): View {
        return this //真实的视图就是自己，不能返回null
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}

    private var refreshKernel: RefreshKernel? = null
}
