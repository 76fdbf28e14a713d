/*
 * Pull-to-refresh header for SmartRefreshLayout that shows one fixed inflated layout and ignores
 * the refresh events. It uses translate style, moving with the content, and returns itself as its
 * view. Every state, drag and animation callback is empty, so the header's look never changes
 * during a refresh. Its minimum height is 60 dp, converted to pixels at construction.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.util.dpToPxInt
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * Takes no AttributeSet, so the header cannot be declared in an XML layout and must be created in
 * code.
 */
class SupraRefreshHead @JvmOverloads constructor(context: Context) :
    FrameLayout(context, null, 0), RefreshHeader {

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate
    override fun getView(): View = this
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Every branch is empty; no refresh state changes anything on screen.
        when (newState) {
            RefreshState.None -> {
            }
            RefreshState.PullDownToRefresh -> {
            }
            RefreshState.Refreshing -> {
            }
            RefreshState.ReleaseToRefresh -> {
            }
            else -> {
            }
        }
    }

    /**
     * Declines horizontal drag.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onReleased(refreshLayout: RefreshLayout, refreshHeight: Int, maxDragHeight: Int) {
    }

    override fun setPrimaryColors(vararg colors: Int) {}
    /**
     * Returns 0 milliseconds, so closing is not delayed for a finish animation.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 0
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }


    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {}

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_view_supra_refresh_head, this)
        // Sets the header's minimum height to 60 dp converted to pixels.
        minimumHeight = 60.dpToPxInt()
    }
}
