package com.liulishuo.supra.map

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.liulishuo.lingoweb.Bard
import com.liulishuo.supra.HomeActivity
import com.liulishuo.supra.center.storage.InternalStorage
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.util.DeviceInfo
import com.liulishuo.supra.map.clockin.GoldCoinClockInDialog
import com.liulishuo.supra.login.russell.RussellActivity
import com.liulishuo.supra.map.levelup.LevelUpDialog
import com.liulishuo.supra.testing.FreshInstall
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.web.WebViewActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.time.Duration

/**
 * Home's map tab, the first one a signed-in user sees: the bundled page loads with its loading bar,
 * what the page asks through AndroidApi happens and is answered, and the daily clock-in and
 * level-up dialogs show when they should. A WebView runs no script here, so the test makes the
 * page's calls.
 */
@RunWith(RobolectricTestRunner::class)
class MapTabTest {

  private val app = ApplicationProvider.getApplicationContext<Application>()
  private lateinit var host: HomeActivity
  private lateinit var tab: MapFragment

  @Before
  fun setUp() {
    StandInServer.reset()
    FreshInstall.storages()
  }

  @After
  fun tearDown() {
    ShadowDialog.getShownDialogs().forEach { it.dismiss() }
    idle()
  }

  /** Signed in, the app started and followed to Home, whose first tab is the map. */
  private fun openMapTab() {
    host = SignIn.home()
    tab = host.supportFragmentManager.findFragmentByTag("f0") as MapFragment
    idle()
  }

  private val webView get() = tab.requireView().findViewById<WebView>(R.id.wv_android)

  /** The page's call, as its script makes it: AndroidApi.invoke(method, params, callback). */
  private fun page(method: String, params: String = "{}", callback: String = "cb"): String? {
    (shadowOf(webView).getJavascriptInterface("AndroidApi") as Bard).invoke(method, params, callback)
    idle()
    return shadowOf(webView).lastEvaluatedJavascript
  }

  /** The arguments the page's callback is called with. */
  private fun args(script: String?) = script!!.substringAfter("})(").removeSuffix(")")

