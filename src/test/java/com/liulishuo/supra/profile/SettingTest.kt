/*
 * Signs in on a freshly reset StandInServer with fresh storages, opens Settings from the Mine tab
 * and follows its rows into the pages they start. Each hop goes through next, which pops the
 * started intent, checks its class and builds that activity, so steps run in the order the user
 * would take them. The tests check what the pages copy, start, clear or send: the about links, the
 * contact and account copies, the network check's reports, cache clearing that spares the log and
 * crash folders, and a confirmed sign-out that leads to login.
 */
package com.liulishuo.supra.profile

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.liulishuo.supra.center.cache.CacheDirManager
import com.liulishuo.supra.center.extension.formatSize
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.login.russell.RussellActivity
import com.liulishuo.supra.pay.OrderCenterActivity
import com.liulishuo.supra.profile.setting.AboutActivity
import com.liulishuo.supra.profile.setting.AccountActivity
import com.liulishuo.supra.profile.setting.ComplaintActivity
import com.liulishuo.supra.profile.setting.ConnectActivity
import com.liulishuo.supra.profile.setting.DeleteAccountActivity
import com.liulishuo.supra.profile.setting.SettingActivity
import com.liulishuo.supra.testing.FreshInstall
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.ui.widget.ForwardView
import com.liulishuo.supra.ui.widget.HomeTabLayout
import com.liulishuo.supra.web.WebViewActivity
import com.liulishuo.thanossdk.api.apiListener
import com.liulishuo.thanossdk.network.report.NetworkReportHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.io.File

