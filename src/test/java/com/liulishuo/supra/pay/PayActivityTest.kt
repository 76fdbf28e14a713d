/*
 * Drives PayActivity under Robolectric against StandInServer, either as a page's purchase starts
 * it or from a bare intent carrying the extras "extra_upc" and "extra_business". Each sheet
 * fetches its bundle, posts an order and, on the pay button, asks for signed parameters for the
 * chosen pay way. The test then reads the result code and intent the sheet finishes with. Tests
 * share StandInServer.requests, which they filter to count calls, and TradeArea.orders, which
 * markPaid edits so the sheet's next order poll sees a paid order. Every test expects the created
 * order to have id 1001.
 */
package com.liulishuo.supra.pay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.lingoweb.Bard
import com.liulishuo.supra.provider.webview.IntentProvider
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.testing.WechatApp
import com.liulishuo.supra.web.WebViewActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import server.TradeArea

/**
 * The pay sheet as a page's purchase opens it (WebJSHandler.purchase → PayProvider.launchPay): it
 * fetches the bundle, creates the order and pays it with Alipay or WeChat Pay. Billing is not
 * rebuilt: the trade stand-in never pays an order, so the sheet ends in the not-paid path unless
 * the test itself marks the order paid.
 */
@RunWith(RobolectricTestRunner::class)
class PayActivityTest {

  private val app = ApplicationProvider.getApplicationContext<Application>()

  /**
   * Runs every task queued on the main looper, so posted callbacks and delivered results take
   * effect before the next assertion.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /** The billing side paid the order: set by the test alone, the stand-in never does. */
  private fun markPaid(orderId: Int) {
    // first throws NoSuchElementException when no order has this id; the status change is seen by
    // the sheet's next order request.
    TradeArea.orders.first { it.id == orderId }.status = "paid"
  }

  /** Opens the sheet with the intent the caller started and waits until its order is created. */
  private fun openSheet(intent: Intent): ActivityController<PayActivity> {
    val controller = Robolectric.buildActivity(PayActivity::class.java, intent).setup()
    // The sheet counts as ready once its loading view is GONE; takeIf gives null until then, so
    // Wait.forValue keeps polling up to the 30_000 limit.
    Wait.forValue(30_000) { controller.get().findViewById<View>(R.id.cv_loading).takeIf { it.visibility == View.GONE } }
    return controller
  }

  /**
   * With the default null business, the extra is still put, holding a null String.
   */
  private fun sheetIntent(upc: String = "supra_vip_month", business: String? = null) =
    Intent(app, PayActivity::class.java).putExtra("extra_upc", upc).putExtra("extra_business", business)

  /**
   * Matches method and path exactly, so a path with different ids is not counted.
   */
  private fun requests(method: String, path: String) =
    StandInServer.requests.filter { it.method == method && it.path == path }

