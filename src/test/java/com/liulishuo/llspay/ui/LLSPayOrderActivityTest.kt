/*
 * Creates two orders for the signed-in user and marks only the first as completed, directly in
 * TradeArea's order list. It then opens LLSPayOrderActivity with LlsPayContextImpl set on its
 * companion. The test waits for the list's first row to be bound and checks that only the
 * completed order appears, with its name and done status. Tapping that row starts an intent, which
 * is replayed into OrderDetailActivity to check the number and status shown there.
 */
package com.liulishuo.llspay.ui

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.llspay.Order
import com.liulishuo.llspay.ProductIdentifier
import com.liulishuo.llspay.createOrder
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Right
import com.liulishuo.supra.pay.LlsPayContextImpl
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TradeArea

/** The SDK's order list with the app's pay context: the user's completed orders, a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class LLSPayOrderActivityTest {

  private val app = ApplicationProvider.getApplicationContext<Application>()

  /**
   * Creates an order through the pay context and polls until the callback delivers it; a Left
   * fails with its content.
   */
  private fun order(upc: String): Order {
    var created: Either<Throwable, Order>? = null
    LlsPayContextImpl.createOrder(app, ProductIdentifier.fromUpc(upc)) { created = it.value }
    return Wait.forValue { created }.let { (it as? Right)?.value ?: throw AssertionError("$it") }
  }

  @Test
  fun theListShowsTheCompletedOrdersAndATapOpensTheDetail() {
    SignIn.asUser()
    val completed = order("supra_vip_year")
    // A second order that is never completed, so the list check can show that such orders are left
    // out.
    order("supra_vip_month")
    // Billing never pays: the test alone makes the first order paid and delivered.
    TradeArea.orders.first { it.id == completed.orderIdValue }.status = "completed"

    // Assigned before buildActivity(...).setup() runs the activity's creation, so the context is
    // already in place when the screen starts.
    LLSPayOrderActivity.llspayContext = LlsPayContextImpl
    val activity = Robolectric.buildActivity(LLSPayOrderActivity::class.java).setup().get()
    val list = activity.findViewById<RecyclerView>(R.id.llspay_orders_list)
    // Rows are bound only after the orders load, so the lookup is polled until position 0 holds an
    // OrderItemViewHolder.
    val row = Wait.forValue {
      list.findViewHolderForAdapterPosition(0) as? OrderDetailAdapter.OrderViewHolder.OrderItemViewHolder
    }
    // The month order must not appear anywhere on screen; all visible texts go into the failure
    // message.
    assertFalse(Screen.texts().toString(), "VIP, one month" in Screen.texts())
    assertEquals("VIP, one year", row.itemView.findViewById<TextView>(R.id.llspay_order_item_name).text)
    assertEquals(app.getString(R.string.llspay_order_status_done), row.itemView.findViewById<TextView>(R.id.llspay_order_item_status).text)

    row.itemView.performClick()
    // Robolectric records the started intent instead of launching it, so the test builds the
    // detail activity from it here.
    val intent = shadowOf(activity).nextStartedActivity
    val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
    assertEquals(completed.orderNumberValue, detail.findViewById<TextView>(R.id.llspay_order_detail_number).text)
    assertEquals(app.getString(R.string.llspay_order_status_done), detail.findViewById<TextView>(R.id.llspay_order_detail_status).text)
  }
}
