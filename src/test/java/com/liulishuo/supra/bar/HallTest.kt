package com.liulishuo.supra.bar

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.liulishuo.lingoweb.Bard
import com.liulishuo.supra.bar.desk.DeskActivity
import com.liulishuo.supra.bar.hall.HallActivity
import com.liulishuo.supra.bar.hall.PopularityIntroDialog
import com.liulishuo.supra.bar.hall.channels.ChannelListFragment
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BarArea

/**
 * The hall as a link opens it (the map page's navigate): the event's header with my card, the zone
 * tabs and their paged table lists, and the ways to a table.
 */
@RunWith(RobolectricTestRunner::class)
class HallTest {

  @Before
  fun setUp() = BarRun.reset()

  private fun openHall(eventId: Int) = BarRun.open("/piebar/hall?eventId=$eventId", HallActivity::class.java)

  private fun list(hall: HallActivity): RecyclerView {
    Wait.until { hall.supportFragmentManager.fragments.any { it is ChannelListFragment } }
    val page = hall.supportFragmentManager.fragments.filterIsInstance<ChannelListFragment>().first()
    return page.requireView().findViewById(R.id.rv_channels)
  }

  /** The table numbers the zone's list shows. */
  private fun seqs(list: RecyclerView) = (0 until list.childCount).mapNotNull {
    list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_channel_index)?.text?.toString()
  }

  @Test
  fun hallShowsTheEventMyCardTheZonesAndTheirTables() {
    // Home's map page asks for the hall, as its script calls navigate.
    val map = SignIn.home().supportFragmentManager.findFragmentByTag("f0")!!
    val page = map.requireView().findViewById<WebView>(com.liulishuo.supra.map.R.id.wv_android)
    (shadowOf(page).getJavascriptInterface("AndroidApi") as Bard).invoke("navigate", """{"url":"/piebar/hall?eventId=1"}""", "cb")
    val hall = BarRun.start(BarRun.nextStarted(), HallActivity::class.java)
    Wait.until { BarRun.shows("Talk about a topic") && BarRun.shows("Learner") }
    assertTrue(BarRun.shows("Pie Bar"))
    assertTrue(BarRun.shows("100"))
    val tabs = hall.findViewById<TabLayout>(R.id.tl_zones)
    assertEquals(listOf("Daily life", "Travel"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

    // The first page holds four tables after the random card; the footer, once it shows, asks for
    // the next page, which brings the fifth and last (no footer then).
    val list = list(hall)
    Wait.until { seqs(list).contains("01") }
    Wait.until {
      list.scrollToPosition(list.adapter!!.itemCount - 1)
      seqs(list).contains("05")
    }
    assertEquals(6, list.adapter!!.itemCount)
  }

  /**
   * Pulls the hall down from its top, as a finger does. The spinner then settles with an animation
   * whose end a drawn frame reports to the layout's listener; Robolectric draws none, so that end
   * is reported here.
   */
  private fun pull(hall: HallActivity): SwipeRefreshLayout {
    val layout = hall.findViewById<SwipeRefreshLayout>(R.id.srl_refresh)
    val time = SystemClock.uptimeMillis()
    fun touch(action: Int, y: Float) = MotionEvent.obtain(time, time, action, 100f, y, 0).also { layout.dispatchTouchEvent(it) }
    touch(MotionEvent.ACTION_DOWN, 10f)
    listOf(100f, 400f, 700f).forEach { touch(MotionEvent.ACTION_MOVE, it) }
    touch(MotionEvent.ACTION_UP, 700f)
    assertTrue(layout.isRefreshing)
    (SwipeRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(layout) as Animation.AnimationListener)
      .onAnimationEnd(null)
    return layout
  }

  @Test
  fun pullingTheHallDownReloadsMyCoinsAndATableOpenedSinceShows() {
    // The friends' hall has no table yet.
    val hall = openHall(4)
    val list = list(hall)
    Wait.until { BarRun.shows("Learner") && list.adapter!!.itemCount == 1 }
    assertEquals("100", hall.findViewById<TextView>(R.id.tv_coins).text.toString())

    // Leo opens a table and my coins change: the pull reloads my coins and stops its spinner, and the
    // empty list's reload (a full load, as no table was shown) brings Leo's table.
    BarArea.open(4, "1002")
    BarArea.coins(UserSession.getUserId(), 70)
    val layout = pull(hall)
    Wait.until { hall.findViewById<TextView>(R.id.tv_coins).text.toString() == "70" && !layout.isRefreshing }
    Wait.until { seqs(list) == listOf("01") && BarRun.shows("Leo") }
  }

  @Test
  fun myPopularityOpensItsRules() {
    val hall = openHall(1)
    Wait.until { BarRun.shows("Learner") }
    hall.findViewById<View>(R.id.ll_popularity).performClick()
    val rules = Wait.forValue { ShadowDialog.getLatestDialog() as? PopularityIntroDialog }
    assertTrue(BarRun.shows(hall.getString(R.string.bar_popularity_intro_first_rule)))
    rules.findViewById<View>(R.id.tv_got_it)!!.performClick()
    assertFalse(rules.isShowing)
  }

  @Test
  fun aClosedHallShowsItsClosedView() {
    val hall = openHall(3)
    Wait.until { BarRun.shows("Opens at night") }
    assertEquals(View.VISIBLE, hall.findViewById<View>(R.id.v_hall_closed).visibility)
    assertEquals(View.GONE, hall.findViewById<View>(R.id.vp_zones).visibility)
  }

  @Test
  fun aTableOrTheRandomCardOpensTheTable() {
    val hall = openHall(1)
    val list = list(hall)
    Wait.until { seqs(list).contains("01") }
    list.getChildAt(1).findViewById<View>(R.id.riv_entrance_bg).performClick()
    val intent = BarRun.nextStarted()
    assertEquals(DeskActivity::class.java.name, intent.component!!.className)
    assertEquals("101", intent.extras!!.get("channelId").toString())

    // Random join picks the fullest table that still has a free seat.
    list.getChildAt(0).performClick()
    assertEquals("102", BarRun.nextStarted().extras!!.get("channelId").toString())
  }

  @Test
  fun randomJoinWithNoFreeTableToasts() {
    val hall = openHall(2)
    val list = list(hall)
    Wait.until { seqs(list).contains("01") }
    server.BarArea.seat(201, "1003"); server.BarArea.seat(201, "1004"); server.BarArea.seat(201, "1005")
    list.getChildAt(0).performClick()
    Wait.until { ShadowToast.getTextOfLatestToast() == hall.getString(R.string.bar_no_available_channel_to_join) }
  }
}
