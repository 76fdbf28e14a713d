/*
 * Shows one order passed as a Parcelable under the key "orderDetail". onCreate binds it into the
 * detail layout, and each onResume reports a page view with the order id. The bundle from
 * buildArguments has to be added to the launching intent's extras for the key to be found.
 */
package com.liulishuo.llspay.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import com.liulishuo.llspay.AnalyticsTracker
import com.liulishuo.llspay.OrderDetail

class OrderDetailActivity : LLSPayBaseActivity() {
  companion object OrderDetailArgs {
    fun buildArguments(orderDetail: OrderDetail) = Bundle().also {
      it.putParcelable("orderDetail", orderDetail)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_llspay_order_detail)
    titleView?.setText(R.string.llspay_order_detail_title)
    val orderDetail = intent.getParcelableExtra<OrderDetail>("orderDetail")
    Log.e("orderDetail", orderDetail.toString())
    // A missing or unreadable extra leaves the screen unbound without raising an error.
    orderDetail?.let {
      bindOrderDetail(OrderDetailViewHolder(findViewById<View>(R.id.llspay_order_detail_root)!!), it)
    }
  }

  override fun onResume() {
    super.onResume()
    intent.getParcelableExtra<OrderDetail>("orderDetail")?.let {
      AnalyticsTracker.DEFAULT.page(eventDefId = "order_detail_page", params = mapOf("orderId" to it.id.toString()))
    }
  }

}
