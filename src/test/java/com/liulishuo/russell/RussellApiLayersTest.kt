/*
 * Builds an AuthContext around StandInServer's base URL, an OkHttp Gson network and an RSA
 * encoder, and runs the login SDK's processors with it. StandInServer is reset before each test.
 * run and await turn callback-based processors into Either values. value and errorCode unwrap
 * those results, taking a ProcessorException's rootCause where there is one. The tests cover
 * createGenericApi1 answering only once, PredefLogin's WeChat login with a code handed to
 * WechatResponseHandler, and a password reset that starts from InitiatePassword.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.liulishuo.russell.api.generic.createGenericApi1
import com.liulishuo.russell.api.predef.PredefConstants
import com.liulishuo.russell.api.predef.PredefLogin
import com.liulishuo.russell.crypto.asRsaCompanion
import com.liulishuo.russell.crypto.newGsonNetwork
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.key.RsaPublicKeySource
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.okhttp3.OkHttpSupport
import com.liulishuo.russell.wechat.WechatResponseHandler
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.testing.WechatApp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AccountArea
import server.StandInServer

/** The login SDK's call layers (generic, predef) and the password reset by account, against the account stand-in. */
@RunWith(RobolectricTestRunner::class)
class RussellApiLayersTest {
  private val app: Context = ApplicationProvider.getApplicationContext()
  /**
   * start gives the base URL that auth uses as its baseURL.
   */
  private val base = StandInServer.start()

  private val auth = object : AuthContext {
    override val appIdKind = AppIdKind.SUPRA
    override val baseURL = base
    override val network = OkHttpSupport.newGsonNetwork(OkHttpClient(), Gson(),
      RsaPublicKeySource.asRsaCompanion().let { it.createEncoder(app, it.publicKey) })
    override val poolId = "test-pool"
    override val Context.deviceId: String get() = "test-device"
    override val enableZuoJi = true
  }

  @Before
  fun reset() = StandInServer.reset()

  private fun <R : Any> await(until: () -> R?): R = Wait.forValue(value = until)

  private fun <T, R> run(processor: Processor<T, R>, input: T): Either<Throwable, R> {
    var result: Either<Throwable, R>? = null
    // Run inside with(auth), so the processor has the AuthContext in scope, with app as its
    // Context.
    with(auth) { processor.process(input, app) { result = it } }
    return await { result }
  }

  /**
   * On a Left, the throwable becomes the cause of the AssertionError.
   */
  private fun <R> Either<Throwable, R>.value(): R = (this as? Right)?.value ?: throw AssertionError((this as Left).value)

  private fun Either<Throwable, *>.errorCode(): String =
    ((this as Left).value.let { (it as? ProcessorException)?.rootCause ?: it } as RussellException).code

  @Test
  fun genericApiRunsItsStepOnce() {
    val results = mutableListOf<Either<Throwable, MaybeAuthenticationResult>>()
    val api = createGenericApi1(LoginByPassword, auth) { results += it }
    api.step1(LoginByPassword("+8613800000000", "learner-pass"), app)
    // A second step on the same api, this time with a wrong password.
    api.step1(LoginByPassword("+8613800000000", "wrong"), app)
    await { results.firstOrNull() }
    // single() fails if the second step had also answered, and exactly one initiate_auth request
    // must have been sent.
    assertEquals("10001", results.single().value().requireResult().id)
    assertEquals(1, StandInServer.requests.count { it.path == "/api/v2/initiate_auth" })
  }

  /**
   * Delegates all of AuthContext to auth and adds only the given constants.
   */
  private fun predef(given: PredefConstants) = object : PredefLogin, AuthContext by auth {
    override val constants = given
  }

  @Test
  fun predefWechatLoginWithTheCodeWechatReturns() {
    WechatApp.install()
    var result: Either<Throwable, MaybeAuthenticationResult>? = null
    with(predef(PredefConstants(wechat = PredefConstants.Wechat("wx-app", false, "snsapi_userinfo", "state-1")))) {
      app.loginWechat { result = it }
    }
    // The answer is given only after WechatApp has recorded a request to WeChat.
    await { WechatApp.request() }
    // WeChat answers the authorization with its code (the host's entry activity hands it on).
    WechatResponseHandler.onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-code-7"; state = "state-1"; url = "wechat://oauth"; lang = "zh_CN" })
    // This code belongs to no bound account, so the login answers VerifyMobile.
    assertTrue(await { result }.value() is MaybeAuthenticationResult.VerifyMobile)
    val sent = Gson().fromJson(StandInServer.requests.last { it.path == "/api/v2/initiate_auth" }.body, Map::class.java)
    assertEquals("wx-code-7", (sent["oauthCodeParams"] as Map<*, *>)["code"])
    assertEquals("wx-app", (sent["oauthCodeParams"] as Map<*, *>)["appId"])

    // Without the app id of the host nothing is sent to WeChat.
    var missing: Either<Throwable, MaybeAuthenticationResult>? = null
    // Empty PredefConstants carry no WeChat app id, so the login fails with an error whose message
    // mentions "wechat appId".
    with(predef(PredefConstants())) { app.loginWechat { missing = it } }
    val error = (await { missing } as Left).value
    assertTrue(((error as? ProcessorException)?.rootCause ?: error).message!!.contains("wechat appId"))
  }

  @Test
  fun resetPasswordByAccount() {
    // InitiatePassword's session is used with the SMS code AccountArea last issued; together they
    // yield a processor that sets the new password.
    val session = run(InitiatePassword, InitiatePassword("+8613800000000", InitiatePassword.Type.MOBILE)).value().session
    val setPassword = run(ResetPasswordWithoutCode(session, "+8613800000000", false), AccountArea.lastSmsCode!!).value()
    // setPassword is itself a processor, run with the new password.
    assertEquals("10001", run(setPassword, "new-pass-2").value().id)
    // The new password must work for a real login.
    assertEquals("10001", run(LoginByPassword, LoginByPassword("+8613800000000", "new-pass-2")).value().requireResult().id)

    // A number with no account is answered with code "1006".
    assertEquals("1006", run(InitiatePassword, InitiatePassword("+8613999999999", InitiatePassword.Type.MOBILE)).errorCode())
  }
}
