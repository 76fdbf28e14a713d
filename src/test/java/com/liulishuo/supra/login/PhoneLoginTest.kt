/*
 * Drives the phone login through its real screens, from the launcher's agreement dialog to the
 * screen the new session leads to, against StandInServer's account area. Each test starts with the
 * server reset, fresh storages and no session. startToLogin, sendNumber and typeCode must run in
 * that order. signIn chains them, hands NavigationActivity's result back to RussellActivity by
 * hand and returns the next screen started. Every wait goes through waitFor, whose timeout message
 * lists the request paths and the latest toast. The last two tests cover a token the server
 * rejects, which signs the user out, and binding a new number to an account that is already signed
 * in.
 */
package com.liulishuo.supra.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.liulishuo.russell.ui.R as RussellR
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.VerificationCodeFragment
import com.liulishuo.supra.HomeActivity
import com.liulishuo.supra.LauncherActivity
import com.liulishuo.supra.R
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.login.guide.GuideVideoActivity
import com.liulishuo.supra.login.russell.RussellActivity
import com.liulishuo.supra.login.russell.TYPE
import com.liulishuo.supra.testing.FreshInstall
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AccountArea
import server.StandInServer

/**
 * The phone login from the start: the agreement accepted, RussellActivity hands on to russell's
 * NavigationActivity, the number and the SMS code are typed against the account stand-in, and the
 * session leads to Home or the newbie guide.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

  /**
   * Runs before each test, so that no server state, stored data or token is left over from an
   * earlier sign-in.
   */
  @Before
  fun reset() {
    StandInServer.reset()
    FreshInstall.storages()
    UserSession.clear()
  }

  /**
   * Runs the main looper's queued tasks without moving its clock, so that posted UI work such as a
   * dialog being shown is done before the next check.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /** Wait.forValue with the main looper's clock moving on, its timeout telling the requests made and the last toast. */
  private fun <T : Any> waitFor(value: () -> T?): T = try {
    // The 20 ms step lets tasks posted with a delay run between polls while the background
    // requests finish.
    Wait.forValue(clockStepMillis = 20, value = value)
  } catch (e: AssertionError) {
    // Only a timeout is caught here; the request paths and the last toast show how far the flow
    // got before it stalled.
    throw AssertionError("timed out waiting; requests ${StandInServer.requests.map { it.path }}, toast ${ShadowToast.getTextOfLatestToast()}")
  }

  /** A first start up to the login: the agreement sheet accepted, RussellActivity started. */
  private fun startToLogin(): ActivityController<RussellActivity> {
    // setup() creates, starts and resumes the launcher, and idle() then lets it show the agreement
    // dialog.
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    idle()
    // Accepting the agreement means clicking label1 in the latest dialog; the !! fails the test if
    // no dialog was shown.
    ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.label1).performClick()
    val started = waitFor { shadowOf(launcher).nextStartedActivity }
    assertEquals(RussellActivity::class.java.name, started.component!!.className)
    // RussellActivity is built from the very intent the launcher started, so any extras the
    // launcher set are kept.
    return Robolectric.buildActivity(RussellActivity::class.java, started).setup()
  }

  /** The login screen RussellActivity started for its result, with the number typed and sent. */
  private fun sendNumber(russell: RussellActivity, number: String): Pair<Intent, ActivityController<NavigationActivity>> {
    val request = loginScreen(russell)
    // Robolectric starts no activity on its own, so NavigationActivity is built by hand from the
    // intent RussellActivity asked to start.
    val navigation = Robolectric.buildActivity(NavigationActivity::class.java, request.intent).setup()
    idle()
    val screen = navigation.get()
    screen.findViewById<EditText>(RussellR.id.rs_real_name_phone_number_input_edit_text).setText(number)
    screen.findViewById<CheckBox>(RussellR.id.eula).isChecked = true
    screen.findViewById<Button>(RussellR.id.rs_real_name_phone_number_next).performClick()
    // codeInput stays null until the VerificationCodeFragment is attached and ready after the
    // number is sent, so waitFor keeps polling until then.
    waitFor { screen.supportFragmentManager.fragments.filterIsInstance<VerificationCodeFragment>().firstOrNull()?.codeInput }
    // The request intent is returned so that signIn can deliver NavigationActivity's result
    // against it.
    return request.intent to navigation
  }

  private fun typeCode(navigation: NavigationActivity, code: String) {
    // The !! fails if the code screen is not up yet, so call this only after sendNumber's wait.
    navigation.supportFragmentManager.fragments.filterIsInstance<VerificationCodeFragment>().first()
      .codeInput!!.setText(code)
  }

  /** Signs in by the UI as a user would and returns the screen the login routes to. */
  private fun signIn(number: String): Intent {
    val russell = startToLogin()
    val (request, navigation) = sendNumber(russell.get(), number)
    // Types the code AccountArea sent last, so the code is the right one.
    typeCode(navigation.get(), AccountArea.lastSmsCode!!)
    // takeIf turns false into null, so waitFor keeps polling until NavigationActivity finishes.
    waitFor { navigation.get().isFinishing.takeIf { it } }
    val result = shadowOf(navigation.get())
    assertEquals(Activity.RESULT_OK, result.resultCode)
    // Robolectric passes no results between activities, so the result is handed to RussellActivity
    // here; this starts the login's routing.
    shadowOf(russell.get()).receiveResult(request, result.resultCode, result.resultIntent)
    // RussellActivity's started activities are taken in order, skipping any NavigationActivity
    // start, until the routed screen shows up; an empty queue gives null, and the wait goes on.
    return waitFor { generateSequence { shadowOf(russell.get()).nextStartedActivity }.firstOrNull { it.component?.className != NavigationActivity::class.java.name } }
  }

  /** The login screen [russell] started for its result (the process's earlier starts passed over). */
  private fun loginScreen(russell: RussellActivity) = generateSequence { shadowOf(russell).nextStartedActivityForResult }
    .first { it.intent.component?.className == NavigationActivity::class.java.name }

  @Test
  fun numberAndCode_storeTheSession_andAnAccountWithAProfileGoesHome() {
    val next = signIn("13800000000")
    assertEquals(HomeActivity::class.java.name, next.component!!.className)
    // The number is typed without a prefix, yet the stored mobile is expected with +86 in front of
    // it.
    assertEquals("+8613800000000", UserSession.getRussellUserInfo()!!.mobile)
    assertNotNull(UserSession.getAccessToken())
    assertTrue(UserSession.hasMesh())
  }

  @Test
  fun aNewAccount_goesToTheNewbieGuide() {
    // As in LoginDispatcherTest, this number's account has no profile. The login therefore leads
    // to the guide, even though the session counts as logged in.
    val next = signIn("13900000001")
    assertEquals(GuideVideoActivity::class.java.name, next.component!!.className)
    assertTrue(UserSession.hasLogin())
    assertNull(UserSession.getUserProfile())
  }

  @Test
  fun aWrongCode_showsTheServersMessage_andKeepsTheCodeScreen() {
    val russell = startToLogin()
    val (_, navigation) = sendNumber(russell.get(), "13800000000")
    // Whichever of these two codes differs from the one AccountArea sent is used, so the code is
    // wrong in every run.
    typeCode(navigation.get(), if (AccountArea.lastSmsCode == "000000") "111111" else "000000")
    // Waits until exactly two challenge responses were requested before the toast is read.
    waitFor { StandInServer.requests.count { it.path == "/api/v2/respond_to_auth_challenge" }.takeIf { it == 2 } }
    assertEquals("验证码错误", waitFor { ShadowToast.getTextOfLatestToast() })
    // After a failed code, the code screen stays open and no user info is stored.
    assertFalse(navigation.get().isFinishing)
    assertNull(UserSession.getRussellUserInfo())
  }

  @Test
  fun aTokenTheServerNoLongerTakes_signsOutAndReopensTheLogin() {
    signIn("13800000000")
    // The account stand-in forgets its sessions, so the stored token now draws a 401.
    StandInServer.reset()
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    val app = shadowOf(launcher.application)
    // The login is started through the application, not the launcher, so the application's queue
    // is searched, passing over other starts.
    val login = waitFor {
      generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == RussellActivity::class.java.name }
    }
    // The flags are masked so that only these two are compared, and both must be set so that the
    // old task is cleared.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
      login.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    assertNull(UserSession.getRussellUserInfo())
    // The sign-out request can arrive after the login screen has opened, so the test waits for it
    // as well.
    waitFor { StandInServer.requests.firstOrNull { it.path == "/api/v2/sign_out" } }
  }

  @Test
  fun bindMobile_fromRussellActivity_bindsTheNewNumberToTheSignedInAccount() {
    // Signs in without the login UI, so the bind runs for the account with this number.
    SignIn.asUser("+8613900000001")
    val russell = Robolectric.buildActivity(RussellActivity::class.java,
      RussellActivity.createIntent(RuntimeEnvironment.getApplication(), TYPE.BIND_MOBILE)).setup().get()
    // In the bind flow, RussellActivity's first start for a result is the number screen, so it is
    // taken directly.
    val request = shadowOf(russell).nextStartedActivityForResult
    // Pins the request code that RussellActivity uses for the bind.
    assertEquals(1002, request.requestCode)
    val navigation = Robolectric.buildActivity(NavigationActivity::class.java, request.intent).setup().get()
    idle()
    navigation.findViewById<EditText>(RussellR.id.rs_real_name_phone_number_input_edit_text).setText("13900000002")
    navigation.findViewById<Button>(RussellR.id.rs_real_name_phone_number_next).performClick()
    waitFor { navigation.supportFragmentManager.fragments.filterIsInstance<VerificationCodeFragment>().firstOrNull()?.codeInput }
    typeCode(navigation, AccountArea.lastSmsCode!!)
    waitFor { navigation.isFinishing.takeIf { it } }
    assertEquals(Activity.RESULT_OK, shadowOf(navigation).resultCode)
    assertTrue(StandInServer.requests.any { it.path == "/api/v2/bind_mobile" })
    // Looks up the signed-in user in AccountArea by id. Its mobile must end with the new number,
    // whatever prefix is stored.
    assertTrue(AccountArea.users.first { it.id == UserSession.getRussellUserInfo()!!.id }.mobile.endsWith("13900000002"))
  }
}
