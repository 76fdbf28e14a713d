/*
 * Runs the login SDK's account flows against StandInServer. Its OkHttp client has one interceptor,
 * a RussellRefreshTokenInterceptor that holds the test's tokens. signedIn copies a result's tokens
 * into it, so later calls carry them. smsCode goes through the Geetest challenge before the SMS
 * step. wechat builds an IWXAPI proxy that answers authorization synchronously through
 * WechatResponseHandler. AccountArea.lastSmsCode supplies each code the server issued. Tests cover
 * password login and reset, binding mobile and email, WeChat login with binding and unbinding, the
 * verify-mobile screens, and a refresh after a 401.
 */
package com.liulishuo.russell

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.liulishuo.russell.crypto.asRsaCompanion
import com.liulishuo.russell.crypto.newGsonNetwork
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.key.RsaPublicKeySource
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.okhttp3.OkHttpSupport
import com.liulishuo.russell.okhttp3.RussellRefreshTokenInterceptor
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.VerificationCodeFragment
import com.liulishuo.russell.ui.real_name.asIntent
import com.liulishuo.supra.testing.Wait
import com.liulishuo.russell.wechat.WechatAuthorize
import com.liulishuo.russell.wechat.WechatNetworkInput
import com.liulishuo.russell.wechat.WechatNotInstalledException
import com.liulishuo.russell.wechat.WechatResponseHandler
import com.liulishuo.russell.wechat.createAuthFlow
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.lang.reflect.Proxy
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AccountArea
import server.StandInServer

/** The login SDK's account flows through its public processors against the account stand-in. */
@RunWith(RobolectricTestRunner::class)
class RussellFlowsTest {
  private val app: Context = ApplicationProvider.getApplicationContext()
  private val base = StandInServer.start()

  /** The host's token store, sent with every call by the SDK's refresh interceptor. */
  private val tokens = object : RussellRefreshTokenInterceptor() {
    // Refresh calls go to initiate_auth on the same base, which is why that path shows up between
    // the two user calls in refreshOn401ThenRetry.
    override val url = "$base/api/v2/initiate_auth"
    override val deviceId = "test-device"
    override var accessToken: String? = null
    override var refreshToken: String? = null
    // Incremented on each on401 call; the last test expects a single report across two rejected
    // calls.
    var reported401 = 0
    // Keeps the refreshed pair, so the retried request and later ones send the new access token.
    override fun onRefreshed(result: AuthenticationResult) {
      accessToken = result.accessToken
      refreshToken = result.refreshToken
    }
    override fun on401() { reported401++ }
  }
  /**
   * The same client backs the SDK's network and the direct calls made by user.
   */
  private val client = OkHttpClient.Builder().addInterceptor(tokens).build()

  private val auth = object : AuthContext {
    override val appIdKind = AppIdKind.SUPRA
    override val baseURL = base
    override val network = OkHttpSupport.newGsonNetwork(client, Gson(),
      RsaPublicKeySource.asRsaCompanion().let { it.createEncoder(app, it.publicKey) })
    override val poolId = "test-pool"
    override val Context.deviceId: String get() = "test-device"
    override val enableZuoJi = true
  }

  private fun <T, R> run(processor: Processor<T, R>, input: T): Either<Throwable, R> {
    var result: Either<Throwable, R>? = null
    with(auth) { processor.process(input, app) { result = it } }
    return Wait.forValue { result }
  }

  /**
   * Returns a Right's value; a Left fails with its throwable as the cause.
   */
  private fun <R> Either<Throwable, R>.value(): R = when (this) {
    is Right -> value
    is Left -> throw AssertionError(value)
  }

  private fun Either<Throwable, *>.errorCode(): String =
    ((this as Left).value.let { (it as? ProcessorException)?.rootCause ?: it } as RussellException).code

  private fun login(uid: String, pwd: String) = run(LoginByPassword, LoginByPassword(uid, pwd))

