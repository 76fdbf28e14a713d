package com.liulishuo.supra.game

import android.Manifest
import android.app.Application
import android.content.Intent
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.cocos.lib.GameScript
import com.liulishuo.appconfig.core.AppConfig
import com.liulishuo.supra.HomeActivity
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.dialog.ProcessDialog
import com.liulishuo.supra.game.bridge.BridgeError
import com.liulishuo.supra.im.RoutedActivity
import com.liulishuo.supra.login.guide.GuideVideoActivity
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.scorer.Speech
import com.liulishuo.supra.testing.FreshInstall
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.vocabulary.brief.WordBriefDialog
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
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
import server.LoginArea
import server.MapArea
import server.QiniuArea
import server.StandInServer

/**
 * The game screen as the app opens it (the newbie guide's skip, or /game/start through the router),
 * and the game's messages as its scripts send them through the engine: each reaches a bridge and
 * is answered. The level's end goes Home.
 */
@RunWith(RobolectricTestRunner::class)
class GameActivityTest {

  /** The screen that opens the game: an activity of the app's own kind. */
  class Host : BaseActivity()

  private val app = ApplicationProvider.getApplicationContext<Application>()
  /**
   * Replies by callback id as (value, error); (null, null) is a success that carries no value. The
   * setUp listener fills it, and both send and the tests that call GameScript.send directly read
   * it.
   */
  private val answers = mutableMapOf<String, Pair<String?, String?>>()
  /**
   * Set in startGame before setup() runs, so tearDown can take the activity through pause, stop
   * and destroy even if setup throws; stays null in a test that opens no game.
   */
  private var game: ActivityController<GameActivity>? = null
  /**
   * Each send takes the next number, so its ids "cb0", "cb1" and so on never repeat within a test
   * and never clash with the hand-picked ids "rec" and "word".
   */
  private var nextId = 0

  @Before
  fun setUp() {
    StandInServer.reset()
    FreshInstall.storages()
    SignIn.asUser()
    // Registered again in every test because JUnit builds a new instance per test, and the lambda
    // writes into that instance's answers map.
    GameScript.setListener { id, value, error -> answers[id] = value to error }
  }

  @After
  fun tearDown() {
    ShadowDialog.getShownDialogs().forEach { it.dismiss() }
    game?.pause()?.stop()?.destroy()
    Wait.until { true }
  }

  /** Opens [url] from a host screen and starts the activity the router asks for. */
  private fun route(url: String): Intent {
    // The host is fully set up so routeTo starts from a live activity; the route's result is only
    // recorded on the host's shadow, never launched.
    val host = Robolectric.buildActivity(Host::class.java).setup().get()
    url.routeTo(host)
    // Waits until the router has started something; reading nextStartedActivity also takes it off
    // the shadow's queue.
    return Wait.forValue { shadowOf(host).nextStartedActivity }
  }

  private fun openGame(url: String = "/game/start?sceneType=1") = startGame(route(url))

