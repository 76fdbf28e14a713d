/*
 * Opens GameActivity by its route and plays the game's part by sending script messages through
 * GameScript, each with a fresh callback id. The activity's answers come back through the listener
 * set in setUp and are kept in a map by that id. Every test waits on the map for the id it cares
 * about. setUp registers the in-process scorer service for bindService, and tearDown dismisses
 * dialogs, destroys the game, drains the looper and clears the microphone source so the next test
 * starts clean.
 */
package com.liulishuo.supra.scorer

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.cocos.lib.GameScript
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.game.GameActivity
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.scorer.permission.PermissionActivity
import com.liulishuo.supra.scorer.processor.LocalScorerService
import com.liulishuo.supra.scorer.recorder.RecordListener
import com.liulishuo.supra.scorer.recorder.RecordMeta
import com.liulishuo.supra.scorer.recorder.RecordResult
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.Wait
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Record and score as the game asks for it: its scripts call the record bridge of the game screen
 * (opened by its route), which records with ProcessorRecorder, scores through the app's scorer
 * service and answers the report, the playback file and the duration.
 */
@RunWith(RobolectricTestRunner::class)
class RecordAndScoreTest {

  class Heard<T : RecordMeta> : RecordListener<T, RecordResult> {
    var started = false
    var stopped = false
    var error: Throwable? = null
    var result: RecordResult? = null

    override fun onError(meta: T?, throwable: Throwable?) {
      error = error ?: throwable
    }

    override fun onStarted(meta: T?) {
      started = true
    }

    override fun onStopped(meta: T?, throwable: Throwable?, result: RecordResult?) {
      stopped = true
      error = error ?: throwable
      this.result = result
    }

    override fun onVolumeChanged(real: Double) {}
  }

  /** The screen that opens the game: an activity of the app's own kind. */
  class Host : BaseActivity()

  private val app: Application = RuntimeEnvironment.getApplication()
  /**
   * Callback id to the answered value and error; either may be null.
   */
  private val answers = mutableMapOf<String, Pair<String?, String?>>()
  /**
   * Kept so tearDown can destroy whichever game was opened.
   */
  private var game: ActivityController<GameActivity>? = null
  /**
   * Counter that makes each sent message's callback id unique.
   */
  private var nextId = 0

  @Before
  fun setUp() {
    // The system's part: binding the app's scorer service.
    val service = Robolectric.setupService(LocalScorerService::class.java)
    // Without this, binding the scorer service would find no Binder to hand back.
    shadowOf(app).setComponentNameAndServiceForBindService(
      ComponentName(app, LocalScorerService::class.java), service.onBind(null)
    )
    // Every answer the game screen sends back is stored under its callback id.
    GameScript.setListener { id, value, error -> answers[id] = value to error }
  }

  @After
  fun tearDown() {
    ShadowDialog.getShownDialogs().forEach { it.dismiss() }
    // Safe when no game was opened: the null-safe calls skip teardown.
    game?.pause()?.stop()?.destroy()
    shadowOf(Looper.getMainLooper()).idle()
    // Clears the microphone source so the next test's audio starts fresh.
    ShadowAudioRecord.clearSource()
  }

  /** The game screen as the app opens it: its route, from a screen of the app. */
  private fun openGame(): GameActivity {
    // The route is sent from an activity of the app's own kind.
    val host = Robolectric.buildActivity(Host::class.java).setup().get()
    "/game/start?sceneType=1".routeTo(host)
    val intent = Wait.forValue { shadowOf(host).nextStartedActivity }
    // also stores the controller before setup runs, so tearDown reaches it even if setup fails.
    return Robolectric.buildActivity(GameActivity::class.java, intent).also { game = it }.setup().get()
  }

  /** Sends a message as a game script does; its id, whose answer comes to [answers]. */
  private fun send(event: String, params: String = "{}") = "cb${nextId++}".also { GameScript.send(event, params, it) }

  /**
   * scorerMeta is sent as a JSON string nested in the params, not as an object.
   */
  private fun readaloud(refText: String) = JSONObject()
    .put("scorerMeta", JSONObject().put("type", "readaloud").put("refText", refText).toString())
    .put("modelFilePath", scorerModel())
    .put("maxRecordDuration", 5000)
    .put("shouldAutoFinish", true)
    .put("metaId", "sentence")
    .toString()