  /**
   * Copies the tokens into the interceptor, so every later request is authenticated.
   */
  private fun signedIn(result: MaybeAuthenticationResult): AuthenticationResult = result.requireResult().also {
    tokens.accessToken = it.accessToken
    tokens.refreshToken = it.refreshToken
  }

  /** Asks for an SMS code as the SDK does: the Geetest challenge, the captcha's answer, the code. */
  private fun smsCode(mobile: String, api: RequestVerificationCode.Api): RequestVerificationCode.VerificationChallenge.SmsCode {
    // A code request that is not signed in first answers with a Geetest challenge; the cast fails
    // if it answers otherwise.
    val geetest = run(RequestVerificationCode, RequestVerificationCode(mobile, api, false)).value()
      as RequestVerificationCode.VerificationChallenge.Geetest
    // The captcha answer echoes the challenge and adds fixed validate and seccode values.
    val captcha = InitGeetest.Response(geetest.challengeParams.challenge, "validate", "seccode")
    // Answering the captcha yields the SMS-code challenge, whose session the reset needs.
    return run(RespondGeetest, createRespondGeetestParams(auth, RespondGeetest(geetest.session, mobile, captcha, false), app)).value()
      as RequestVerificationCode.VerificationChallenge.SmsCode
  }

  @Test
  fun passwordLogin() {
    val user = signedIn(login("+8613800000000", "learner-pass").value())
    assertEquals("10001", user.id)
    // The exact JSON body the SDK sent is read back from StandInServer's log.
    val sent = Gson().fromJson(StandInServer.requests.last { it.path == "/api/v2/initiate_auth" }.body, Map::class.java)
    assertEquals("LOGIN_BY_PWD", sent["authFlow"])
    // The password is sent under pwdEncrypted.
    assertTrue((sent["pwdParams"] as Map<*, *>).containsKey("pwdEncrypted"))

    // A wrong password is answered with code "1005".
    assertEquals("1005", login("+8613800000000", "wrong").errorCode())
  }

  @Test
  fun resetPasswordWithTheSmsCode() {
    val challenge = smsCode("+8613800000000", RequestVerificationCode.Api.Bind.Initial)
    val setPassword = run(ResetPasswordWithoutCode(challenge.session, "+8613800000000", false), AccountArea.lastSmsCode!!).value()
    // Running the password processor returns the account, id "10001".
    assertEquals("10001", run(setPassword, "new-pass-1").value().id)

    // After the reset, the old password is refused and the new one is accepted.
    assertEquals("1005", login("+8613800000000", "learner-pass").errorCode())
    assertEquals("10001", login("+8613800000000", "new-pass-1").value().requireResult().id)
    // A wrong code is refused.
    val again = smsCode("+8613800000000", RequestVerificationCode.Api.Bind.Initial)
    // A wrong code is answered with "1011".
    assertEquals("1011", run(ResetPasswordWithoutCode(again.session, "+8613800000000", false), "000000x").errorCode())
  }

  @Test
  fun bindMobileThenRealName() {
    signedIn(login("+8613800000000", "learner-pass").value())
    // Binding a mobile to a signed-in account sends the SMS code at once, with no captcha round.
    val challenge = run(RequestVerificationCode, RequestVerificationCode("+8613900000001", RequestVerificationCode.Api.Bind.BindMobile(tokens.accessToken!!), false)).value()
      as RequestVerificationCode.VerificationChallenge.SmsCode
    // The bind session combines the challenge's session and info with the access token and the
    // number being bound.
    val session = BindMobileSession(challenge.session, tokens.accessToken!!, "+8613900000001", challenge.challengeInfo)
    // A correct code completes the bind and answers NoSession.
    assertEquals(BindFinal.Response.NoSession, run(session, BindCode(AccountArea.lastSmsCode!!)).value())

    // The real-name status now reports the newly bound number as verified.
    val status = run(RealName, false).value()
    assertEquals("+8613900000001", status.mobile)
    assertEquals(true, status.isVerified)
  }

