/*
 * Opens PaymentDialog from a Caller activity the way an SDK user would. The dialog's arguments
 * hold a PaymentConfigBuilder with two payways and a PaymentDetail, built from a fetched bundle
 * and a created order. The dialog is found by polling Screen.roots() for a root that holds the
 * confirm button. Choosing the Alipay row enables confirm; confirming leads to the Caller's
 * callback, which pays through LlsPayContextImpl and stores the outcome. The payment must end as a
 * Left, after exactly one signed-params request for the order.
 */
package com.liulishuo.llspay.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.liulishuo.llspay.Order
import com.liulishuo.llspay.PaymentDetail
import com.liulishuo.llspay.PaymentMethod
import com.liulishuo.llspay.Payway
import com.liulishuo.llspay.ProductBundle
import com.liulishuo.llspay.ProductIdentifier
import com.liulishuo.llspay.createOrder
import com.liulishuo.llspay.getBundle
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.supra.pay.LlsPayContextImpl
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The SDK's pay dialog as a caller opens it: its payways and price, a payway chosen and paid. */
@RunWith(RobolectricTestRunner::class)
class PaymentDialogTest {

  /** A caller of the SDK: its activity gives the dialog the callback that pays with the app's pay context. */
  class Caller : FragmentActivity(), PaymentDialogCallback.ActivityFactory {
    /**
     * Stays null until the pay callback delivers an outcome; the test polls it.
     */
    var result: Either<Throwable, PaymentMethod>? = null
    /**
     * The callback pays with the activity handed to create, not with this Caller itself, and
     * ignores dialog results.
     */
    override fun create(activity: Activity) = object : PaymentDialogCallback {
      override fun onPaymentSelected(dialog: PaymentDialog, payway: Payway, paymentDetail: PaymentDetail) {
        LlsPayContextImpl.pay(activity, payway, paymentDetail) { result = it.value }
      }
      override fun onDialogResult(dialog: PaymentDialog, resultCode: Int) = Unit
    }
  }

  /**
   * Turns a callback-style call into a value: start gets a sink that stores the Either,
   * Wait.forValue polls until it is set, and a Left fails with its content.
   */
  private fun <T : Any> right(start: ((Either<Throwable, T>) -> Unit) -> Unit): T {
    var answer: Either<Throwable, T>? = null
    start { answer = it }
    return Wait.forValue { answer }.let { (it as? Right)?.value ?: throw AssertionError("$it") }
  }

  @Test
  fun alipayChosenInTheDialogEndsNotPaid() {
    SignIn.asUser()
    val caller = Robolectric.setupActivity(Caller::class.java)
    val bundle = right<ProductBundle> { done -> LlsPayContextImpl.getBundle(caller, "supra_vip_month") { done(it.value) } }
    val order = right<Order> { done -> LlsPayContextImpl.createOrder(caller, ProductIdentifier.fromUpc("supra_vip_month")) { done(it.value) } }

    val builder = PaymentConfigBuilder().apply {
      payways = listOf(Payway.WechatPay, Payway.Alipay)
      detail = PaymentDetail(order, bundle)
    }
    // The builder goes in as a Parcelable under the "builder" key of the fragment's arguments.
    PaymentDialog().apply { arguments = Bundle().apply { putParcelable("builder", builder) } }
      .show(caller.supportFragmentManager, "pay")
    // Showing a fragment is not immediate, so the newest root is polled until it contains
    // llspay_bt_confirm.
    val root = Wait.forValue { Screen.roots().lastOrNull()?.takeIf { it.findViewById<View>(R.id.llspay_bt_confirm) != null } }
    assertTrue(Screen.texts().toString(), Screen.texts().containsAll(listOf(
      caller.getString(R.string.llspay_wechatpay), caller.getString(R.string.llspay_alipay), "30")))
    val confirm = root.findViewById<View>(R.id.llspay_bt_confirm)
    // Confirm is disabled while no payway is chosen.
    assertFalse(confirm.isEnabled)

    // The Alipay row is the parent of the one view showing the Alipay label; single() fails if
    // that label appears zero or several times.
    val alipayRow = Screen.roots().last().let { r ->
      val names = ArrayList<View>().also { r.findViewsWithText(it, caller.getString(R.string.llspay_alipay), View.FIND_VIEWS_WITH_TEXT) }
      names.single().parent as View
    }
    alipayRow.performClick()
    // Picking a payway is what enables confirm.
    assertTrue(confirm.isEnabled)
    confirm.performClick()
    // Payment takes longer than the other waits here, so it is polled with a 30_000 timeout.
    val paid = Wait.forValue(30_000) { caller.result }
    assertTrue("$paid", paid is Left)
    // Exactly one request for this order's Alipay signed params reached StandInServer, matched by
    // a path that contains the order id.
    assertEquals(1, server.StandInServer.requests.count { it.path == "/api/payway/alipay/${order.orderIdValue}/params_with_sign" })
  }
}
