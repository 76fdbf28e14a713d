/*
 * Maps the scroll position of a LinearLayoutManager list to an alpha from 0 to 1 and passes it to
 * scrollListener on each scroll. The alpha is 0 while the first item's top is above -fadeStart,
 * ramps linearly until -fadeEnd, and is 1 beyond that or when another item is first.
 */
package com.liulishuo.supra.ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollAlphaListener(
    private val fadeStart: Int,
    private val fadeEnd: Int,
    private val scrollListener: (Float) -> Unit
) : RecyclerView.OnScrollListener() {
    /**
     * Keeps the last value, so with any other layout manager the previous alpha is reported again.
     */
    private var alpha: Float = 0f

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            val position = it.findFirstVisibleItemPosition()
            var newAlpha = 1f
            if (position == 0) {
                val paddingTop = recyclerView.getChildAt(position).top
                if (paddingTop > -fadeStart) {
                    newAlpha = 0f
                } else if (paddingTop > -fadeEnd) {
                    // Example: fadeStart 100, fadeEnd 300 and a top of -200 give (-100 + 200) /
                    // 200 = 0.5.
                    newAlpha =
                        (-fadeStart - paddingTop).toFloat() / (fadeEnd - fadeStart)
                }
            }
            alpha = newAlpha
        }
        scrollListener(alpha)
    }

}
