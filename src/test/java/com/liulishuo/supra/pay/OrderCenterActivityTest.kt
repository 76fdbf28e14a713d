package com.liulishuo.supra.pay

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.provider.pay.PayProvider
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import server.TradeArea
import java.time.Duration

/**
 * The order center as the settings open it (PayProvider.prepare): the trade server's orders, newest
 * first, 25 a page, the next page when the list is scrolled to its end.
 */
@RunWith(RobolectricTestRunner::class)
class OrderCenterActivityTest {

  private val app = ApplicationProvider.getApplicationContext<Application>()

  private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

  /** Orders the trade server holds, as the user's earlier purchases left them; the last one was paid. */
  private fun ordersMade(count: Int) {
    repeat(count) { i ->
      TradeArea.orders += TradeArea.Order(1001 + i, "SO%08d".format(1001 + i), "supra_vip_month", 3000, 1_600_000_000L + i, "10001")
    }
    TradeArea.orders.last().status = "paid"
    // Another user's newer order, which this user's order center doesn't list.
    TradeArea.orders += TradeArea.Order(1100, "SO00001100", "supra_vip_year", 19800, 1_700_000_000L, "10002")
  }

  @Test
  fun theOrderCenterListsTheOrdersAndLoadsTheNextPageAtTheEnd() {
    SignIn.asUser()
    ordersMade(27)
    val caller = Robolectric.setupActivity(Activity::class.java)
    PluginManager.safeGet(PayProvider::class.java).prepare(caller)
    val intent = shadowOf(caller).nextStartedActivity
    val center = Robolectric.buildActivity(OrderCenterActivity::class.java, intent).setup().get()
    val list = center.findViewById<RecyclerView>(R.id.rv_list)
    val adapter = list.adapter as OrderAdapter
    Wait.forValue(30_000) { idle(); adapter.data.takeIf { it.size == 25 } }
    assertEquals(1027, adapter.data.first().id)
    val texts = Screen.texts()
    assertTrue(texts.toString(), texts.containsAll(listOf("我的订单", "VIP, one month", "¥30", "支付成功", "未支付")))

    // An order the server offers no invoice for says so; the paid one opens the invoice form.
    list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.btn_request_invoice).performClick()
    assertEquals(app.getString(R.string.pay_can_not_apply_invoice), ShadowToast.getTextOfLatestToast())
    list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.btn_request_invoice).performClick()
    val invoice = Wait.forValue { shadowOf(app).nextStartedActivity }
    assertEquals(StandInServer.start() + "/web/supra/invoice?orderNumber=SO00001027", invoice.getStringExtra("url"))

    list.scrollToPosition(adapter.itemCount - 1)
    Wait.forValue(30_000) { idle(); adapter.data.takeIf { it.size == 27 } }
    assertEquals(1001, adapter.data.last().id)
  }
}