  private fun startGame(intent: Intent): GameActivity {
    // A wrong route fails here, at the class name, rather than later inside the built activity.
    assertEquals(GameActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(GameActivity::class.java, intent).also { game = it }.setup().get()
      .also { Wait.until { true } }
  }

  /** A new user's start: the launcher leads to the newbie guide, whose skip starts the game (GameRouter). */
  private fun openGameFromTheGuide(): GameActivity {
    LoginArea.guideDue += "10001"
    SignIn.asUser()
    val next = SignIn.launch()
    assertEquals(GuideVideoActivity::class.java.name, next.component?.className)
    val guide = Robolectric.buildActivity(GuideVideoActivity::class.java, next).setup().get()
    guide.findViewById<android.view.View>(com.liulishuo.supra.login.R.id.tv_skip).performClick()
    // The game is built from the intent the skip click started, so it runs with the extras the
    // guide passes on.
    return startGame(Wait.forValue { shadowOf(guide).nextStartedActivity })
  }

  /** Sends a message as a game script does and waits for its answer: (value, error). */
  private fun send(event: String, params: String = "{}"): Pair<String?, String?> {
    val id = "cb${nextId++}"
    GameScript.send(event, params, id)
    return Wait.forValue { answers[id] }
  }

  @Test
  fun theGuidesSkipOpensTheGameAndItsMessagesAreAnswered() {
    val activity = openGameFromTheGuide()
    // The newbie process's scene; the pretreatment shows the progress dialog.
    assertEquals(1, activity.sceneType)
    assertTrue(ShadowDialog.getShownDialogs().any { it is ProcessDialog })

    // The integer 3 comes back as 3.0, so a stored value reads back with its numbers as doubles.
    assertEquals(null to null, send("persistentStorageSetItem", """{"key":"level","value":{"stage":3}}"""))
    assertEquals("""{"value":{"stage":3.0}}""", send("persistentStorageGetItem", """{"key":"level"}""").first)
    send("storageSetItem", """{"key":"tip","value":"seen"}""")
    assertEquals("""{"value":"seen"}""", send("storageGetItem", """{"key":"tip"}""").first)
    // A null value deletes the key.
    send("storageSetItem", """{"key":"tip","value":null}""")
    // Once the key is deleted, the get answers an empty object rather than a null value.
    assertEquals("{}", send("storageGetItem", """{"key":"tip"}""").first)
  }

  @Test
  fun theInterceptorFoldsTheLinksOtherParametersIntoTheExtra() {
    // sceneType becomes the int field and from, a parameter the game does not use directly, ends
    // up inside the extra JSON.
    val activity = openGame("/game/start?sceneType=2&from=profile")
    assertEquals(2, activity.sceneType)
    assertEquals("profile", JSONObject(activity.extra).getString("from"))
  }

  @Test
  fun theLevelsEndFetchesTheProfileAndGoesHome() {
    val activity = openGameFromTheGuide()
    // The level's end brings the profile the newbie process made.
    LoginArea.profiles["10001"] = LoginArea.profiles.getValue("10001").deepCopy().apply { addProperty("engName", "Ada") }
    // The server profile gains engName Ada only now, so Ada in UserSession shows the profile was
    // fetched at the level's end.
    send("completeNewUserProcess")
    val home = Wait.forValue { shadowOf(activity).nextStartedActivity }
    assertEquals(HomeActivity::class.java.name, home.component?.className)
    assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    assertEquals("Ada", UserSession.getEngName())
  }

  @Test
  fun aMessageNoBridgeKnowsIsAnsweredNotImplemented() {
    openGame()
    // An error reply is JSON with its statusCode under extra; the test expects 1002 for a name no
    // bridge handles.
    val error = JSONObject(send("noSuchMethod").second!!).getJSONObject("extra")
    assertEquals(1002, error.getInt("statusCode"))
  }

  @Test
  fun commonBridgeAnswersUserInfoAndShowsTheScreensParts() {
    val activity = openGameFromTheGuide()
    assertEquals("Learner", JSONObject(send("getUserInfo").first!!).getString("engName"))
    assertEquals("vocabulary", JSONObject(send("getUserPrivileges").first!!).getJSONArray("privileges").getJSONObject(0).getString("label"))

    val decor = activity.window.decorView as android.view.ViewGroup
    // Right after opening, the loading overlay is taken to be the decor view's last child;
    // hideLoading and showLoading then detach and re-add that same view.
    val overlay = decor.getChildAt(decor.childCount - 1)
    send("hideLoading")
    assertTrue(overlay.parent == null)
    send("showLoading")
    assertEquals(decor, overlay.parent)

    send("showToast", """{"message":"Well done"}""")
    assertEquals("Well done", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun exitGameClosesTheScreen() {
    val activity = openGame()
    send("exitGame")
    assertTrue(activity.isFinishing)
  }

  @Test
  fun unzipUnpacksTheArchiveWhereTheGameAsks() {
    openGame()
    val zip = File(app.cacheDir, "level.zip")
    // use closes the stream, which finishes the archive before the bridge reads it.
    ZipOutputStream(zip.outputStream()).use {
      it.putNextEntry(ZipEntry("level/scene.json"))
      it.write("""{"stage":1}""".toByteArray())
    }
    val destination = File(app.filesDir, "levels")
    assertEquals(null to null, send("unzip", """{"path":"${zip.path}","destination":"${destination.path}"}"""))
    assertEquals("""{"stage":1}""", File(destination, "level/scene.json").readText())
    // A missing archive is an unzip error.
    val error = JSONObject(send("unzip", """{"path":"/no/such.zip","destination":"${destination.path}"}""").second!!)
    assertEquals(BridgeError.UNZIP_ERROR.code, error.getJSONObject("extra").getInt("statusCode"))
  }

  @Test
  fun navigateRoutesTheLinkAndMayCloseTheGame() {
    val activity = openGame()
    // closeCocosView true asks the bridge to finish the game after routing, which the last
    // assertion checks.
    send("navigate", """{"url":"/imtest/link?from=game","closeCocosView":true}""")
    val routed = Wait.forValue { shadowOf(activity).nextStartedActivity }
    assertEquals(RoutedActivity::class.java.name, routed.component?.className)
    // The router keeps the link it was given, unchanged, under ARouter.RAW_URI.
    assertEquals("/imtest/link?from=game", routed.getStringExtra(ARouter.RAW_URI))
    assertTrue(activity.isFinishing)
  }

  @Test
  fun netBridgeRequestsTheApiAndAnswersItsBody() {
    openGame()
    // The url is relative and the method lowercase; the answer wraps the HTTP status and the
    // parsed body.
    val (value, error) = send("request", """{"url":"punch_in/duration_awards","method":"get","parameters":{}}""")
    assertNull(error)
    val answer = JSONObject(value!!)
    assertEquals(200, answer.getInt("status"))
    assertEquals(7, answer.getJSONObject("body").getJSONArray("punchInDurationAwards").length())
  }

  @Test
  fun netBridgeSendsADeleteWithItsBody() {
    openGame()
    send("request", """{"url":"punch_in","method":"post","parameters":{}}""")
    // single() also checks that the post made exactly one punch day.
    val day = MapArea.punchDays.single().toString()
    // A delete that carries a body: the date selects which punch is withdrawn.
    val (value, error) = send("request", """{"url":"punch_in","method":"delete","parameters":{"date":"$day"}}""")
    assertNull(error)
    // The punch of that day is withdrawn with its coins.
    val body = JSONObject(value!!).getJSONObject("body")
    assertTrue(body.getBoolean("punched"))
    assertEquals(0, body.getInt("totalAmount"))
    assertTrue(MapArea.punchDays.isEmpty())
  }

  @Test
  fun netBridgeAnswersAFailedRequestAsANetworkError() {
    val activity = openGame()
    // An unknown endpoint with an uppercase method; the error carries 1003, the localized network
    // message, and the server's own body with its 404.
    val error = JSONObject(send("request", """{"url":"no/such/endpoint","method":"POST","parameters":{"a":1}}""").second!!)
      .getJSONObject("extra")
    assertEquals(1003, error.getInt("statusCode"))
    assertEquals(activity.getString(R.string.game_network_error), error.getString("errorMessage"))
    assertEquals(404, error.getJSONObject("body").getInt("statusCode"))
  }

  @Test
  fun appConfigBridgeAnswersTheConfiguredValue() {
    openGame()
    // Waits until AppConfig has resolved the key, so the bridge is never asked before the config
    // is loaded.
    Wait.forValue { AppConfig.getCurrentRoots().resolve("supra.purchase", null) }
    val config = JSONObject(send("getAppConfigByKey", """{"key":"supra.purchase"}""").first!!).getString("config")
    assertTrue(config, config.endsWith("/web/supra/purchase"))
  }

  @Test
  fun recordBridgeAnswersThePermission() {
    openGame()
    // With requestIfNotGranted false nothing is requested, so the status reflects the grant alone:
    // 2 before it, 1 after.
    assertEquals("""{"status":2}""", send("getRecordPermission", """{"requestIfNotGranted":false}""").first)
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    assertEquals("""{"status":1}""", send("getRecordPermission", """{"requestIfNotGranted":false}""").first)
  }

  @Test
  fun aRecordingStoppedByTheGameAnswersItsAudio() {
    Speech().intoMicrophone()
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    openGame()
    // Sent directly, not through send, because its answer arrives only once recording stops;
    // shouldAutoFinish false leaves stopping to stopRecording, and metaId names the take1.mp3
    // file.
    GameScript.send("startRecording", """{"maxRecordDurationInSec":10,"shouldAutoFinish":false,"metaId":"take1"}""", "rec")
    // Lets the recorder capture about 300 ms before the stop.
    Thread.sleep(300)
    send("stopRecording")
    // The recording's own answer, filed under "rec", is separate from the stopRecording reply that
    // send already waited for.
    val (value, error) = Wait.forValue { answers["rec"] }
    assertNull(error)
    val result = JSONObject(value!!)
    assertTrue(Base64.decode(result.getString("opusBase64String"), Base64.DEFAULT).isNotEmpty())
    assertTrue(result.getString("mp3AudioFilePath").endsWith("take1.mp3"))
  }

  @Test
  fun wordBridgeShowsTheWordCardAndAnswersWhenItCloses() {
    val activity = openGame()
    val id = "word"
    // Sent directly because its answer comes only when the card closes, which assertNull below
    // checks before the click.
    GameScript.send("showWordBrief", """{"x":100,"topY":800,"bottomY":840,"word":"apple"}""", id)
    val card = Wait.forValue { activity.supportFragmentManager.findFragmentByTag("WordBriefDialog") as? WordBriefDialog }
    // Waits for the card's view to show the requested word, not just for the fragment to exist.
    Wait.forValue { card.view?.findViewById<android.widget.TextView>(com.liulishuo.supra.vocabulary.R.id.tv_word)?.text?.takeIf { it == "apple" } }
    assertNull(answers[id])
    card.requireView().performClick()
    assertEquals(null to null, Wait.forValue { answers[id] })
  }

  @Test
  fun uploadFileSendsTheFileToTheStorageAndAnswersItsUrl() {
    openGame()
    // Three hundred bytes of known content, so the stored copy can be compared byte for byte.
    val file = File(app.cacheDir, "answer.mp3").apply { writeBytes(ByteArray(300) { it.toByte() }) }
    val url = JSONObject(send("uploadFile", """{"filePath":"${file.path}","type":"audio"}""").first!!).getString("url")
    val key = url.removePrefix("https://media.storage.example/")
    assertTrue(key, key.endsWith(".mp3"))
    // QiniuArea stores uploads under a prefixed key; the bytes it got must equal the file's.
    assertTrue(QiniuArea.files.getValue("llss:$key").contentEquals(file.readBytes()))
  }

  @Test
  fun uploadOfAMissingFileAnswersAnUploadError() {
    openGame()
    // A file path that does not exist fails the upload, and the error's statusCode is 1004.
    val error = JSONObject(send("uploadFile", """{"filePath":"/no/such/file.mp3","type":"audio"}""").second!!)
    assertEquals(1004, error.getJSONObject("extra").getInt("statusCode"))
  }
}
