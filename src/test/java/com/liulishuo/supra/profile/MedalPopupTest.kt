/*
 * Opens MedalDetailActivity by routing its popup path for a signed-in user against a freshly reset
 * StandInServer. It checks what a known medal shows in the white style and how taps close it, and
 * that an unknown id makes the popup finish on its own.
 */
package com.liulishuo.supra.profile

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.liulishuo.supra.profile.medal.MedalDetailActivity
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The medal popup, opened by its route (/medal/popup?id=&style=) for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class MedalPopupTest {

  @Before
  fun setUp() {
    // Reset comes before sign-in so the sign-in's requests land on a clean server.
    StandInServer.reset()
    SignIn.asUser()
  }

  private fun open(route: String): MedalDetailActivity {
    val app = RuntimeEnvironment.getApplication()
    // Routing only starts the activity; Robolectric does not create it, so open builds it from the
    // started intent.
    route.routeTo(app)
    val intent = Wait.forValue { shadowOf(app).nextStartedActivity }
    return Robolectric.buildActivity(MedalDetailActivity::class.java, intent).setup().get()
  }

  @Test
  fun anAcquiredMedalShowsItsDateInTheWhiteStyle() {
    val popup = open("/medal/popup?id=201&style=white")
    Wait.until { "发音达人" in Screen.texts() }
    assertTrue(Screen.texts().containsAll(listOf("发音评分拿到 S", "2025.12.08")))
    assertFalse("获得条件" in Screen.texts())
    // The light behind the medal is shown for an acquired medal.
    assertTrue(popup.findViewById<View>(R.id.iv_light).isShown)
    val root = popup.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    // The style=white parameter sets the root view's background to ui_white.
    assertEquals(popup.getColor(R.color.ui_white), (root.background as ColorDrawable).color)
    // A tap outside the card closes the popup, a tap on it doesn't.
    popup.findViewById<View>(R.id.cl_content).performClick()
    assertFalse(popup.isFinishing)
    root.performClick()
    assertTrue(popup.isFinishing)
  }

  @Test
  fun aMedalTheServerDoesNotKnowClosesThePopup() {
    // No style is given; with id 999 the server has no medal and the popup closes itself.
    val popup = open("/medal/popup?id=999")
    Wait.until { popup.isFinishing }
  }
}
