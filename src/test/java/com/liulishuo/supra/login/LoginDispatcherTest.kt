package com.liulishuo.supra.login

import android.content.Intent
import com.liulishuo.supra.HomeActivity
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.login.guide.GuideVideoActivity
import com.liulishuo.supra.testing.FreshInstall
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.LoginArea
import server.StandInServer

/** After login: the session's profile and guide flag send the user to the newbie guide or Home. */
@RunWith(RobolectricTestRunner::class)
class LoginDispatcherTest {

  class Host : BaseActivity()

  @Before
  fun reset() {
    StandInServer.reset()
    FreshInstall.storages()
    // As a sign-out leaves it (launchLogin) before the next login.
    UserSession.clear()
  }

  /** The screen the dispatcher opens, waited for while the requests and ARouter run in the background. */
  private fun routed(): Intent {
    val host = Robolectric.buildActivity(Host::class.java).setup().get()
    host.addDisposable(LoginDispatcher.checkLoginState(host))
    return Wait.forValue { shadowOf(host).nextStartedActivity }
  }

  @Test
  fun aUserWithAProfileGoesHome_theProfileIsStored() {
    SignIn.asUser()
    assertEquals(HomeActivity::class.java.name, routed().component!!.className)
    assertEquals("Learner", UserSession.getUserProfile()!!.engName)
    assertEquals(true, UserSession.hasMesh())
  }

  @Test
  fun aNewAccountHasNoProfileYet_goesToTheGuide() {
    SignIn.asUser("+8613900000001")
    assertEquals(GuideVideoActivity::class.java.name, routed().component!!.className)
    assertNull(UserSession.getUserProfile())
  }

  @Test
  fun theGuideFlagWinsOverAProfile() {
    LoginArea.guideDue += "10001"
    SignIn.asUser()
    assertEquals(GuideVideoActivity::class.java.name, routed().component!!.className)
  }
}