  @Test
  fun bindEmailThenSetAPasswordWithItsSession() {
    val token = signedIn(login("+8613800000000", "learner-pass").value()).accessToken!!
    // An email bind answers with a VerifyCode challenge, not an SMS challenge; the email's code is
    // still read from lastSmsCode.
    val challenge = run(RequestVerificationCode, BindEmailCode("learner@example.com", token, false)).value()
      as RequestVerificationCode.VerificationChallenge.VerifyCode
    // Entering the code yields a processor that sets a password, taking the token and the new
    // password.
    val setPassword = run(BindEmailSession(challenge.session, token, "learner@example.com"), BindCode(AccountArea.lastSmsCode!!)).value()
    run(setPassword, SetPasswordInput(token, "new-pass-2")).value()
    assertEquals("10001", login("+8613800000000", "new-pass-2").value().requireResult().id)
  }

  /** WeChat as the host runs it: installed, and answering an authorization with its code. */
  private fun wechat(installed: Boolean, code: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
    when (method.name) {
      "isWXAppInstalled" -> installed
      "sendReq" -> {
        // Every sendReq is treated as an authorization request; the reply echoes the request's
        // state and carries the given code.
        val req = args[0] as SendAuth.Req
        WechatResponseHandler.onResp(SendAuth.Resp().apply { errCode = 0; this.code = code; state = req.state; url = "wechat://oauth"; lang = "zh_CN" })
        true
      }
      else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    }
  } as IWXAPI

  /**
   * Two steps: the auth flow turns the authorization into a processor, which is then run with the
   * app id.
   */
  private fun loginWechat(code: String) =
    run(run(createAuthFlow(wechat(true, code)), WechatAuthorize("snsapi_userinfo", "state-1")).value(), WechatNetworkInput("wx-app", false))

  @Test
  fun wechatLoginBindAndUnbind() {
    // A WeChat identity nobody has bound asks to verify a mobile first.
    val unbound = loginWechat("wx-code-1").value()
    // An unbound identity asks for a mobile to be verified.
    assertTrue(unbound is MaybeAuthenticationResult.VerifyMobile)
    val sent = Gson().fromJson(StandInServer.requests.last { it.path == "/api/v2/initiate_auth" }.body, Map::class.java)
    assertEquals("OAUTH_AUTH_CODE", sent["authFlow"])
    assertEquals("WECHAT", (sent["oauthCodeParams"] as Map<*, *>)["provider"])

    val user = signedIn(login("+8613800000000", "learner-pass").value())
    // Binds this WeChat code to the signed-in account, using its access token.
    run(BindOAuthCode, BindOAuthCode("WECHAT", "wx-app", "wx-code-1", user.accessToken!!, false)).value()
    val bound = loginWechat("wx-code-1").value().requireResult()
    assertEquals("10001", bound.id)
    // The WeChat login issues its own access token, different from the one the password login
    // issued.
    assertNotEquals(user.accessToken, bound.accessToken)

    val unbind = UnBindAccount("WECHAT", emptyMap())
    // UnBindAccount carries no token; the interceptor sends the signed-in one.
    run(UnBindAccount, unbind).value()
    assertTrue(loginWechat("wx-code-1").value() is MaybeAuthenticationResult.VerifyMobile)
    // Unbinding a provider that is no longer bound is answered with "1203".
    assertEquals("1203", run(UnBindAccount, unbind).errorCode())

    // With WeChat not installed, the first step already fails with WechatNotInstalledException.
    val notInstalled = run(createAuthFlow(wechat(false, "wx-code-2")), WechatAuthorize("snsapi_userinfo", "state-2")) as Left
    assertTrue(notInstalled.value is WechatNotInstalledException)
  }

