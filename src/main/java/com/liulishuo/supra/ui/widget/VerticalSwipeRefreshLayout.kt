/*
 * Swipe-to-refresh layout that stops intercepting a gesture once the finger moves sideways beyond
 * the touch slop plus 60 pixels. This lets horizontally scrolling children keep such gestures,
 * while smaller sideways movement still goes through the parent class's handling.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

@Suppress("NewApi")
class VerticalSwipeRefreshLayout(context: Context, attrs: AttributeSet) :
    SwipeRefreshLayout(
        context,
        attrs
    ) {
    private var downX = 0f
    private val touchSlop: Int =
        ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> downX = ev.x
            MotionEvent.ACTION_MOVE -> {
                // For example, a touch slop of 24 gives an 84-pixel threshold. downX stays fixed
                // from ACTION_DOWN, so the distance is measured from where the touch began.
                if (Math.abs(ev.x - downX) > touchSlop + 60) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
