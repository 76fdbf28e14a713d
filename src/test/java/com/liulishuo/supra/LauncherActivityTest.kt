/*
 * Starts LauncherActivity on fresh storage and checks the agreement sheet. Accepting stores
 * version 2 under key.user_agreement_confirm_version, declining finishes the activity without
 * storing anything, and an already stored 2 skips the sheet. launch() idles the main looper so the
 * sheet is already shown when sheet() looks for it.
 */
package com.liulishuo.supra

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import com.liulishuo.supra.center.storage.CommonStorage
import com.liulishuo.supra.testing.FreshInstall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

/** The start: the agreement sheet of a first start, its two answers, and a second start. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

  @Before
  fun reset() {
    StandInServer.reset()
    FreshInstall.storages()
  }

  private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().also {
    shadowOf(Looper.getMainLooper()).idle()
  }

  /**
   * Only the latest dialog counts, and only while it is showing, so a dismissed sheet gives null.
   */
  private fun sheet(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

  @Test
  fun firstStartShowsTheSheet_acceptStoresTheVersion() {
    launch()
    val sheet = sheet()!!
    assertEquals("同意并继续", sheet.findViewById<TextView>(R.id.label1).text.toString())
    assertEquals("不同意", sheet.findViewById<TextView>(R.id.label3).text.toString())

    // label1 is the accept button and label3 the decline button, as the label checks above show.
    sheet.findViewById<TextView>(R.id.label1).performClick()
    shadowOf(Looper.getMainLooper()).idle()

    assertFalse(sheet.isShowing)
    assertEquals(2, CommonStorage.getInt("key.user_agreement_confirm_version", -1))
  }

  @Test
  fun rejectFinishes() {
    val activity = launch().get()
    sheet()!!.findViewById<TextView>(R.id.label3).performClick()
    assertTrue(activity.isFinishing)
    // -1 is the default passed in, so it means nothing was stored.
    assertEquals(-1, CommonStorage.getInt("key.user_agreement_confirm_version", -1))
  }

  @Test
  fun secondStartSkipsTheSheet() {
    CommonStorage.putInt("key.user_agreement_confirm_version", 2)
    launch()
    assertNull(sheet())
  }
}