  @Test
  fun aPagePurchasePaidWithAlipayComesBackToThePageAsNotPaid() {
    SignIn.asUser()
    // This plain activity only gives createIntent a context to build the browser's intent from.
    val caller = Robolectric.setupActivity(Activity::class.java)
    val browser = Robolectric.buildActivity(WebViewActivity::class.java,
      PluginManager.safeGet(IntentProvider::class.java).createIntent(caller, "https://example.com/vip")).setup().get()
    val webView = browser.findViewById<WebView>(com.liulishuo.supra.web.R.id.wv_android)
    (shadowOf(webView).getJavascriptInterface("AndroidApi") as Bard).invoke("purchase",
      """{"upc":"supra_vip_month","businessExtra":"%7B%22source%22%3A%22vip_page%22%7D","success":"onPaid"}""", "cb")
    // The bridge call is made from the test thread; idling lets the purchase it posts start the
    // sheet.
    idle()
    // The browser started the sheet for a result, which the test must hand back itself with
    // receiveResult.
    val started = shadowOf(browser).nextStartedActivityForResult
    assertEquals(PayActivity::class.java.name, started.intent.component?.className)

    val sheet = openSheet(started.intent).get()
    assertEquals(1, requests("GET", "/laixpay/v1/bundles/supra_vip_month").size)
    // single() fails if no order or more than one order was posted.
    val order = requests("POST", "/api/payment/orders").single().json()
    assertEquals("supra_vip_month", order["upc"].asString)
    // The businessExtra passed percent-encoded reaches the server as a JSON object with its source
    // field.
    assertEquals("vip_page", order.getAsJsonObject("businessExtra")["source"].asString)
    assertTrue(Screen.texts().containsAll(listOf("选择支付方式", "微信支付", "支付宝支付", "确认支付")))

    // Without this click the sheet pays with WeChat, as the WeChat tests below show.
    sheet.findViewById<View>(R.id.ll_alipay).performClick()
    sheet.findViewById<View>(R.id.payLayout).performClick()
    // The order is never paid here, so after the Alipay parameters the sheet finishes with
    // RESULT_CANCELED.
    Wait.forValue(30_000) { sheet.takeIf { it.isFinishing } }
    assertEquals(1, requests("POST", "/api/payway/alipay/1001/params_with_sign").size)
    assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).resultCode)

    shadowOf(browser).receiveResult(started.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
    idle()
    // The not-paid result reaches the page through the success callback named in the purchase,
    // with code 618.
    assertEquals("""onPaid({"code":618,"message":"Pay Failed"})""", shadowOf(webView).lastEvaluatedJavascript)
  }

  @Test
  fun wechatPayPollsTheOrderOnResumeAndAPaidOrderReturnsItsIdAndNumber() {
    WechatApp.install()
    val controller = openSheet(sheetIntent())
    val sheet = controller.get()
    sheet.findViewById<View>(R.id.payLayout).performClick()
    val request = Wait.forValue(30_000) { WechatApp.request() }
    // The prepay id is the order number SO00001001 behind the prefix "prepay-".
    assertEquals("prepay-SO00001001", request.getStringExtra("_wxapi_payreq_prepayid"))

    // Back from WeChat without its answer: the order is asked for and is not paid.
    controller.pause().resume()
    // Only the resume asks for the order; nothing was paid yet.
    Wait.forValue(30_000) { requests("GET", "/api/payment/orders/1001").takeIf { it.isNotEmpty() } }
    // Gives the order answer time to arrive and idle() runs its callback, so the check sees the
    // sheet after it handled "not paid".
    Thread.sleep(500)
    idle()
    assertFalse(sheet.isFinishing)

    // The second resume polls again and now finds the order paid.
    markPaid(1001)
    controller.pause().resume()
    Wait.forValue(30_000) { sheet.takeIf { it.isFinishing } }
    assertEquals(Activity.RESULT_OK, shadowOf(sheet).resultCode)
    // The order id comes back as the String "1001", next to its order number.
    assertEquals("1001", shadowOf(sheet).resultIntent.getStringExtra("extra_order_id"))
    assertEquals("SO00001001", shadowOf(sheet).resultIntent.getStringExtra("extra_order_number"))
  }

  @Test
  fun wechatPayAnswerReachesTheWaitingPay() {
    WechatApp.install()
    val sheet = openSheet(sheetIntent()).get()
    sheet.findViewById<View>(R.id.payLayout).performClick()
    Wait.forValue(30_000) { WechatApp.request() }

    // errCode -2 is the WeChat SDK's user-cancel code; the prepay id matches the request so the
    // answer reaches this sheet's pay.
    val entry = WechatApp.answer(PayResp().apply { errCode = -2; prepayId = "prepay-SO00001001" }, "WXPayEntryActivity")
    assertTrue(entry.isFinishing)
    Wait.forValue(30_000) { sheet.takeIf { it.isFinishing } }
    assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).resultCode)
    // A cancelled pay gives no result intent, unlike the paid path.
    assertNull(shadowOf(sheet).resultIntent)
  }

  @Test
  fun withoutWechatThePaySheetTellsToInstallItAndStaysOpen() {
    val sheet = openSheet(sheetIntent()).get()
    sheet.findViewById<View>(R.id.payLayout).performClick()
    // The sheet still asks for the WeChat parameters before it tells the user to install WeChat.
    Wait.forValue(30_000) { requests("POST", "/api/payway/wechat/1001/params_with_sign").takeIf { it.isNotEmpty() } }
    Wait.until { ShadowToast.getTextOfLatestToast() == app.getString(com.liulishuo.share.R.string.share_install_wechat_tips) }
    assertNull(WechatApp.request())
    assertFalse(sheet.isFinishing)
  }

  @Test
  fun aProductThatIsNotSoldShowsTheErrorAndCreatesNoOrder() {
    // Not opened with openSheet, whose wait would never end: for an unknown upc the loading view
    // stays visible.
    val sheet = Robolectric.buildActivity(PayActivity::class.java, sheetIntent(upc = "no_such_bundle")).setup().get()
    val error = app.getString(com.liulishuo.supra.ui.R.string.ui_load_failed_retry)
    Wait.forValue(30_000) { Screen.texts().takeIf { error in it } }
    assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.cv_loading).visibility)
    // The failed bundle fetch stops the flow before any order is posted.
    assertTrue(requests("POST", "/api/payment/orders").isEmpty())
  }
}
