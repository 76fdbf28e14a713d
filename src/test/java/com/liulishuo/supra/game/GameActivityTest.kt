package com.liulishuo.supra.game

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.cocos.lib.GameScript
import com.liulishuo.appconfig.core.AppConfig
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.user.UserImage
import com.liulishuo.supra.center.user.UserProfile
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.dialog.ProcessDialog
import com.liulishuo.supra.im.RoutedActivity
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.testing.FreshInstall
import com.liulishuo.supra.vocabulary.brief.WordBriefDialog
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.QiniuArea
import server.StandInServer
import java.io.File

/**
 * The game screen as the app opens it (/game/start through the router), and the game's messages
 * as its scripts send them through the engine: each reaches a bridge and is answered.
 */
@RunWith(RobolectricTestRunner::class)
class GameActivityTest {

  /** The screen that opens the game: an activity of the app's own kind. */
  class Host : BaseActivity()

  companion object {
    init {
      StandInServer.start()
    }
  }

  private val app = ApplicationProvider.getApplicationContext<Application>()
  private val answers = mutableMapOf<String, Pair<String?, String?>>()
  private var game: ActivityController<GameActivity>? = null
  private var nextId = 0

  @Before
  fun setUp() {
    StandInServer.reset()
    FreshInstall.storages()
    UserSession.clear()
    GameScript.setListener { id, value, error -> answers[id] = value to error }
  }

