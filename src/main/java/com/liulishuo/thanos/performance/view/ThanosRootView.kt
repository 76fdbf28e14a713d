/*
 * A frame layout that draws nothing itself and, after each pass that draws its children, tells a
 * listener that its host Activity or Fragment has been drawn. The listener is read from
 * PagePerformCollection.layoutListener when the view is built, and host must be set before any
 * callback can fire.
 */
package com.liulishuo.thanos.performance.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import com.liulishuo.thanos.performance.PagePerformCollection
import com.liulishuo.thanossdk.utils.FragmentChecker

/**
 * 做一个根 View ，用来确定 host 渲染后调用回调
 *
 * Activity 或者 Fragment
 */
internal class ThanosRootView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    internal var host: Any? = null
        set(value) {
            // The check runs before the field is written, so a rejected value throws and leaves
            // the previous host in place.
            checkHost(value)
            field = value
        }
    private var drawListener: DrawListener? = PagePerformCollection.layoutListener

    private fun checkHost(newHost: Any?) {
        // Null is rejected as well, so once a host is set it cannot be cleared back to null.
        if (newHost !is Activity && (newHost == null || !FragmentChecker.isFragment(newHost))) {
            throw Exception("host must be activity or fragment")
        }
    }


    interface DrawListener {
        fun onHostDrawn(rootView: ThanosRootView, host: Any)
    }

    fun clearListener() {
        drawListener = null
    }

    override fun onDraw(canvas: Canvas) {
        // the root view draws nothing itself
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // This runs after the children draw and on every dispatchDraw, so the listener can be
        // called many times. It is skipped while host is null or after clearListener.
        host?.let { drawListener?.onHostDrawn(this, it) }
    }
}
