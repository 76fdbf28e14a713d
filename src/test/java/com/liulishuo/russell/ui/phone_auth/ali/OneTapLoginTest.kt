/*
 * Drives the one-tap phone login from start to finish under Robolectric. Each test sets a SIM
 * number on the shadow TelephonyManager, starts RussellActivity in ONE_TAP mode and takes the
 * intent of the activity it starts for a result. When that activity is PhoneAuthActivity, the test
 * builds it from the same intent, taps login, then checks the result intent and AccountArea's
 * users. The @Before step must run before each test because StandInServer, LoginPhoneInfoStore's
 * cache and the static ABI list live for the whole process and would carry over between tests.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.authenticationResultFromIntent
import com.liulishuo.supra.login.russell.RussellActivity
import com.liulishuo.supra.login.russell.TYPE
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import server.AccountArea
import server.StandInServer

/**
 * One-tap login: RussellActivity's ONE_TAP runs the SDK's aliOneTapLoginWithDelay, which looks the
 * SIM's number up through the carrier stand-in and opens PhoneAuthActivity; its login button signs
 * in with the carrier's token at the account stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OneTapLoginTest {

  private val app: Context = ApplicationProvider.getApplicationContext()
  /**
   * This is a getter rather than a stored field, so each use fetches the shadow of the current
   * TelephonyManager service.
   */
  private val telephony get() = shadowOf(app.getSystemService(TelephonyManager::class.java))

  @Before
  fun reset() {
    StandInServer.reset()
    // Replaces any phone info an earlier test left as the cache's latest value with an empty
    // LoginPhoneInfo stamped at 0 ms.
    LoginPhoneInfoStore.cache.latest.onNext(io.reactivex.schedulers.Timed(LoginPhoneInfo(), 0, java.util.concurrent.TimeUnit.MILLISECONDS))
    // Build.SUPPORTED_ABIS is static, so it is set by reflection, and every test runs with exactly
    // one ABI listed.
    ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("arm64-v8a"))
    telephony.setSimOperatorName("中国移动")
  }

  /**
   * Polls value with a 20 ms clock step until it gives a non-null result and returns it.
   */
  private fun <T : Any> waitFor(value: () -> T?): T = Wait.forValue(clockStepMillis = 20, value = value)

  /** RussellActivity's one-tap login, up to the screen it starts for its result. */
  private fun startOneTap(): Intent {
    val russell = Robolectric.buildActivity(
      RussellActivity::class.java,
      Intent(app, RussellActivity::class.java).putExtra("ol.russell.extra.TYPE", TYPE.ONE_TAP)
    ).setup().get()
    // The started-for-result entry stays null until RussellActivity has finished its lookup, so it
    // is polled rather than read once.
    return waitFor { shadowOf(russell).nextStartedActivityForResult }.intent
  }

  @Test
  fun oneTap_showsTheSimNumber_andSignsInWithTheCarrierToken() {
    telephony.setLine1Number("+8613800001111")
    val intent = startOneTap()
    assertEquals(PhoneAuthActivity::class.java.name, intent.component!!.className)
    val screen = Robolectric.buildActivity(PhoneAuthActivity::class.java, intent).setup().get()
    // The shown number is masked to the first three and last four of its 11 national digits, e.g.
    // +8613800001111 becomes 138****1111.
    assertEquals("138****1111", screen.findViewById<TextView>(R.id.phone_number).text.toString())
    assertEquals("中国移动", screen.findViewById<TextView>(R.id.isp_name).text.toString())
    assertTrue(screen.findViewById<TextView>(R.id.eula).text.contains("中国移动认证服务条款"))

    screen.findViewById<TextView>(R.id.login).performClick()
    // takeIf turns false into null, so the wait only ends once the screen has finished itself.
    waitFor { screen.isFinishing.takeIf { it } }
    assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    val result = authenticationResultFromIntent(shadowOf(screen).resultIntent)
    assertNotNull(result?.accessToken)
    // The account is stored under the 11-digit form, without the +86 the SIM number carried.
    assertTrue(AccountArea.users.any { it.mobile == "13800001111" })
  }

  @Test
  fun oneTap_ofANumberWithAnAccount_signsIntoThatAccount() {
    // The SIM gives 11 bare digits; the SMS login made this account as +8613800000000.
    telephony.setLine1Number("13800000000")
    val screen = Robolectric.buildActivity(PhoneAuthActivity::class.java, startOneTap()).setup().get()
    screen.findViewById<TextView>(R.id.login).performClick()
    waitFor { screen.isFinishing.takeIf { it } }
    val result = authenticationResultFromIntent(shadowOf(screen).resultIntent)!!
    // Id 10001 with isNewRegister false means the existing account was signed into and no new one
    // was registered.
    assertEquals("10001" to false, result.id to result.isNewRegister)
  }

  @Test
  fun noSimNumber_fallsBackToThePhoneLogin() {
    // With no line number the lookup has nothing to show, and the started screen is
    // NavigationActivity.
    telephony.setLine1Number(null)
    val intent = startOneTap()
    assertEquals(NavigationActivity::class.java.name, intent.component!!.className)
  }

  @Test
  fun aTokenTheCarrierRefuses_staysOnTheScreenWithAToast() {
    telephony.setLine1Number("13800001111")
    val screen = Robolectric.buildActivity(PhoneAuthActivity::class.java, startOneTap()).setup().get()
    // Clearing the number after the screen is built leaves it showing the old number while the
    // sign-in at tap time fails.
    telephony.setLine1Number(null)
    screen.findViewById<TextView>(R.id.login).performClick()
    // A toast ends the wait. The screen must stay open and no account may exist for the number.
    waitFor { ShadowToast.getTextOfLatestToast() }
    assertFalse(screen.isFinishing)
    assertTrue(AccountArea.users.none { it.mobile == "13800001111" })
  }
}
