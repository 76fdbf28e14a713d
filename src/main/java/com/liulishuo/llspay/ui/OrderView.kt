package com.liulishuo.llspay.ui

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.liulishuo.llspay.internal.Disposables

/**
 * Binds the order list of activity_llspay_orders: the list view, the function that unbinds it and
 * the function that shows the refresh spinner and reloads from the first page.
 */
internal fun Activity.orderView(): Triple<OrderItemsView, () -> Unit, () -> Unit> {
    val disposables = Disposables()
    val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.llspay_orders_refresh)!!
    val itemsView = OrderItemsView(swipeRefreshLayout, this, findViewById<RecyclerView>(R.id.llspay_orders_list)!!, disposables)
    return Triple(itemsView, disposables, OrderRefreshAction(swipeRefreshLayout, itemsView))
}