  @After
  fun tearDown() {
    ShadowDialog.getShownDialogs().forEach { it.dismiss() }
    game?.pause()?.stop()?.destroy()
    idle()
  }

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  private fun <T : Any> waitFor(what: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
      idle()
      what()?.let { return it }
      check(System.currentTimeMillis() < end) { "timed out" }
      Thread.sleep(20)
    }
  }

  /** Opens [url] from a host screen and starts the activity the router asks for. */
  private fun route(url: String): Intent {
    val host = Robolectric.buildActivity(Host::class.java).setup().get()
    url.routeTo(host)
    return waitFor { shadowOf(host).nextStartedActivity }
  }

  private fun openGame(url: String = "/game/start?sceneType=1"): GameActivity {
    val intent = route(url)
    assertEquals(GameActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(GameActivity::class.java, intent).also { game = it }.setup().get().also { idle() }
  }

  /** Sends a message as a game script does and waits for its answer: (value, error). */
  private fun send(event: String, params: String = "{}"): Pair<String?, String?> {
    val id = "cb${nextId++}"
    GameScript.send(event, params, id)
    return waitFor { answers[id] }
  }

  @Test
  fun gameStartLinkOpensTheGameAndItsMessagesAreAnswered() {
    val activity = openGame("/game/start?sceneType=1&from=guide")
    // The interceptor folds the other parameters into extra; the pretreatment shows the progress dialog.
    assertEquals(1, activity.sceneType)
    assertEquals("guide", JSONObject(activity.extra).getString("from"))
    assertTrue(ShadowDialog.getShownDialogs().any { it is ProcessDialog })

    assertEquals(null to null, send("persistentStorageSetItem", """{"key":"level","value":{"stage":3}}"""))
    assertEquals("""{"value":{"stage":3.0}}""", send("persistentStorageGetItem", """{"key":"level"}""").first)
    send("storageSetItem", """{"key":"tip","value":"seen"}""")
    assertEquals("""{"value":"seen"}""", send("storageGetItem", """{"key":"tip"}""").first)
    // A null value deletes the key.
    send("storageSetItem", """{"key":"tip","value":null}""")
    assertEquals("{}", send("storageGetItem", """{"key":"tip"}""").first)
  }

  @Test
  fun aMessageNoBridgeKnowsIsAnsweredNotImplemented() {
    openGame()
    val error = JSONObject(send("noSuchMethod").second!!).getJSONObject("extra")
    assertEquals(1002, error.getInt("statusCode"))
  }

  @Test
  fun commonBridgeAnswersUserInfoAndShowsTheScreensParts() {
    UserSession.setUserProfile(UserProfile("42", UserImage(1, image3d = null, mesh = null), "Lily", gender = 1, profession = null))
    val activity = openGame()
    assertEquals("Lily", JSONObject(send("getUserInfo").first!!).getString("engName"))
    assertEquals("""{"privileges":[]}""", send("getUserPrivileges").first)

    val decor = activity.window.decorView as android.view.ViewGroup
    val overlay = decor.getChildAt(decor.childCount - 1)
    send("hideLoading")
    assertTrue(overlay.parent == null)
    send("showLoading")
    assertEquals(decor, overlay.parent)

    send("showToast", """{"message":"Well done"}""")
    assertEquals("Well done", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun navigateRoutesTheLinkAndMayCloseTheGame() {
    val activity = openGame()
    send("navigate", """{"url":"/imtest/link?from=game","closeCocosView":true}""")
    val routed = waitFor { shadowOf(activity).nextStartedActivity }
    assertEquals(RoutedActivity::class.java.name, routed.component?.className)
    assertEquals("/imtest/link?from=game", routed.getStringExtra(ARouter.RAW_URI))
    assertTrue(activity.isFinishing)
  }

  @Test
  fun netBridgeRequestsTheApiAndAnswersItsBody() {
    openGame()
    val (value, error) = send("request", """{"url":"punch_in/duration_awards","method":"get","parameters":{}}""")
    assertNull(error)
    val answer = JSONObject(value!!)
    assertEquals(200, answer.getInt("status"))
    assertEquals(7, answer.getJSONObject("body").getJSONArray("punchInDurationAwards").length())
  }

  @Test
  fun netBridgeAnswersAFailedRequestAsANetworkError() {
    val activity = openGame()
    val error = JSONObject(send("request", """{"url":"no/such/endpoint","method":"POST","parameters":{"a":1}}""").second!!)
      .getJSONObject("extra")
    assertEquals(1003, error.getInt("statusCode"))
    assertEquals(activity.getString(R.string.game_network_error), error.getString("errorMessage"))
    assertEquals(404, error.getJSONObject("body").getInt("statusCode"))
  }

  @Test
  fun appConfigBridgeAnswersTheConfiguredValue() {
    openGame()
    waitFor { AppConfig.getCurrentRoots().resolve("supra.purchase", null) }
    val config = JSONObject(send("getAppConfigByKey", """{"key":"supra.purchase"}""").first!!).getString("config")
    assertTrue(config, config.endsWith("/web/supra/purchase"))
  }

  @Test
  fun recordBridgeAnswersThePermission() {
    openGame()
    assertEquals("""{"status":2}""", send("getRecordPermission", """{"requestIfNotGranted":false}""").first)
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    assertEquals("""{"status":1}""", send("getRecordPermission", """{"requestIfNotGranted":false}""").first)
  }

  @Test
  fun wordBridgeShowsTheWordCardAndAnswersWhenItCloses() {
    val activity = openGame()
    val id = "word"
    GameScript.send("showWordBrief", """{"x":100,"topY":800,"bottomY":840,"word":"apple"}""", id)
    val card = waitFor { activity.supportFragmentManager.findFragmentByTag("WordBriefDialog") as? WordBriefDialog }
    waitFor { card.view?.findViewById<android.widget.TextView>(com.liulishuo.supra.vocabulary.R.id.tv_word)?.text?.takeIf { it == "apple" } }
    assertNull(answers[id])
    card.requireView().performClick()
    assertEquals(null to null, waitFor { answers[id] })
  }

  @Test
  fun uploadFileSendsTheFileToTheStorageAndAnswersItsUrl() {
    openGame()
    val file = File(app.cacheDir, "answer.mp3").apply { writeBytes(ByteArray(300) { it.toByte() }) }
    val url = JSONObject(send("uploadFile", """{"filePath":"${file.path}","type":"audio"}""").first!!).getString("url")
    val key = url.removePrefix("https://media.storage.example/")
    assertTrue(key, key.endsWith(".mp3"))
    assertTrue(QiniuArea.files.getValue("llss:$key").contentEquals(file.readBytes()))
  }

  @Test
  fun uploadOfAMissingFileAnswersAnUploadError() {
    openGame()
    val error = JSONObject(send("uploadFile", """{"filePath":"/no/such/file.mp3","type":"audio"}""").second!!)
    assertEquals(1004, error.getJSONObject("extra").getInt("statusCode"))
  }
}