  @Test
  fun verifyMobile_ofAnUnboundWechatLogin_signsInTheNumbersUser_withTheIdentityBound() {
    val unbound = loginWechat("wx-code-3").value() as MaybeAuthenticationResult.VerifyMobile
    // asIntent turns the VerifyMobile result into the intent that starts NavigationActivity.
    val navigation = Robolectric.buildActivity(NavigationActivity::class.java, unbound.asIntent(app, "wechat")).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    navigation.findViewById<EditText>(R.id.rs_real_name_phone_number_input_edit_text).setText("13800000000")
    navigation.findViewById<Button>(R.id.rs_real_name_phone_number_next).performClick()
    // The code screen appears after Next; typing the code alone is enough for the screen to finish
    // with RESULT_OK.
    Wait.forValue { navigation.supportFragmentManager.fragments.filterIsInstance<VerificationCodeFragment>().firstOrNull()?.codeInput }
      .setText(AccountArea.lastSmsCode!!)
    Wait.until { shadowOf(navigation).resultCode == Activity.RESULT_OK }
    // The verify-mobile screen toasts its success and closes 2 s later.
    assertFalse(navigation.isFinishing)
    // Advancing the main looper by 2 s runs the delayed close.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    assertTrue(navigation.isFinishing)
    // The same WeChat code now signs in user 10001, because verifying the number bound the
    // identity to that account.
    assertEquals("10001", loginWechat("wx-code-3").value().requireResult().id)
  }

  @Test
  fun theCodeScreenKeepsItsPromptWhenTheActivityIsRecreated() {
    val unbound = loginWechat("wx-code-5").value() as MaybeAuthenticationResult.VerifyMobile
    val controller = Robolectric.buildActivity(NavigationActivity::class.java, unbound.asIntent(app, "wechat")).setup()
    shadowOf(Looper.getMainLooper()).idle()
    controller.get().findViewById<EditText>(R.id.rs_real_name_phone_number_input_edit_text).setText("13800000000")
    controller.get().findViewById<Button>(R.id.rs_real_name_phone_number_next).performClick()
    Wait.forValue { controller.get().supportFragmentManager.fragments.filterIsInstance<VerificationCodeFragment>().firstOrNull()?.codeInput }
    // recreate destroys the activity and builds a new one, so the prompt must be restored rather
    // than set again by user input.
    controller.recreate()
    shadowOf(Looper.getMainLooper()).idle()
    val prompt = controller.get().findViewById<TextView>(R.id.rs_real_name_verification_code_prompt)
    // Only the prompt's digits are compared, so formatting around the number does not matter.
    assertTrue(prompt.text.toString(), prompt.text.filter(Char::isDigit).contains("13800000000"))
  }

  /**
   * A plain call through the client, with the Authorization header added only by the interceptor.
   */
  private fun user() = client.newCall(Request.Builder().url("$base/api/v2/user").build()).execute()

  @Test
  fun refreshOn401ThenRetry() {
    val user = signedIn(login("+8613800000000", "learner-pass").value())
    tokens.accessToken = "expired"
    // Cleared so the path check sees only the calls from here on.
    StandInServer.requests.clear()
    user().use { assertEquals(200, it.code) }
    // The rejected call, then the refresh, then the retry, in that order.
    assertEquals(listOf("/api/v2/user", "/api/v2/initiate_auth", "/api/v2/user"), StandInServer.requests.map { it.path }.filter { it.startsWith("/api/") })
    // The refresh also replaced the refresh token.
    assertNotEquals(user.refreshToken, tokens.refreshToken)
    // The retry carries the refreshed access token as a Bearer header.
    assertEquals("Bearer ${tokens.accessToken}", StandInServer.requests.last { it.path == "/api/v2/user" }.headers["authorization"])

    // A refresh token the server no longer knows: the 401 goes on, reported once.
    tokens.accessToken = "expired"
    tokens.refreshToken = "unknown"
    user().use { assertEquals(401, it.code) }
    user().use { assertEquals(401, it.code) }
    // Two calls that end in 401 lead to only one on401 report.
    assertEquals(1, tokens.reported401)
  }
}
