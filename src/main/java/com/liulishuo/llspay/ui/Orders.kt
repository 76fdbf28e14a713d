/*
 * Binds order data to list rows and drives paged loading. bindPage connects a PagedLoader to an
 * ItemListView. A refresh clears the accumulated items and sets the empty page token. Each
 * non-null token starts one subscription whose result either reports an error or appends items and
 * gives the view a callback that stores the next token, which loads the next page. parsePage
 * splits an OrderPage2 into orders and a next token, and the remaining helpers fill a row's views
 * and format its timestamp.
 */
package com.liulishuo.llspay.ui

import android.text.format.DateFormat
import androidx.annotation.StringRes
import com.liulishuo.llspay.AnalyticsTracker
import com.liulishuo.llspay.Defaults
import com.liulishuo.llspay.OrderDetail
import com.liulishuo.llspay.OrderPage2
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.llspay.internal.StateHolder
import com.liulishuo.llspay.internal.disposed
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import kotlin.properties.Delegates

fun getStatusStringRes(status: Int) = statusTextRes(status)

@StringRes
private fun statusTextRes(status: Int): Int = with(Defaults.INSTANCE) {
    when (status) {
        1 -> R.string.llspay_order_status_ready
        2 -> R.string.llspay_order_status_paid
        3 -> R.string.llspay_order_status_cancelled
        4 -> R.string.llspay_order_status_refunding
        5 -> R.string.llspay_order_status_refunded
        9 -> R.string.llspay_order_status_delivered
        7 -> R.string.llspay_order_status_cheating
        11 -> R.string.llspay_order_status_refund_failed
        8 -> R.string.llspay_order_status_done
        else -> R.string.llspay_order_status_unknown
    }
}

internal fun bindOrderDetail(vh: OrderDetailViewHolder, orderDetail: OrderDetail) {
    // Splits an optional "CN" currency symbol from the amount text
    val pattern = Regex("""(?:CN([$¥]))?\s*(\S*)""")
    // matchEntire needs the whole text to match. "CN¥ 12.50" gives currency "¥" and price "12.50";
    // "12.50" gives a blank currency, so the currency view keeps its old text. "12 50" fails and
    // falls back to cents.
    val m = pattern.matchEntire(orderDetail.displayPaymentAmount)
    if (m != null) {
        val (currency, price) = m.destructured
        if (currency.isNotBlank()) {
            vh.currency.text = currency
        }
        vh.price.text = price
    } else {
        // Fallback divides cents by 100 with at most two decimals, so 1250 becomes "12.5" and 1200
        // becomes "12".
        vh.price.text = DecimalFormat("#.##").format(orderDetail.amountCents.toFloat() / 100)
    }
    vh.status.setText(statusTextRes(orderDetail.orderStatus))
    // Null when the order has no bundles.
    vh.name.text = orderDetail.bundles.firstOrNull()?.name
    vh.date.text = formatOrderTime(orderDetail.createdAt)
    vh.payway.setText(orderDetail.paymentModeName)
    vh.number.text = orderDetail.orderNumber
}

internal fun <P, E> bindPage(
    data: PagedLoader<P, E>,
    view: ItemListView<E>,
    onError: (Throwable) -> Unit
): () -> Unit {
    val disposables = Disposables()
    // Assigning a new task first invokes the old one, then registers the new one with disposables,
    // so at most one load task stays current and disposing disposables also covers it.
    var currentTask: () -> Unit by Delegates.observable(disposed) { _, oldValue, newValue ->
        oldValue()
        disposables.addOrDispose(newValue)
    }

    // Accumulated items across pages; they are read and replaced only while holding the lock on
    // disposables.
    var items = listOf<E>()
    // Starts as null, so the observer below ignores it until a refresh sets the empty token.
    val pageTokenHolder = StateHolder<PagedLoader.PageToken?>(null)

    // A refresh drops all loaded items and requests the first page by setting the empty token.
    disposables.addOrDispose(view.itemsObservable.observe {
        AnalyticsTracker.action(eventDefId = "order_center_pull_to_refresh", params = emptyMap())
        synchronized(disposables) {
            items = listOf() // clear items
        }
        pageTokenHolder.setValue(PagedLoader.PageToken.FACTORY.empty)
    })

    disposables.addOrDispose(pageTokenHolder.observable.observe observeToken@{ pageToken ->
        if (pageToken == null) {
            return@observeToken
        }

        // Any page past the empty token's page counts as scroll-to-load-more for analytics.
        if (pageToken.page > PagedLoader.PageToken.FACTORY.empty.page) {
            AnalyticsTracker.action(eventDefId = "order_center_scroll_to_load_more", params = emptyMap())
        }

        (currentTask as? Disposables)?.let {
            // A load-more request is ignored while a task is still running. A first-page request
            // always proceeds and replaces the running task.
            if (!it.isDisposed && pageToken.page > PagedLoader.PageToken.FACTORY.empty.page) {
                return@observeToken // Running task
            }
        }

        val taskDisposable = Disposables()
        // The task disposes itself on its first result, which marks it as finished for the
        // running-task check above.
        taskDisposable.addOrDispose(data.subscribe(pageToken, observeTask@{ errorPage ->
            taskDisposable.dispose()
            when (errorPage) {
                is Left -> {
                    val throwable = errorPage.value
                    view.showError(throwable)
                    onError(throwable)
                }
                is Right -> {
                    val page = errorPage.value
                    val (newItems, nextToken) = data.loadPage(page, pageToken)
                    val currentItems = synchronized(disposables) {
                        items += newItems
                        items
                    }
                    // A non-null next token yields a callback that sets it, triggering the next
                    // load through the token observer. A null token passes no callback, which
                    // marks the end of the list.
                    view.showItems(currentItems, nextToken?.let {
                        {
                            pageTokenHolder.setValue(nextToken)
                        }
                    })
                }
            }
        }))
        currentTask = taskDisposable
    })
    return disposables
}

fun formatOrderTime(timestampInSeconds: Long): String {
    // Converts seconds to milliseconds as a Long and reads it in the default time zone.
    val date = Calendar.getInstance().also { it.timeInMillis = 1000 * timestampInSeconds }
    val today = Calendar.getInstance()
    // An order from the current calendar day shows only the time after the literal 今天; any other
    // day shows the full date and time.
    return if (today.get(YEAR) == date.get(YEAR)
        && today.get(MONTH) == date.get(MONTH)
        && today.get(DAY_OF_MONTH) == date.get(DAY_OF_MONTH)
    ) {
        DateFormat.format("今天 HH:mm", date.time)
    } else {
        DateFormat.format("yyyy-MM-dd HH:mm", date.time)
    }.toString()
}

internal fun parsePage(
    orderPage: OrderPage2,
    pageToken: PagedLoader.PageToken?
): Pair<List<OrderDetail>, PagedLoader.PageToken?> {
    return if (pageToken != null) {
        val (limit, offset) = pageToken
        val nextToken =
            if (orderPage.total > orderPage.orders.size + limit) {
                PagedLoader.PageToken(limit + orderPage.orders.size, offset + 1)
            } else {
                null
            }
        Pair(orderPage.orders, nextToken)
    } else {
        // Without a token, the orders are returned with no next token.
        Pair(orderPage.orders, null)
    }
}