/** Settings, opened from the Mine tab's settings icon, and the pages its rows open. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {

  @Before
  fun setUp() {
    // Reset must come before FreshInstall and sign-in so later request checks see only this test's
    // calls.
    StandInServer.reset()
    FreshInstall.storages()
  }

  /** Signed in, Home's third tab, its settings icon. */
  private fun openSettings(): SettingActivity {
    val home = SignIn.home()
    // Child 2 of the tab layout is the Mine tab.
    home.findViewById<HomeTabLayout>(com.liulishuo.supra.R.id.tabLayout).getChildAt(2).performClick()
    // The settings icon may not exist until the tab's page is inflated, hence the null-safe call
    // compared with true.
    Wait.until { home.findViewById<View>(R.id.iv_setting)?.isShown == true }
    home.findViewById<View>(R.id.iv_setting).performClick()
    return next(home, SettingActivity::class.java)
  }

  /** The page [from] started, which must be [cls], opened. */
  private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
    // Each nextStartedActivity call pops one intent, so every page started must be taken in order.
    val intent = Wait.forValue { shadowOf(from).nextStartedActivity }
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
  }

  /** The settings row (a ForwardView by its name, or a text) with this text. */
  private fun row(settings: SettingActivity, name: String): View {
    // Every row must share the account row's parent; first throws NoSuchElementException if no row
    // has the text.
    val rows = settings.findViewById<ViewGroup>(R.id.fv_account).parent as ViewGroup
    // ForwardViews are matched by their tv_name text, plain TextViews by their own text, and any
    // other view never matches.
    return (0 until rows.childCount).map { rows.getChildAt(it) }.first {
      (if (it is ForwardView) it.findViewById<TextView>(R.id.tv_name) else it as? TextView)?.text == name
    }
  }

  /**
   * Confirms the latest dialog through its tv_positive button.
   */
  private fun tapPositive() = ShadowDialog.getLatestDialog().findViewById<View>(com.liulishuo.supra.ui.R.id.tv_positive).performClick()

  /**
   * primaryClip!! throws when nothing was copied.
   */
  private fun clipboard(activity: Activity) =
    (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

  @Test
  fun rowsOpenTheirPages() {
    val settings = openSettings()
    assertTrue("ID：learner" in Screen.texts())

    row(settings, "关于").performClick()
    val about = next(settings, AboutActivity::class.java)
    // The agreement's links open the bundled page in the in-app browser.
    val agreement = about.findViewById<TextView>(R.id.tv_user_agreement).text as Spanned
    assertEquals("《服务协议》和《隐私政策》", agreement.toString())
    // The last clickable span is the second link, the privacy policy, which opens a local asset
    // page.
    agreement.getSpans(0, agreement.length, ClickableSpan::class.java).last().onClick(about.findViewById(R.id.tv_user_agreement))
    val policy = Wait.forValue { shadowOf(about).nextStartedActivity }
    assertEquals(WebViewActivity::class.java.name, policy.component!!.className)
    assertEquals("file:///android_asset/ui_policy.html", policy.getStringExtra("url"))
    about.finish()

    row(settings, "投诉").performClick()
    next(settings, ComplaintActivity::class.java).finish()
    row(settings, "联系我们").performClick()
    val connect = next(settings, ConnectActivity::class.java)
    connect.findViewById<View>(R.id.tv_copy).performClick()
    // The copy button puts the support address on the clipboard and shows a toast.
    assertEquals("support@example.com", clipboard(connect))
    assertEquals("已复制", ShadowToast.getTextOfLatestToast())
    connect.finish()

    row(settings, "订单中心").performClick()
    next(settings, OrderCenterActivity::class.java)
    assertTrue(Screen.texts().contains("我的订单"))
  }

  @Test
  fun theAccountPageShowsTheLastSignInAndLeadsToDeleteAccount() {
    val settings = openSettings()
    row(settings, "账号").performClick()
    val account = next(settings, AccountActivity::class.java)
    // The account server's auth log: the sign-in just made, the line broken after its time.
    Wait.until { account.findViewById<View>(R.id.tv_last_sign_log).isShown }
    val log = account.findViewById<TextView>(R.id.tv_last_sign_log).text.toString()
    // The log reads a date as yyyy/MM/dd and a time as HH:mm:ss, then a newline, a space and the
    // device name.
    assertTrue(log, Regex("上次登录 \\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d\n 设备 Supra Android").matches(log))
    // The account page shows the signed-in mobile number and the user id, which its copy button
    // copies.
    assertTrue(Screen.texts().containsAll(listOf(SignIn.MOBILE, "learner")))
    account.findViewById<View>(R.id.tv_copy).performClick()
    assertEquals("learner", clipboard(account))

    account.findViewById<View>(R.id.fv_delete_account).performClick()
    next(account, DeleteAccountActivity::class.java)
    assertTrue(Screen.texts().any { it.startsWith("注销账号后") })
  }

  @Test
  fun theNetworkCheckDiagnosesThisMachineAndReportsThroughItsCallback() {
    val settings = openSettings()
    row(settings, "网络检查").performClick()
    assertTrue(Screen.texts().containsAll(listOf("网络检查", "正在检查网络，检查结果会发送给我们，帮助我们改进服务。")))
    // The hosts come from the setting: the server stand-in's, asked of the HTTP DNS services there too.
    Wait.until(60_000) { StandInServer.requests.any { it.path.endsWith("/d") && "127.0.0.1" in it.query.values } }
    Wait.until(60_000) { !NetworkReportHelper().isReporting() }
    // Each HTTP DNS service resolves the host on this machine.
    val host = java.net.URI(StandInServer.start()).host
    // List(3) { listOf(host) } is [[host], [host], [host]]: three services, each answering only
    // this host.
    assertEquals(List(3) { listOf(host) }, NetworkReportHelper().queryHttpDns(host).map { it.ips })

    val progress = mutableListOf<Int>()
    var done = false
    // startNetworkCheck returns true once started; its error callback throws so any error fails
    // the test.
    assertTrue(apiListener.startNetworkCheck({ progress += it }, { throw AssertionError(it.toString()) }, { done = true }))
    Wait.until(60_000) { done }
    // The last progress value reported is 100.
    assertEquals(100, progress.last())
    // A list equal to its sorted copy never goes down: progress only rises.
    assertEquals(progress.sorted(), progress)
  }

  @Test
  fun clearingTheCacheEmptiesItButKeepsLogAndCrash() {
    // The cache root is the crash folder's parent, so the log and crash files sit inside the cache
    // that gets cleared.
    val cache = File(CacheDirManager.getCrashDirPath()).parentFile!!
    // Three 1024-byte files that clearing must remove, one of them in the record folder.
    val cleared = listOf(File(cache, "tmp/a.tmp"), File(cache, "img/b.png"), File(CacheDirManager.getRecordDirPath(), "c.wav"))
    val kept = listOf(File(cache, "log/today.log"), File(CacheDirManager.getCrashDirPath(), "crash.txt"))
    (cleared + kept).forEach { it.parentFile!!.mkdirs(); it.writeBytes(ByteArray(1024)) }

    val settings = openSettings()
    // 3 × 1024 = 3072 bytes: the two kept files are left out of the size shown.
    assertTrue(3072L.formatSize() in Screen.texts())
    row(settings, "清除缓存").performClick()
    // Clearing happens only after the confirm dialog's positive button.
    tapPositive()

    cleared.forEach { assertFalse(it.path, it.exists()) }
    kept.forEach { assertTrue(it.path, it.exists()) }
    // After clearing, the row shows the size 0.0KB.
    assertTrue("0.0KB" in Screen.texts())
    assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun logoutAsksFirstThenSignsOutAndOpensLogin() {
    val settings = openSettings()
    row(settings, "退出登录").performClick()
    assertTrue(Screen.texts().containsAll(listOf("确定退出当前账号吗？", "取消")))
    // Still signed in while the confirm dialog is open.
    assertTrue(UserSession.hasLogin())
    tapPositive()
    assertFalse(UserSession.hasLogin())
    // After sign-out the login page is the next started activity.
    next(settings, RussellActivity::class.java)
    // The sign-out goes out in the background and nothing waits for its answer; a loaded machine may take a while.
    Wait.until(60_000) { StandInServer.requests.any { it.path == "/api/v2/sign_out" } }
  }
}