  @Test
  fun recordAndScoreAnswersAReportAFilePathAndADuration() {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    // 300 ms of silence, then 600 ms of tone, fed to the microphone.
    Speech(silentMs = 300, toneMs = 600).intoMicrophone()
    openGame()

    val id = send("startRecordScore", readaloud("good morning"))
    // The speech and the silence after it end the recording.
    val (value, error) = Wait.forValue { answers[id] }
    // A non-null error means the record or score failed.
    assertNull(error)
    val answer = JSONObject(value!!)
    val report = answer.getJSONObject("scorerReport")
    assertTrue(report.toString(), report.getInt("score") > 0)
    // One entry per reference word: "good" and "morning".
    assertEquals(2, report.getJSONArray("words").length())
    assertTrue(File(answer.getString("audioFilePath")).length() > 0)
    // The metaId "sentence" names the playback file.
    assertTrue(answer.getString("audioFilePath").endsWith("sentence.mp3"))
    // The duration must be at least 1.
    assertTrue("duration ${answer.getInt("audioDuration")}", answer.getInt("audioDuration") >= 1)
  }

  @Test
  fun aRecordingStoppedByTheGameAnswersItsOpusAndTheMp3Path() {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    // A minute of silence gives no speech to end on, so only stopRecording ends this recording.
    Speech(silentMs = 60_000).intoMicrophone()
    openGame()

    // Auto finish is off and the limit is 10 seconds, well past the stop.
    val id = send("startRecording", """{"maxRecordDurationInSec":10,"shouldAutoFinish":false,"metaId":"answer"}""")
    // Lets some audio be recorded before the stop.
    Thread.sleep(500)
    send("stopRecording")
    // The answer comes to the start message's id, not the stop's.
    val (value, error) = Wait.forValue { answers[id] }
    assertNull(error)
    val answer = JSONObject(value!!)
    val mp3 = File(answer.getString("mp3AudioFilePath"))
    assertEquals("answer.mp3", mp3.name)
    assertTrue(mp3.length() > 0)
    // Flag 0 is Base64.DEFAULT.
    assertTrue(android.util.Base64.decode(answer.getString("opusBase64String"), 0).isNotEmpty())
  }

  @Test
  fun deniedMicrophoneAnswersStatus2AndShowsTheGuideDialog() {
    // The microphone is not granted here, unlike in the other tests.
    val activity = openGame()
    val id = send("getRecordPermission", """{"requestIfNotGranted":true}""")
    val request = Wait.forValue { shadowOf(activity).nextStartedActivityForResult }
    assertEquals(PermissionActivity::class.java.name, request.intent.component!!.className)
    val permission = Robolectric.buildActivity(PermissionActivity::class.java, request.intent).setup().get()
    // The denial is delivered to the permission page by hand, with request code 2000.
    permission.onRequestPermissionsResult(
      2000, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED)
    )
    assertTrue(permission.isFinishing)
    // The game screen gets the permission page's result code only through this hand-off.
    shadowOf(activity).receiveResult(request.intent, shadowOf(permission).resultCode, null)

    // Status 2 stands for a denied microphone.
    assertEquals("""{"status":2}""", Wait.forValue { answers[id] }.first)
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
    assertTrue(Screen.texts().contains(app.getString(R.string.ui_recorder_permission_tips)))
    // Its commit button opens the app's settings, where the microphone is allowed.
    ShadowDialog.getLatestDialog().findViewById<TextView>(com.liulishuo.supra.ui.R.id.tv_positive).performClick()
    // The dialog's positive button opens this app's details settings page.
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
  }

  @Test
  fun stopBeforeStartLeavesTheNextRecordingWhole() {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    Speech().intoMicrophone()
    openGame()

    // A stop with no recording running comes first; the start that follows must still score both
    // words.
    send("stopRecordScore")
    val id = send("startRecordScore", readaloud("good morning"))
    val (value, error) = Wait.forValue { answers[id] }
    assertNull(error)
    assertEquals(2, JSONObject(value!!).getJSONObject("scorerReport").getJSONArray("words").length())
  }
}
