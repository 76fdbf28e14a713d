/*
 * Starts a refresh by hand, turning on the spinner and then emitting on the view's refresh pipe,
 * the same path a swipe takes.
 */
package com.liulishuo.llspay.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class OrderRefreshAction(
    private val swipeRefreshLayout: SwipeRefreshLayout,
    private val view: OrderItemsView
) : () -> Unit {
    override fun invoke() {
        swipeRefreshLayout.isRefreshing = true
        view.refreshPipe.emit(Unit)
    }
}
