package com.liulishuo.supra.profile

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.liulishuo.supra.profile.SignedIn.waitUntil
import com.liulishuo.supra.profile.medal.MedalDetailActivity
import com.liulishuo.supra.testing.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The medal popup (/medal/popup) by the extras its route gives: id and style. */
@RunWith(RobolectricTestRunner::class)
class MedalPopupTest {

  private fun open(vararg extras: Pair<String, String>) = Robolectric.buildActivity(
    MedalDetailActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), MedalDetailActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }
  ).setup().get()

  @Test
  fun anAcquiredMedalShowsItsDateInTheWhiteStyle() {
    val popup = open("id" to "201", "style" to "white")
    waitUntil { "发音达人" in Screen.texts() }
    assertTrue(Screen.texts().containsAll(listOf("发音评分拿到 S", "2025.12.08")))
    assertFalse("获得条件" in Screen.texts())
    assertTrue(popup.findViewById<View>(R.id.iv_light).isShown)
    val root = popup.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    assertEquals(popup.getColor(R.color.ui_white), (root.background as ColorDrawable).color)
    // A tap outside the card closes the popup, a tap on it doesn't.
    popup.findViewById<View>(R.id.cl_content).performClick()
    assertFalse(popup.isFinishing)
    root.performClick()
    assertTrue(popup.isFinishing)
  }

  @Test
  fun aMedalTheServerDoesNotKnowClosesThePopup() {
    val popup = open("id" to "999")
    waitUntil { popup.isFinishing }
  }
}
