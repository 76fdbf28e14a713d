/*
 * Shows the user's orders as a paged list and lets them ask for an invoice on any one. onCreate
 * wires the back button and the retry callback, sets up the adapter, then fetches page one.
 * Scrolling to the end fetches the page after currentPage, and each response overwrites that
 * field. Both fetches use a page size of 25 and handle results on the main scheduler, and every
 * subscription is passed to addDisposable. Retries go through loadFirstPage, which replaces the
 * list.
 */
package com.liulishuo.supra.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.liulishuo.appconfig.core.AppConfig
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.extension.toast
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.network.UrlConfig
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.viewbinding.viewBinding
import com.liulishuo.supra.pay.databinding.PayActivityOrderCenterBinding
import com.liulishuo.supra.pay.model.Order
import com.liulishuo.supra.pay.order.OrderApi
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.widget.LoadMoreFooterView

/**
 * 类OrderCenterActivity的描述：订单中心页面
 */
class OrderCenterActivity : BaseActivity() {
    private val api = NetApi.defaultApiManager().createService(
        OrderApi::class.java, UrlConfig.getTradeBaseUrl()
    )
    private val viewBinding by viewBinding(PayActivityOrderCenterBinding::bind)
    private val adapter = OrderAdapter()
    /**
     * This holds the last page number the server reported, and loadNextPage asks for the one after
     * it.
     */
    private var currentPage = 1

    /**
     * 加载首页
     */
    private fun loadFirstPage() {
        viewBinding.cvLoading.showLoading()
        // This always asks for page 1 with 25 rows, whatever currentPage held before.
        api.getOrderList(1, 25)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({
                currentPage = it.currentPage
                // setNewData replaces any rows already shown, so a retry after an error starts
                // again from page one.
                adapter.setNewData(it.orders)
                viewBinding.cvLoading.hideAll()
            }, {
                viewBinding.cvLoading.showError()
            }).let { addDisposable(it) }
    }

    private fun requestInvoice(order: Order) {
        // An invoiceStatus of -1 stops the request with a toast, and any other value goes on to
        // routing.
        if (order.invoiceStatus == -1) {
            toast(R.string.pay_can_not_apply_invoice)
        } else {
            // If resolve returns null, run is skipped and the tap does nothing. Otherwise the
            // order number is passed as the orderNumber argument of the route.
            AppConfig.getCurrentRoots().resolve("supra.invoiceApply", mapOf("orderNumber" to order.orderNumber))?.run {
                routeTo(this@OrderCenterActivity)
            }
        }
    }

    private fun setupList() {
        adapter.setLoadMoreView(LoadMoreFooterView())
        adapter.setOnLoadMoreListener({
            loadNextPage()
        }, viewBinding.listView)
        adapter.disableLoadMoreIfNotFullPage(viewBinding.listView)

        adapter.setEnableLoadMore(true)
        // This fires only for child views the adapter registered, which in OrderAdapter.convert is
        // the invoice button.
        adapter.setOnItemChildClickListener { _, _, position ->
            requestInvoice(adapter.data[position])
        }
        adapter.setHeaderView(TextView(this@OrderCenterActivity).apply {
            // -1 is MATCH_PARENT, so the tip spans the list's width and is 35 dp tall.
            layoutParams = ViewGroup.LayoutParams(-1, 35.dpToPxInt())
            gravity = Gravity.CENTER
            setText(R.string.pay_order_center_tip)
            setBackgroundResource(R.color.ui_fill_E5E5E5)
            setTextColor(getColor(R.color.ui_font_secondary))
        })
        viewBinding.listView.layoutManager = LinearLayoutManager(this)
        viewBinding.listView.setHasFixedSize(true)
        viewBinding.listView.adapter = adapter
    }

    /**
     * 加载下一页
     */
    private fun loadNextPage() {
        // Asks for the page after the last one received, using the same page size of 25 as
        // loadFirstPage.
        api.getOrderList(currentPage + 1, 25)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({
                adapter.addData(it.orders)
                currentPage = it.currentPage
                // The end test assumes 25 rows per page. With a total of 60, page 2 gives 50 < 60,
                // so loading more stays on; page 3 gives 75 >= 60, so the footer shows the end.
                if (it.currentPage * 25 >= it.total) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }, {
                // The footer marks the failure and the full-page error view is shown as well,
                // whose retry reloads from page one.
                adapter.loadMoreFail()
                viewBinding.cvLoading.showError()
            }).let { addDisposable(it) }
    }

    companion object Launcher {
        /**
         * 打开订单中心的页面
         * @param context 上下文
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, OrderCenterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_activity_order_center)
        viewBinding.titleView.setBackClickListener {
            finish()
        }
        viewBinding.cvLoading.retryCallback = {
            loadFirstPage()
        }
        // The adapter is configured and attached before the first request, so the response fills a
        // list that is already in place.
        setupList()
        loadFirstPage()
    }
}
