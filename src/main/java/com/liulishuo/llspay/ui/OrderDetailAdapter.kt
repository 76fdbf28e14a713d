/*
 * Shows a list of orders in a RecyclerView, with one extra load-more row at the end while more
 * pages exist. updateOrders replaces the shared OrderListState and redraws the list. getItemCount
 * and getItemViewType read that state, so positions below items.size are orders and the single
 * extra position is the load-more row. When an attached row lies within prefetchThreshold of the
 * end, the adapter emits on loadMoreSignal so a subscriber can fetch the next page and call
 * updateOrders again. Tapping an order row opens OrderDetailActivity for that order.
 */
package com.liulishuo.llspay.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.llspay.OrderDetail
import com.liulishuo.llspay.internal.Observable
import com.liulishuo.llspay.internal.Pipe

/**
 * prefetchThreshold is how many positions from the end still trigger loadMoreSignal; the default
 * is 5.
 */
internal class OrderDetailAdapter(
    private val prefetchThreshold: Int = 5
) : RecyclerView.Adapter<OrderDetailAdapter.OrderViewHolder>() {
    /**
     * Sealed with two subclasses, so the when in onBindViewHolder covers every case without an
     * else branch.
     */
    sealed class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class OrderItemViewHolder private constructor(
            view: View,
            private val nameView: TextView,
            private val currencyView: TextView,
            private val priceView: TextView,
            private val dateView: TextView,
            private val statusView: TextView
        ) : OrderViewHolder(view) {
            /**
             * The click listener is set again on every bind and replaces the old one, so a
             * recycled holder opens the order it now shows.
             */
            internal fun bind(order: OrderDetail) {
                itemView.setOnClickListener {
                    val context = itemView.context
                    context.startActivity(
                        Intent(context, OrderDetailActivity::class.java).putExtras(
                            OrderDetailActivity.buildArguments(
                                order
                            )
                        )
                    )
                }
                // Stays null, and the name blank, when the order has no bundles.
                nameView.text = order.bundles.firstOrNull()?.name
                // Cleared on every bind so a recycled row never keeps old currency text.
                currencyView.text = ""
                // Drops the "CN" that precedes the yuan sign
                priceView.text =
                    order.displayPaymentAmount.replace("(CN(?=\u00A5))".toRegex(), "")
                dateView.text = formatOrderTime(order.createdAt)
                statusView.setText(getStatusStringRes(order.orderStatus))
            }

            companion object {
                /**
                 * Inflates with attachToRoot false because RecyclerView attaches the view itself;
                 * each !! throws if the layout lacks that id.
                 */
                internal fun create(parent: ViewGroup): OrderItemViewHolder {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_llspay_order, parent, false)
                    return OrderItemViewHolder(
                        itemView,
                        itemView.findViewById(R.id.llspay_order_item_name)!!,
                        itemView.findViewById(R.id.llspay_order_item_currency)!!,
                        itemView.findViewById(R.id.llspay_order_item_price)!!,
                        itemView.findViewById(R.id.llspay_order_item_date)!!,
                        itemView.findViewById(R.id.llspay_order_item_status)!!
                    )
                }
            }
        }

        /**
         * Carries no data, so binding it does nothing.
         */
        class LoadMoreViewHolder private constructor(view: View) : OrderViewHolder(view) {
            companion object {
                internal fun create(parent: ViewGroup): LoadMoreViewHolder {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_llspay_order_load_more, parent, false)
                    return LoadMoreViewHolder(itemView)
                }
            }
        }
    }

    /**
     * getItemViewType and onCreateViewHolder both read these values, so the two always agree.
     */
    object ViewType {
        private const val ITEM_VIEW_TYPE = 0
        private const val LOAD_MORE_VIEW_TYPE = 1
        internal val itemType get() = ITEM_VIEW_TYPE
        internal val loadMoreType get() = LOAD_MORE_VIEW_TYPE
    }

    class OrderListState {
        internal var items: List<OrderDetail> = emptyList()

        internal var hasMore: Boolean = false
    }

    private val state = OrderListState()
    private val _loadMoreSignal: Pipe<Unit> = Observable.PIPE_FACTORY.create<Unit>()
    internal val loadMoreSignal: Observable<Unit> get() = _loadMoreSignal

    /**
     * An item holder only ever gets a position below items.size, because getItemViewType gives the
     * item type only there.
     */
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        return when (holder) {
            is OrderViewHolder.OrderItemViewHolder -> holder.bind(state.items[position])
            is OrderViewHolder.LoadMoreViewHolder -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder =
        when (viewType) {
            ViewType.itemType -> OrderViewHolder.OrderItemViewHolder.create(parent)
            ViewType.loadMoreType -> OrderViewHolder.LoadMoreViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unrecognized view type $viewType")
        }

    /**
     * Example: 20 orders with hasMore gives itemCount 21, and the threshold is 5. The row at
     * position 16 gives 21 - 16 = 5, so it emits; position 15 gives 6, so it does not. It emits
     * once for each attached row in range, so one page can fire it several times, and it fires
     * even when hasMore is false.
     */
    override fun onViewAttachedToWindow(holder: OrderViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Asks for more once a row close enough to the end is shown
        if (itemCount - holder.layoutPosition <= prefetchThreshold) {
            _loadMoreSignal.emit(Unit)
        }
    }

    /**
     * Replaces the whole list and rebuilds every row, so callers pass the full accumulated list,
     * not just the new page.
     */
    internal fun updateOrders(items: List<OrderDetail>, hasMore: Boolean) {
        state.also {
            it.items = items
            it.hasMore = hasMore
        }
        notifyDataSetChanged()
    }

    /**
     * One extra slot for the load-more row; for example, 20 orders with hasMore gives 21.
     */
    override fun getItemCount(): Int = state.items.size + (if (state.hasMore) 1 else 0)

    override fun getItemViewType(position: Int): Int =
        if (position < state.items.size) {
            ViewType.itemType
        } else {
            ViewType.loadMoreType
        }
}