  private fun idle(time: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(time)

  /** The tab punches in on creation and again on resume; their answers are in before the page loads. */
  private fun awaitPunches() {
    Wait.until { punches() == 2 }
    Thread.sleep(200)
    idle()
  }

  /** The user leaves the map and comes back to it: the tab pauses and resumes. */
  private fun resumeTab() {
    host.supportFragmentManager.beginTransaction().setMaxLifecycle(tab, Lifecycle.State.STARTED).commitNow()
    host.supportFragmentManager.beginTransaction().setMaxLifecycle(tab, Lifecycle.State.RESUMED).commitNow()
    idle()
  }

  private fun punches() = StandInServer.requests.count { it.method == "POST" && it.path.endsWith("/punch_in") }

  private fun clockInDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<GoldCoinClockInDialog>()

  @Test
  fun mapTabLoadsThePageAndDoesWhatItAsks() {
    openMapTab()
    val url = shadowOf(webView).lastLoadedUrl
    assertTrue(url, url.startsWith("file:///android_asset/map_artifacts/web-mobile/index.html?env="))
    app.assets.open("map_artifacts/web-mobile/index.html").close()
    val loadingBar = tab.requireView().findViewById<LottieAnimationView>(R.id.av_loading)
    idle(Duration.ofSeconds(2))
    assertEquals(1f, loadingBar.progress, 0.05f)
    page("hideLoading")
    idle(Duration.ofSeconds(2))
    assertEquals(0f, loadingBar.progress, 0.05f)

    // A link opens the in-app browser on it.
    page("navigate", """{"url":"https://example.com/lesson?id=7"}""")
    val intent = Wait.forValue { shadowOf(host).nextStartedActivity }
    assertEquals(WebViewActivity::class.java.name, intent.component?.className)
    assertEquals("https://example.com/lesson?id=7", intent.getStringExtra("url"))
    val browser = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    val browserView = browser.findViewById<WebView>(com.liulishuo.supra.web.R.id.wv_android)
    assertTrue(shadowOf(browserView).lastLoadedUrl.startsWith("https://example.com/lesson?id=7"))

    // What the page stores, it reads back.
    page("storageSetItem", """{"key":"map.progress","value":{"level":"3"}}""")
    assertEquals("""null, {"value":{"level":"3"}}""", args(page("storageGetItem", """{"key":"map.progress"}""")))

    // It is told who asks, and what it says is shown.
    val auth = JSONObject(args(page("getAuthData")).removePrefix("null, "))
    assertEquals("supra", auth.getString("appId"))
    assertEquals(DeviceInfo.getDeviceId(), auth.getString("deviceId"))
    page("toast", """{"message":"加油"}""")
    assertEquals("加油", ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun thePageKeepsItsSettingsOpensTheBrowserAndSignsOut() {
    openMapTab()
    // Kept across sign-ins (CommonStorage), unlike storageSetItem's.
    page("persistentStorageSetItem", """{"key":"map.sound","value":false}""")
    assertEquals("""null, {"value":false}""", args(page("persistentStorageGetItem", """{"key":"map.sound"}""")))
    assertEquals("null, true", args(page("canIUse", """{"methodName":"navigate"}""")))
    assertEquals("null, false", args(page("canIUse", """{"methodName":"teleport"}""")))

    assertEquals("null, {}", args(page("openWithBrowser", """{"url":"https://example.com/help"}""")))
    val browser = Wait.forValue { shadowOf(host).nextStartedActivity }
    assertEquals(android.content.Intent.ACTION_VIEW, browser.action)
    assertEquals("https://example.com/help", browser.dataString)

    page("logout")
    assertNull(UserSession.getRussellUserInfo())
    assertEquals(RussellActivity::class.java.name, Wait.forValue { shadowOf(host).nextStartedActivity }.component?.className)
  }

  @Test
  fun firstClockInOfTheDayShowsTheWeekAndSendsTheCoinsToThePage() {
    openMapTab()
    awaitPunches()
    page("on.gainCoins", """{"listener":"onGainCoins"}""")
    page("hideLoading")
    val dialog = Wait.forValue { idle(Duration.ofSeconds(1)); clockInDialogs().firstOrNull() }
    val texts = Screen.texts()
    assertTrue(texts.toString(), texts.contains("已连续签到 1 天"))
    assertEquals((1..7).map { "第${it}天" }, texts.filter { it.startsWith("第") })

    // Its VIP button opens the purchase page that the app config names, in the in-app browser.
    dialog.findViewById<TextView>(R.id.tv_vip_get_gold_coin).performClick()
    val purchase = Wait.forValue { shadowOf(host).nextStartedActivity }
    assertEquals(WebViewActivity::class.java.name, purchase.component?.className)
    assertEquals(StandInServer.start() + "/web/supra/purchase?paySource=4", purchase.getStringExtra("url"))

    // The second punch of the day is not awarded again.
    dialog.findViewById<TextView>(R.id.tv_receive_gold_coin).performClick()
    idle()
    assertEquals("""onGainCoins(null,{"coins":10})""", shadowOf(webView).lastEvaluatedJavascript)
  }

  @Test
  fun theTabOpenedAgainTheSameDayNeitherPunchesNorShowsTheWeek() {
    openMapTab()
    awaitPunches()
    page("hideLoading")
    Wait.forValue { idle(Duration.ofSeconds(1)); clockInDialogs().firstOrNull() }.dismiss()
    val punches = punches()
    val dialogs = clockInDialogs().size

    openMapTab()
    page("hideLoading")
    idle(Duration.ofSeconds(2))
    assertEquals(punches, punches())
    assertEquals(dialogs, clockInDialogs().size)
  }

  @Test
  fun levelUpIsShownOnceFromTheStoredResult() {
    openMapTab()
    val key = "dp_result_" + UserSession.getUserId()
    // A result that is no level-up shows nothing and stays.
    InternalStorage.putString(key, """{"isLevelUp":false,"level":4,"levelUpCoins":0,"unlockedMedals":0}""")
    resumeTab()
    assertTrue(ShadowDialog.getShownDialogs().none { it is LevelUpDialog })
    assertTrue(InternalStorage.getString(key, null)!!.contains("false"))

    // A game's result, stored before the user comes back to the map.
    InternalStorage.putString(key, """{"isLevelUp":true,"level":5,"levelUpCoins":100,"unlockedMedals":2}""")
    resumeTab()
    assertTrue(ShadowDialog.getLatestDialog() is LevelUpDialog)
    assertTrue(Screen.texts().containsAll(listOf("Lv.5", "+100", "解锁 2 枚勋章")))
    assertNull(InternalStorage.getString(key, null))
  }

  @Test
  fun aPurchaseThatIsNotPaidAnswersThePageWithError618() {
    openMapTab()
    page("purchase", """{"upc":"supra_vip_month","success":"onPaid"}""")
    // The pay screen (its own issue) comes back without paying.
    host.supportFragmentManager.findFragmentByTag("OnActivityResultHelper")!!
      .onActivityResult(1000, Activity.RESULT_CANCELED, null)
    idle()
    assertEquals("""onPaid({"code":618,"message":"Pay Failed"})""", shadowOf(webView).lastEvaluatedJavascript)
  }
}
