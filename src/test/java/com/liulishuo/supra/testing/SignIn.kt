package com.liulishuo.supra.testing

import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.supra.HomeActivity
import com.liulishuo.supra.LauncherActivity
import com.liulishuo.supra.center.storage.CommonStorage
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.login.russell.AuthResultConverter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.AccountArea
import server.StandInServer

/**
 * A returning user. [asUser] signs in at the account stand-in by SMS, with the calls the phone
 * login makes (its Geetest round, then the code; PhoneLoginTest goes through the screens), and
 * stores the session as the login does. [home] then starts the app as its launcher does and
 * follows it to Home.
 */
object SignIn {

  /** The stand-in's account with a profile (user 10001, "Learner"). */
  const val MOBILE = "+8613800000000"

  fun asUser(mobile: String = MOBILE) {
    UserSession.clear()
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

  /** The launcher with the agreement accepted; the intent it goes on to. */
  fun launch(): Intent {
    CommonStorage.putInt("key.user_agreement_confirm_version", 2)
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    return Wait.forValue { shadowOf(launcher).nextStartedActivity }
  }

  /** Signed in as [mobile], the app started from its launcher and followed to Home. */
  fun home(mobile: String = MOBILE): HomeActivity {
    asUser(mobile)
    val intent = launch()
    check(intent.component?.className == HomeActivity::class.java.name) { "the start went to $intent" }
    return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
  }

}
