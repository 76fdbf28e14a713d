package com.liulishuo.supra.profile

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.liulishuo.supra.HomeActivity
import com.liulishuo.supra.game.GameActivity
import com.liulishuo.supra.profile.medal.Medal
import com.liulishuo.supra.profile.medal.MedalDetailActivity
import com.liulishuo.supra.profile.user.ProfileAdapter
import com.liulishuo.supra.testing.FreshInstall
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.ui.widget.HomeTabLayout
import com.liulishuo.supra.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.LoginArea
import server.ProfileArea
import server.StandInServer

/** Home's third tab, the Mine tab, with the rank and medals of the server stand-in. */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the list shows its rows down to the load-more footer.
@Config(qualifiers = "w411dp-h2000dp")
class ProfileTabTest {

  private lateinit var home: HomeActivity
  private val list get() = home.findViewById<RecyclerView>(R.id.rv_list)
  private val adapter get() = list.adapter as ProfileAdapter

  /** The titles of the medals listed as pending (type 1) or acquired (type 2). */
  private fun titles(type: Int) = adapter.data.filter { it.itemType == type }.map { (it.contentModel as Medal).title }

  @Before
  fun setUp() {
    StandInServer.reset()
    FreshInstall.storages()
    home = SignIn.home()
  }

  private fun openTab() {
    home.findViewById<HomeTabLayout>(R.id.tabLayout).getChildAt(2).performClick()
  }

  @Test
  fun theTabShowsProfileRankAndMedalsAndAMedalOpensItsPopup() {
    openTab()
    Wait.until { "已获得勋章（5）" in Screen.texts() }
    // The signed-in user's profile (LoginArea), without a membership: the card offers one.
    assertTrue(Screen.texts().containsAll(listOf("Learner", "段位 1", "再获得 3 枚勋章即可升级段位", "VIP 会员", "开通会员，解锁全部内容", "完美对话", "社交之星")))
    // 5 acquired between the thresholds 3 and 8.
    assertEquals(40, home.findViewById<ProgressBar>(R.id.pb_progress).progress)
    // The first page; the footer may already have loaded the next one (acquiredMedalsPage… follows that).
    assertEquals(listOf("流利表达", "发音达人", "坚持练习", "小试身手"), titles(2).take(4))
    // Each medal's picture shows: an acquired one (202) in another colour than one still to get (203).
    fun colour(id: String) = Wait.forValue {
      val row = list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { (it.contentModel as? Medal)?.id == id })
      (row?.itemView?.findViewById<ImageView>(R.id.iv_icon)?.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
    }
    assertNotEquals(colour("202"), colour("203"))

    // The membership card opens the purchase page that the app config names, in the in-app browser.
    val app = RuntimeEnvironment.getApplication()
    list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cl_vip).performClick()
    val purchase = Wait.forValue { shadowOf(app).nextStartedActivity }
    assertEquals(WebViewActivity::class.java.name, purchase.component!!.className)
    assertEquals(StandInServer.start() + "/web/supra/purchase?paySource=1", purchase.getStringExtra("url"))
    // The name opens the game's profile editor.
    list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_name).performClick()
    val editor = Wait.forValue { shadowOf(app).nextStartedActivity }
    assertEquals(GameActivity::class.java.name, editor.component!!.className)
    assertEquals(3, editor.getIntExtra("sceneType", 0))

    list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { (it.contentModel as? Medal)?.id == "203" })!!.itemView.performClick()
    val intent = Wait.forValue { shadowOf(app).nextStartedActivity }
    assertEquals(MedalDetailActivity::class.java.name, intent.component!!.className)
    Robolectric.buildActivity(MedalDetailActivity::class.java, intent).setup()
    Wait.until { "在对话中拿到满分" in Screen.texts() }
    assertTrue("获得条件" in Screen.texts())
    // The rules joined by "or", each with the user's count towards it.
    assertTrue(Screen.texts().any { it.startsWith("获得 SS 评级 3 次（已获得 2 次）\n或") && it.endsWith("获得 SSS 评级 1 次（已获得 0 次）") })
  }

  @Test
  fun acquiredMedalsPageByTheCursorUntilNoneIsLeft() {
    openTab()
    // The footer comes into view: the next page, after the last medal shown.
    Wait.until { titles(2).size == 5 }
    assertEquals("初次登场", titles(2).last())
    assertTrue(StandInServer.requests.any { it.path.endsWith("/medals/acquired") && it.query["lastId"] == "102" })
    Wait.until { "没有更多了" in Screen.texts() }
    assertEquals(2, StandInServer.requests.count { it.path.endsWith("/medals/acquired") })
  }

  @Test
  fun pullToRefreshShowsAMedalAwardedSince() {
    openTab()
    Wait.until { "已获得勋章（5）" in Screen.texts() }
    ProfileArea.award("203")
    val refresh = home.findViewById<SwipeRefreshLayout>(R.id.rl_refresh)
    refresh.isRefreshing = true
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    Wait.until { "已获得勋章（6）" in Screen.texts() }
    assertEquals(listOf("社交之星"), titles(1))
    assertEquals("完美对话", titles(2).first())
    assertFalse(refresh.isRefreshing)
  }

  @Test
  fun aFailedLoadOffersARetryThatLoadsThePageAgain() {
    LoginArea.profileDown = true
    openTab()
    Wait.until { "加载失败，点击重试" in Screen.texts() }
    LoginArea.profileDown = false
    home.findViewById<android.view.View>(R.id.tv_confirm).performClick()
    Wait.until { "Learner" in Screen.texts() }
    assertFalse(home.findViewById<android.view.View>(R.id.lv_loading).isShown)
  }
}
