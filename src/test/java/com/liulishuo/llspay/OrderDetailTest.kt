/*
 * Creates an order for a product code through LlsPayContextImpl, then asks for that order's remote
 * detail the same way. Each SDK call answers through a callback that only stores its Either.
 * Wait.forValue polls until that value is set, and a Left fails the test with its content in the
 * message.
 */
package com.liulishuo.llspay

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Right
import com.liulishuo.supra.pay.LlsPayContextImpl
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pay SDK's order calls with the app's pay context: an order created, then its detail asked for. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {

  private val app = ApplicationProvider.getApplicationContext<Application>()

  @Test
  fun aCreatedOrdersDetailIsItsNumberAndAmountUnpaid() {
    SignIn.asUser()
    var created: Either<Throwable, Order>? = null
    LlsPayContextImpl.createOrder(app, ProductIdentifier.fromUpc("supra_vip_month")) { created = it.value }
    val order = Wait.forValue { created }.let { (it as? Right)?.value ?: throw AssertionError("$it") }
    // The order number is "SO" followed by the id zero-padded to eight digits, so id 42 gives
    // "SO00000042".
    assertEquals("SO%08d".format(order.orderIdValue), order.orderNumberValue)

    var detail: Either<Throwable, RemoteOrderDetail>? = null
    LlsPayContextImpl.getOrderDetail(app, order) { detail = it.value }
    val remote = Wait.forValue { detail }.let { (it as? Right)?.value ?: throw AssertionError("$it") }
    // The remote detail must describe the same order that was just created, matched by its number.
    assertEquals(order.orderNumberValue, remote.order_number)
    // A fresh order for this product reports 3000 cents and status 1.
    assertEquals(3000, remote.amount_cents)
    assertEquals(1, remote.status)
  }
}
