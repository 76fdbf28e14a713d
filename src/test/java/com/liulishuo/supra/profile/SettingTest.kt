package com.liulishuo.supra.profile

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.liulishuo.supra.center.cache.CacheDirManager
import com.liulishuo.supra.center.extension.formatSize
import com.liulishuo.supra.profile.SignedIn.waitUntil
import com.liulishuo.supra.profile.setting.AboutActivity
import com.liulishuo.supra.profile.setting.AccountActivity
import com.liulishuo.supra.profile.setting.ComplaintActivity
import com.liulishuo.supra.profile.setting.ConnectActivity
import com.liulishuo.supra.profile.setting.DeleteAccountActivity
import com.liulishuo.supra.profile.setting.SettingActivity
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.ui.widget.ForwardView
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
import java.io.File

/** Settings, opened from the Mine tab's settings icon, and the pages its rows open. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {

  @Before
  fun setUp() {
    SignedIn.start()
  }

  private fun <T : android.app.Activity> start(cls: Class<T>) = Robolectric.buildActivity(cls).setup().get()

  /** The settings row (a ForwardView by its name, or a text) with this text. */
  private fun row(settings: SettingActivity, name: String): View {
    val rows = settings.findViewById<ViewGroup>(R.id.fv_account).parent as ViewGroup
    return (0 until rows.childCount).map { rows.getChildAt(it) }.first {
      (if (it is ForwardView) it.findViewById<TextView>(R.id.tv_name) else it as? TextView)?.text == name
    }
  }

  private fun tapPositive() = ShadowDialog.getLatestDialog().findViewById<View>(com.liulishuo.supra.ui.R.id.tv_positive).performClick()

  private fun clipboard(activity: android.app.Activity) =
    (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

  @Test
  fun rowsOpenTheirPages() {
    val settings = start(SettingActivity::class.java)
    assertTrue("ID：10086" in Screen.texts())
    listOf("关于" to AboutActivity::class.java, "账号" to AccountActivity::class.java, "投诉" to ComplaintActivity::class.java, "联系我们" to ConnectActivity::class.java).forEach { (name, page) ->
      row(settings, name).performClick()
      assertEquals(page.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
    row(settings, "网络检查").performClick()
    assertTrue(Screen.texts().containsAll(listOf("网络检查", "正在检查网络，检查结果会发送给我们，帮助我们改进服务。")))

    val about = start(AboutActivity::class.java)
    assertTrue(Screen.texts().contains("《服务协议》和《隐私政策》"))
    about.finish()

    val connect = start(ConnectActivity::class.java)
    connect.findViewById<View>(R.id.tv_copy).performClick()
    assertEquals("support@example.com", clipboard(connect))
    assertEquals("已复制", ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun theAccountPageShowsTheSignInAndLeadsToDeleteAccount() {
    val account = start(AccountActivity::class.java)
    waitUntil { account.findViewById<View>(R.id.tv_last_sign_log).isShown }
    assertEquals("上次登录 2026/12/16 09:30:00\n 设备 Pixel", account.findViewById<TextView>(R.id.tv_last_sign_log).text.toString())
    assertTrue(Screen.texts().containsAll(listOf("13800000000", "10086")))
    account.findViewById<View>(R.id.tv_copy).performClick()
    assertEquals("10086", clipboard(account))

    account.findViewById<View>(R.id.fv_delete_account).performClick()
    assertEquals(DeleteAccountActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
    start(DeleteAccountActivity::class.java)
    assertTrue(Screen.texts().any { it.startsWith("注销账号后") })
  }

  @Test
  fun clearingTheCacheEmptiesItButKeepsLogAndCrash() {
    val cache = File(CacheDirManager.getCrashDirPath()).parentFile!!
    val cleared = listOf(File(cache, "tmp/a.tmp"), File(cache, "img/b.png"), File(CacheDirManager.getRecordDirPath(), "c.wav"))
    val kept = listOf(File(cache, "log/today.log"), File(CacheDirManager.getCrashDirPath(), "crash.txt"))
    (cleared + kept).forEach { it.parentFile!!.mkdirs(); it.writeBytes(ByteArray(1024)) }

    val settings = start(SettingActivity::class.java)
    assertTrue(3072L.formatSize() in Screen.texts())
    row(settings, "清除缓存").performClick()
    tapPositive()

    cleared.forEach { assertFalse(it.path, it.exists()) }
    kept.forEach { assertTrue(it.path, it.exists()) }
    assertTrue("0.0KB" in Screen.texts())
    assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun logoutAsksFirstThenEndsTheSessionAndOpensLogin() {
    val settings = start(SettingActivity::class.java)
    row(settings, "退出登录").performClick()
    assertTrue(Screen.texts().containsAll(listOf("确定退出当前账号吗？", "取消")))
    assertEquals(0, SignedIn.loginLaunched)
    tapPositive()
    assertEquals(1, SignedIn.loginLaunched)
  }
}
