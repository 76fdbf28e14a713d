/*
 * Checks HomeActivity as SignIn.home() opens it: its three tabs and pager, the colours the third
 * tab switches, the IM tab's unread badge and the order in which its dialogs show. Each test
 * starts from StandInServer.reset and FreshInstall.storages. The main looper is idled by hand
 * after sign-in and after clicks so that posted work runs before the asserts, and Wait polls where
 * the work crosses threads.
 */
package com.liulishuo.supra

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.hyphenate.chat.EMClient
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.center.storage.InternalStorage
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.map.levelup.LevelUpDialog
import com.liulishuo.supra.provider.account.AccountProvider
import com.liulishuo.supra.testing.FreshInstall
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.ui.widget.HomeTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ImArea
import server.StandInServer
import server.UpdateArea

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

  @Before
  fun setUp() {
    StandInServer.reset()
    FreshInstall.storages()
  }

  /**
   * createdFromResId is the resource the tab's icon drawable was loaded from, which tells the
   * selected and unselected icons apart.
   */
  private fun iconOf(tabs: HomeTabLayout, index: Int) =
    shadowOf(tabs.getChildAt(index).findViewById<ImageView>(R.id.ivIcon).drawable).createdFromResId

  @Test
  fun homeShowsThreeTabsAndTheThirdSwitchesTheColours() {
    // A returning user's start: the launcher's showProfile routes to /home/detail.
    val home = SignIn.home()
    shadowOf(Looper.getMainLooper()).idle()

    assertTrue(Screen.texts().containsAll(listOf("地图", "消息", "我的")))
    val tabs = home.findViewById<HomeTabLayout>(R.id.tabLayout)
    val pager = home.findViewById<ViewPager2>(R.id.viewPager)
    assertEquals(3, tabs.childCount)
    assertEquals(3, pager.adapter!!.itemCount)
    assertTrue(tabs.getChildAt(0).isSelected)
    // FragmentStateAdapter tags each page's fragment with f plus its item id, so f0 is the first
    // page.
    assertNotNull(home.supportFragmentManager.findFragmentByTag("f0"))

    tabs.getChildAt(2).performClick()
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals(2, pager.currentItem)
    assertTrue(tabs.getChildAt(2).isSelected && !tabs.getChildAt(0).isSelected)
    // Selecting tab 2 swaps both icons: the profile icon turns selected and the home icon
    // unselected.
    assertEquals(R.drawable.ic_tab_profile_selected, iconOf(tabs, 2))
    assertEquals(R.drawable.ic_tab_home_unselected, iconOf(tabs, 0))
    assertNotNull(home.supportFragmentManager.findFragmentByTag("f2"))
    val alt = home.getColor(R.color.home_separator_background_color_alt)
    assertEquals(alt, (home.findViewById<View>(R.id.separator).background as ColorDrawable).color)
    // The alternate separator colour must reach both the separator view and the window's
    // navigation bar.
    assertEquals(alt, home.window.navigationBarColor)
  }

  @Test
  fun theImTabShowsTheUnreadCountOfTheUsersMessages() {
    // The IM client is one for the process: Home signs it in afresh.
    PluginManager.safeGet(AccountProvider::class.java).logout()
    val home = SignIn.home()
    val badge = home.findViewById<HomeTabLayout>(R.id.tabLayout).getChildAt(1).findViewById<TextView>(R.id.stvUnreadCount)
    // Waits up to 30 s for the IM client to report a current user, who then receives the message.
    val me = Wait.forValue(30_000) { EMClient.getInstance().currentUser }
    // The assistant's welcome, then a message from the events account.
    ImArea.send("supra_events", me, JsonObject().apply {
      addProperty("type", "txt")
      addProperty("msg", "Your weekly report is ready")
    })
    // The badge must be visible and read 2, counting the welcome along with the message just sent.
    Wait.until { badge.isShown && badge.text.toString() == "2" }
  }

  @Test
  fun homeShowsItsDialogsOneAtATime() {
    // A release with versionCode 2 is what brings up the update dialog at start.
    UpdateArea.release.addProperty("versionCode", 2)
    val home = SignIn.home()
    val update = Wait.forValue { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.tv_update_title) != null } }
    // A game's level-up result, read as the map comes back into view: it waits behind the update.
    InternalStorage.putString("dp_result_" + UserSession.getUserId(), """{"isLevelUp":true,"level":5,"levelUpCoins":100,"unlockedMedals":2}""")
    val map = home.supportFragmentManager.findFragmentByTag("f0")!!
    // Lowering the map fragment to STARTED and raising it back to RESUMED replays its resume, the
    // point at which the stored result is read.
    home.supportFragmentManager.beginTransaction().setMaxLifecycle(map, Lifecycle.State.STARTED).commitNow()
    home.supportFragmentManager.beginTransaction().setMaxLifecycle(map, Lifecycle.State.RESUMED).commitNow()
    shadowOf(Looper.getMainLooper()).idle()
    // Only the update dialog is showing; the level-up dialog has not appeared beside it.
    assertEquals(listOf(update), ShadowDialog.getShownDialogs().filter { it.isShowing })

    update.dismiss()
    // Dismissing the update lets the held level-up dialog show, again as the only one showing.
    val levelUp = Wait.forValue { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it is LevelUpDialog } }
    assertEquals(listOf(levelUp), ShadowDialog.getShownDialogs().filter { it.isShowing })
  }
}
