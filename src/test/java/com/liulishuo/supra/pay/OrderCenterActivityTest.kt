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

  /** Waits with the clock running, for the list's posted load-more. */
  private fun <T : Any> waitFor(what: () -> T?): T = Wait.forValue(30_000) { idle(); what() }

  /** Orders the trade server holds, as earlier purchases left them; the last one was paid. */
  private fun ordersMade(count: Int) {
    repeat(count) { i ->
      TradeArea.orders += TradeArea.Order(1001 + i, "SO%08d".format(1001 + i), "supra_vip_month", 3000, 1_600_000_000L + i)
    }
    TradeArea.orders.last().status = "paid"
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
    waitFor { adapter.data.takeIf { it.size == 25 } }
    assertEquals(1027, adapter.data.first().id)
    val texts = Screen.texts()
    assertTrue(texts.toString(), texts.containsAll(listOf("我的订单", "VIP, one month", "¥30", "支付成功", "未支付")))

    // An order the server offers no invoice for says so.
    list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.btn_request_invoice).performClick()
    assertEquals(app.getString(R.string.pay_can_not_apply_invoice), ShadowToast.getTextOfLatestToast())

    list.scrollToPosition(adapter.itemCount - 1)
    waitFor { adapter.data.takeIf { it.size == 27 } }
    assertEquals(1001, adapter.data.last().id)
  }
}
