/*
 * Drives LLSPayQQ.pay with an IOpenApi that never opens QQ. Instead, it answers at once through
 * QqPayListener.INSTANCE, the listener the app's QQ callback also feeds. The answer is delivered
 * inside execApi, before pay returns, so payAnswered can read the result with no waiting. The test
 * checks the recorded step path and how each retCode becomes a Right or a Left.
 */
package com.liulishuo.llspay.qq

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.liulishuo.supra.pay.LlsPayContextImpl
import com.tencent.mobileqq.openpay.api.IOpenApi
import com.tencent.mobileqq.openpay.data.pay.PayApi
import com.tencent.mobileqq.openpay.data.pay.PayResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Paying with QQ wallet: the request handed to QQ, and QQ's answer back through the app's listener. */
@RunWith(RobolectricTestRunner::class)
class LLSPayQQTest {

  private val app = ApplicationProvider.getApplicationContext<Application>()
  /**
   * The arguments are positional; the final "sn-1" is the serial number the parsed QPayResp is
   * expected to carry.
   */
  private val order = QPayPayRequestResponse("1101", 1900000109, "token", "nonce", "", "sig", "HMAC-SHA1", "", 1700000000, "sn-1")

  /** Pays the order with a QQ wallet that answers with [answer], as the app's QQ callback hands it to the listener. */
  private fun payAnswered(answer: PayResponse): WithPath<Either<Throwable, QPayResp>>? {
    var result: WithPath<Either<Throwable, QPayResp>>? = null
    val qq = object : IOpenApi {
      override fun execApi(api: PayApi): Boolean {
        // The answer gets the serialNumber of the request QQ was handed, so the response reaching
        // the listener carries the same serial; apply mutates and returns the same PayResponse.
        QqPayListener.INSTANCE.onOpenResponse(answer.apply { serialNumber = api.serialNumber })
        return true
      }
    }
    LLSPayQQ.pay(qq, order, "qwallet1101", app, LlsPayContextImpl) { result = it }
    // Stays null if pay had not called back by the time execApi returned; callers use !!, which
    // would then throw.
    return result
  }

  @Test
  fun qqWalletsAnswerIsThePaymentResult() {
    val paid = payAnswered(PayResponse().apply { retCode = 0; transactionId = "tx-1"; totalFee = "100" })!!
    // A successful payment records exactly these two steps, request creation then parsing, in that
    // order.
    assertEquals(listOf("createQPayNativeRequest", "parseQPayNativeRequest"), paid.path)
    assertEquals(QPayResp(false, "tx-1", null, "100", null, null, "sn-1"), (paid.value as Right).value)
    // retCode -1 ends as a Left holding QPayCancelledException, and -3 as a Left holding
    // QPayFailedException.
    assertTrue((payAnswered(PayResponse().apply { retCode = -1 })!!.value as Left).value is QPayCancelledException)
    assertTrue((payAnswered(PayResponse().apply { retCode = -3 })!!.value as Left).value is QPayFailedException)
  }
}
