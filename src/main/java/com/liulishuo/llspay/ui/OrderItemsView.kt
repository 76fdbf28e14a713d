/*
 * Shows order details in a RecyclerView under a SwipeRefreshLayout and reports pull-to-refresh
 * gestures as Unit emissions on refreshPipe, which getItemsObservable exposes. showItems and
 * showError may be called from any thread and always apply their changes on the main looper. The
 * callback passed with each batch is stored and invoked whenever the adapter's loadMoreSignal
 * fires. Listener removal and the loadMoreSignal subscription are registered with the supplied
 * disposable.
 */
package com.liulishuo.llspay.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.liulishuo.llspay.OrderDetail
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Observable
import com.liulishuo.llspay.internal.Pipe

internal class OrderItemsView(
    val swipeRefreshLayout: SwipeRefreshLayout,
    val context: Context,
    val recyclerView: RecyclerView,
    val disposable: Disposables
) : ItemListView<OrderDetail> {

    /**
     * Creates the linear layout manager, installs it on the recycler view and adds a divider,
     * oriented like the manager, that draws the separator drawable.
     */
    private fun layoutManager(context: Context) = LinearLayoutManager(context).also {
        recyclerView.layoutManager = it
        //add line separator to recyclerview
        val dividerItemDecoration = DividerItemDecoration(
            recyclerView.context,
            it.orientation
        )
        dividerItemDecoration.setDrawable(recyclerView.resources.getDrawable(R.drawable.llspay_order_separator))
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Created on first use, so a handler exists only once an update arrives off the main thread.
     */
    private val mainThreadHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    val adapter = OrderDetailAdapter()

    /**
     * Emits one Unit for each refresh request, from the swipe gesture here or from
     * OrderRefreshAction.
     */
    val refreshPipe = Observable.PIPE_FACTORY.create<Unit>()

    /**
     * Callback from the latest showItems call; while it is null, a load-more signal does nothing.
     */
    var doneCallback: (() -> Unit)? = null

    init {
        layoutManager(context)
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener { refreshPipe.emit(Unit) }
        // Clearing the listener on dispose drops the lambda's reference to refreshPipe.
        disposable.addOrDispose { swipeRefreshLayout.setOnRefreshListener(null) }
        disposable.addOrDispose(adapter.loadMoreSignal.observe { doneCallback?.invoke() })

    }

    override fun getItemsObservable(): Observable<Unit> = refreshPipe

    override fun showItems(items: List<OrderDetail>, callback: (() -> Unit)?) {
        // The same three steps run directly on the main thread or are posted to it otherwise: stop
        // the spinner, store the callback, then update the adapter, passing true only when a
        // callback was given.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            swipeRefreshLayout.isRefreshing = false
            doneCallback = callback
            adapter.updateOrders(items, callback != null)
        } else {
            mainThreadHandler.post {
                swipeRefreshLayout.isRefreshing = false
                doneCallback = callback
                adapter.updateOrders(items, callback != null)
            }
        }
    }

    /**
     * The error itself is not displayed; only the refresh indicator is stopped, following the same
     * thread rule as showItems.
     */
    override fun showError(e: Throwable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            swipeRefreshLayout.isRefreshing = false
        } else {
            mainThreadHandler.post { swipeRefreshLayout.isRefreshing = false }
        }
    }
}
