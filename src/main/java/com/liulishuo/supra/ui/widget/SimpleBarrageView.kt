/*
 * Flies added child views from right to left across a frame layout, alternating between the top
 * and bottom edges. addBarrage attaches each view invisible and defers its animation with post, so
 * its width is known by then. Each new view starts after the previous one's current right edge
 * plus a configured gap. Its duration scales with its travel distance, so all views move at the
 * same speed.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.liulishuo.supra.ui.R
import com.liulishuo.supra.ui.util.setInvisible
import com.liulishuo.supra.ui.util.setVisible

class SimpleBarrageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Pixel gap kept between a barrage and the one added before it.
     */
    private var interval = 0
    /**
     * Milliseconds a barrage takes to travel the view width plus its own width.
     */
    private var duration = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SimpleBarrageView).apply {
            interval = getDimensionPixelSize(R.styleable.SimpleBarrageView_sbv_interval, 0)
            duration = getInt(R.styleable.SimpleBarrageView_sbv_duration, 300)

        }.recycle()
    }

    private fun animateBarrage(currentBarrage: View) {
        // The current barrage is already the last child, so the previous one is second to last;
        // with a single child, 0 is used.
        val lastBarrageEndPoint = if (childCount > 1) {
            getChildAt(childCount - 2).run {
                this.translationX + this.width
            }
        } else {
            0f
        }

        // If the previous barrage's end still reaches past width minus interval, this one queues
        // behind it; otherwise it starts at the right edge. Example: width 1000, interval 50,
        // previous end 1020 gives start 1070; previous end 900 gives start 1000.
        currentBarrage.translationX = if (lastBarrageEndPoint > width - interval) {
            lastBarrageEndPoint + interval
        } else {
            width.toFloat()
        }

        val distance = currentBarrage.translationX - (currentBarrage.width * -1)
        // This is a speed in pixels per millisecond: width 1000, barrage 200 and duration 300 give
        // about 4 px/ms, so a start at 1070 travels 1270 px in 317 ms.
        val allWayDuration =  (width + currentBarrage.width).toFloat().div(duration)

        val flyDuration = (distance / allWayDuration).toLong()

        currentBarrage.setVisible()
        currentBarrage.animate()
            .translationX(-1f * currentBarrage.width)
            .setInterpolator(LinearInterpolator())
            .setDuration(flyDuration)
            .start()
    }

    fun addBarrage(barrage: View) {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Uses the child count before adding: an even count goes to the top, an odd count to the
        // bottom.
        params.gravity = if (childCount % 2 == 0) Gravity.TOP else Gravity.BOTTOM
        barrage.setInvisible()
        addView(barrage, params)
        post {
            animateBarrage(barrage)
        }
    }
}
