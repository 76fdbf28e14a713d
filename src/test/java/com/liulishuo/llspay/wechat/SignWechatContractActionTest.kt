/*
 * Plays WeChat's side: WechatApp.install, plus a ContentProvider under the authority the OpenSDK
 * queries. The provider records each query's uri and selection args in a companion list shared by
 * all instances. The test calls the signing action with LlsPayContextImpl and waits until the
 * provider is queried. It then checks the entrust request StandInServer received and sends a
 * cancel answer through WechatApp.answer. A second signing is disposed at once; it must neither
 * reach the provider nor call back.
 */
package com.liulishuo.llspay.wechat

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.supra.pay.LlsPayContextImpl
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.testing.WechatApp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The SDK's WeChat contract signing with the app's pay context: the trade server's entrust, handed to WeChat, and WeChat's answer back. */
@RunWith(RobolectricTestRunner::class)
class SignWechatContractActionTest {

  private val app = ApplicationProvider.getApplicationContext<Application>()

  /** WeChat's side: the OpenSDK hands a contract page request to WeChat's provider, which keeps what it was asked. */
  class WechatProvider : ContentProvider() {
    override fun onCreate() = true
    // Only records the query; a null cursor is enough, since the test reads nothing but what was
    // asked.
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
      asked += uri to selectionArgs.orEmpty().toList()
      return null
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    // A companion list lives for the whole JVM, so entries from earlier tests remain unless
    // cleared.
    companion object { val asked = mutableListOf<Pair<Uri, List<String>>>() }
  }

  @Test
  fun signingAsksTheServerForTheEntrustOpensItInWechatAndReportsWechatsAnswer() {
    WechatApp.install()
    // Creates the provider under the OpenSDK's authority, so queries sent there land in asked.
    Robolectric.buildContentProvider(WechatProvider::class.java).create(ProviderInfo().apply { authority = "com.tencent.mm.sdk.comm.provider" })
    // Cleared so the later checks count only this test's queries.
    WechatProvider.asked.clear()
    SignIn.asUser()
    var result: WithPath<Either<Throwable, WXPayResp>>? = null
    // The action object is built with the pay context and then invoked with context, input and
    // callback; the handle it returns can be disposed.
    SignWechatContractAction(LlsPayContextImpl)(app, WechatContractInput("Learner", null, "supra_vip_month", null, WechatSignType.App)) { result = it }
    // Waits with a 30_000 timeout for WeChat to be queried; the entrust request is read right
    // after, once that point is reached.
    val (uri, args) = Wait.forValue(30_000) { WechatProvider.asked.lastOrNull() }
    val entrust = StandInServer.requests.single { it.path == "/laixpay/v1/entrust" }.json()
    assertEquals("supra_vip_month", entrust["upc"].asString)
    // WechatSignType.App is sent to the server as "APP".
    assertEquals("APP", entrust["sign_type"].asString)
    assertEquals("/openBusinessWebview", uri.path)
    // One selection argument must be exactly "12", and one must contain the product code.
    assertTrue("$args", "12" in args && args.any { "supra_vip_month" in it })

    // The user leaves the contract page: WeChat answers to the app's default WeChat entry.
    WechatApp.answer(WXOpenBusinessWebview.Resp().apply { errCode = -2; businessType = 12 }, "WXEntryActivity")
    // The result arrives only after the answer is routed back; its errCode -2 must become
    // WXPayCancelledException.
    val (path, value) = Wait.forValue(30_000) { result }
    assertTrue("$value", (value as Left).value is WXPayCancelledException)
    // The parse step is the last one recorded on the path.
    assertEquals("parseWechatPayNativeRequest", path.last())

    // A signing whose handle is disposed at once, as its screen closes, opens nothing and answers nothing.
    val asked = WechatProvider.asked.size
    var late: WithPath<Either<Throwable, WXPayResp>>? = null
    SignWechatContractAction(LlsPayContextImpl)(app, WechatContractInput("Learner", null, "supra_vip_month", null, WechatSignType.App)) { late = it }
      .dispose()
    // Twenty rounds of a 100 ms sleep plus a main-looper idle, about 2 s in all, give any posted
    // work a chance to run before the checks.
    repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
    // No new WeChat query was made after dispose.
    assertEquals(asked, WechatProvider.asked.size)
    assertNull(late)
  }
}
