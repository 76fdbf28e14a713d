/*
 * Checks that SignIn.launch sends an account without a profile to GuideVideoActivity, and that the
 * guide's skip starts GameActivity in the newbie scene. Before that, the server, storages and
 * session are reset, so no earlier sign-in changes where the start lands.
 */
package com.liulishuo.supra.login.guide

import android.widget.TextView
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.game.GameActivity
import com.liulishuo.supra.login.R
import com.liulishuo.supra.provider.game.GameSceneType
import com.liulishuo.supra.testing.FreshInstall
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The newbie guide: where a new account's start lands, and its skip into the newbie game. */
@RunWith(RobolectricTestRunner::class)
class GuideVideoActivityTest {

  @Before
  fun reset() {
    StandInServer.reset()
    FreshInstall.storages()
    UserSession.clear()
  }

  @Test
  fun aNewAccountsStartLandsOnTheGuide_andItsSkipOpensTheNewbieGame() {
    SignIn.asUser("+8613900000001")
    // launch() returns the intent the app's start would open, so the guide is built from that
    // intent.
    val intent = SignIn.launch()
    assertEquals(GuideVideoActivity::class.java.name, intent.component?.className)
    val guide = Robolectric.buildActivity(GuideVideoActivity::class.java, intent).setup().get()

    guide.findViewById<TextView>(R.id.tv_skip).performClick()
    // The game's start is queued on the guide, so the test waits for it to be queued there.
    val game = Wait.forValue { shadowOf(guide).nextStartedActivity }
    assertEquals(GameActivity::class.java.name, game.component?.className)
    // 0 is only the default read when the extra is missing.
    assertEquals(GameSceneType.NEWBIE_PROCESS.value, game.getIntExtra("sceneType", 0))
  }
}
