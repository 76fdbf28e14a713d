/*
 * Shows the user's paged order list. onCreate installs the layout and adds a help button when a
 * help callback exists. It then binds orderView's item pack to a PagedLoader whose pages come from
 * fetchOrders and gathers every cleanup into one Disposables. Assigning lifetime runs the cleanup
 * it held before, so onDestroy resetting it to disposed releases the loaders. The class delegates
 * LLSPayContext to the companion's lateinit llspayContext, which must be set before the activity
 * is constructed or construction throws.
 */
package com.liulishuo.llspay.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Toast
import com.liulishuo.llspay.AnalyticsTracker
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.OrderDetail
import com.liulishuo.llspay.OrderPage2
import com.liulishuo.llspay.fetchOrders
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.disposed
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.properties.Delegates

/**
 * 显示用户订单列表的 AndroidActivity.
 */
class LLSPayOrderActivity : LLSPayBaseActivity(), LLSPayContext by llspayContext {
  /**
   * 对 lifetime 的 Android 封装的快捷入口.
   */
  var lifetime: () -> Unit by Delegates.observable(disposed) {
    // The observer calls the old value, so each new assignment disposes whatever lifetime was held
    // before.
    _, released, _ -> released()
  }

  var resumeAction: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_llspay_orders)
    helpCallback?.let { clickListener ->
      titleBar?.let { header ->
        val helpIcon = ImageButton(this).apply {
          setImageResource(R.drawable.lp_icon_faq)
          setBackgroundResource(android.R.color.transparent)
          // addView must run before layoutParams is read, because adding the button to the header
          // is what gives it RelativeLayout params to adjust.
          header.addView(this)
        }
        (helpIcon.layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
          params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
          params.addRule(RelativeLayout.CENTER_VERTICAL)
          params.rightMargin = header.resources.getDimensionPixelSize(R.dimen.llspay_padding_right)
          helpIcon.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
              AnalyticsTracker.DEFAULT.action(eventDefId = "order_center_help", params = emptyMap())
              clickListener(v!!)
              SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
          })
        }
      }
    }
    titleView?.setText(R.string.llspay_order_title)

    val unloader = Disposables()
    val (itemPack, itemPackUnloader, refreshSwipe) = orderView()
    // Runs once: the first onResume after onCreate refreshes the list and clears this action, so
    // later resumes do not refresh.
    resumeAction = {
      refreshSwipe()
      resumeAction = null
    }
    unloader.addOrDispose(itemPackUnloader)
    val pagination = object : PagedLoader<OrderPage2, OrderDetail> {
      override fun loadPage(page: OrderPage2, previous: PagedLoader.PageToken?) = parsePage(page, previous)

      override fun subscribe(token: PagedLoader.PageToken, callback: (Either<Throwable, OrderPage2>) -> Unit) = fetchOrders(
        this@LLSPayOrderActivity, token.page, intArrayOf(8), {
          Log.e("orders result", "result = $it")
          callback(it.value)
        })
    }
    // A failed page load only shows a toast, posted through runOnUiThread so it works whatever
    // thread the error arrives on.
    unloader.addOrDispose(
      bindPage(pagination, itemPack) { _ ->
        runOnUiThread {
          Toast.makeText(this@LLSPayOrderActivity, "加载失败", Toast.LENGTH_SHORT).show()
        }
      }
    )

    // This replaces the initial disposed value and keeps the unloader until onDestroy.
    lifetime = unloader
  }

  override fun onDestroy() {
    super.onDestroy()
    lifetime = disposed
  }

  override fun onResume() {
    super.onResume()
    AnalyticsTracker.DEFAULT.page(eventDefId = "order_center_page", params = emptyMap())
    resumeAction?.let {
      it()
    }
  }

  companion object OrderActivityCompanion {
    private var helpCallback: ((View) -> Unit)? = null

    /**
     * 配置当前 Activity 所使用的支付上下文.
     */
    lateinit var llspayContext: LLSPayContext
  }
}
