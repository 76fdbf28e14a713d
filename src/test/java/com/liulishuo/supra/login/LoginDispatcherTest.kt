package com.liulishuo.supra.login

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.supra.HomeActivity
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.login.guide.GuideVideoActivity
import com.liulishuo.supra.login.russell.AuthResultConverter
import com.liulishuo.supra.testing.FreshInstall
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AccountArea
import server.LoginArea
import server.StandInServer

/** After login: the session's profile and guide flag send the user to the newbie guide or Home. */
@RunWith(RobolectricTestRunner::class)
class LoginDispatcherTest {

  companion object {
    init {
      StandInServer.start()
    }
  }

  class Host : BaseActivity()

  @Before
  fun reset() {
    StandInServer.reset()
    FreshInstall.storages()
    // As a sign-out leaves it (launchLogin) before the next login.
    UserSession.clear()
  }

  /** Signs in at the account stand-in by SMS (its Geetest, then its code) and stores the session. */
  private fun signIn(mobile: String) {
    val http = OkHttpClient()
    fun post(path: String, body: JsonObject): JsonObject {
      val request = Request.Builder().url(StandInServer.start() + path)
        .post(body.toString().toRequestBody("application/json".toMediaType())).build()
      return http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }
    val geetest = post("/api/v2/initiate_auth", JsonObject().apply {
      addProperty("authFlow", "SMS")
      add("smsCodeParams", JsonObject().apply { addProperty("mobile", mobile) })
    })
    val session = geetest["session"].asString
    post("/api/v2/respond_to_auth_challenge", JsonObject().apply {
      addProperty("session", session)
      addProperty("challengeType", "GEETEST")
      add("geetestResp", JsonObject().apply {
        addProperty("geetestChallenge", geetest.getAsJsonObject("challengeParams")["challenge"].asString)
      })
    })
    val signedIn = post("/api/v2/respond_to_auth_challenge", JsonObject().apply {
      addProperty("session", session)
      addProperty("challengeType", "SMS_CODE")
      add("smsResp", JsonObject().apply { addProperty("code", AccountArea.lastSmsCode) })
    })
    val map = HashMap<String, Any?>()
    signedIn.getAsJsonObject("authenticationResult").entrySet().forEach { (k, v) ->
      val value = v.asJsonPrimitive
      map[k] = if (value.isBoolean) value.asBoolean else if (value.isNumber) value.asInt else value.asString
    }
    UserSession.setRussellUserInfo(AuthResultConverter.toUserInfo(AuthenticationResult(map)))
  }

  /** The screen the dispatcher opens, waited for while the requests and ARouter run in the background. */
  private fun routed(): Intent {
    val host = Robolectric.buildActivity(Host::class.java).setup().get()
    host.addDisposable(LoginDispatcher.checkLoginState(host))
    val end = System.currentTimeMillis() + 10_000
    var intent = shadowOf(host).nextStartedActivity
    while (intent == null && System.currentTimeMillis() < end) {
      Thread.sleep(20)
      shadowOf(Looper.getMainLooper()).idle()
      intent = shadowOf(host).nextStartedActivity
    }
    return intent!!
  }

  @Test
  fun aUserWithAProfileGoesHome_theProfileIsStored() {
    signIn("+8613800000000")
    assertEquals(HomeActivity::class.java.name, routed().component!!.className)
    assertEquals("Learner", UserSession.getUserProfile()!!.engName)
    assertEquals(true, UserSession.hasMesh())
  }

  @Test
  fun aNewAccountHasNoProfileYet_goesToTheGuide() {
    signIn("+8613900000001")
    assertEquals(GuideVideoActivity::class.java.name, routed().component!!.className)
    assertNull(UserSession.getUserProfile())
  }

  @Test
  fun theGuideFlagWinsOverAProfile() {
    LoginArea.guideDue += "10001"
    signIn("+8613800000000")
    assertEquals(GuideVideoActivity::class.java.name, routed().component!!.className)
  }
}
