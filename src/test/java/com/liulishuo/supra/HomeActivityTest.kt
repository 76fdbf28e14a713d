package com.liulishuo.supra

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.liulishuo.supra.testing.FreshInstall
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.ui.widget.HomeTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

  companion object {
    init {
      StandInServer.start()
    }
  }

  @Before
  fun setUp() {
    StandInServer.reset()
    FreshInstall.storages()
  }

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
    assertNotNull(home.supportFragmentManager.findFragmentByTag("f0"))

    tabs.getChildAt(2).performClick()
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals(2, pager.currentItem)
    assertTrue(tabs.getChildAt(2).isSelected && !tabs.getChildAt(0).isSelected)
    assertEquals(R.drawable.ic_tab_profile_selected, iconOf(tabs, 2))
    assertEquals(R.drawable.ic_tab_home_unselected, iconOf(tabs, 0))
    assertNotNull(home.supportFragmentManager.findFragmentByTag("f2"))
    val alt = home.getColor(R.color.home_separator_background_color_alt)
    assertEquals(alt, (home.findViewById<View>(R.id.separator).background as ColorDrawable).color)
    assertEquals(alt, home.window.navigationBarColor)
  }
}
