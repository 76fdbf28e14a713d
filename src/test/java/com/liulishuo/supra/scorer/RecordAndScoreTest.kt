package com.liulishuo.supra.scorer

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.liulishuo.lingoscorer.EngzoLingoScorerBuilder
import com.liulishuo.lingoscorer.LingoScorerBuilder
import com.liulishuo.supra.scorer.permission.PermissionActivity
import com.liulishuo.supra.scorer.processor.LocalScorerService
import com.liulishuo.supra.scorer.recorder.ProcessorRecorder
import com.liulishuo.supra.scorer.recorder.RecordListener
import com.liulishuo.supra.scorer.recorder.RecordMeta
import com.liulishuo.supra.scorer.recorder.RecordResult
import com.liulishuo.supra.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.io.File

/** Record and score, as the game asks for it: ProcessorRecorder with the game's scorer meta. */
@RunWith(RobolectricTestRunner::class)
class RecordAndScoreTest {
  companion object {
    init {
      StandInServer.start()
    }
  }

  /** The game's meta for a read-aloud sentence: a scorer task and an mp3 playback file, no collect file. */
  class ReadaloudMeta(private val refText: String) : RecordMeta() {
    override val playbackFile: File
      get() = File(getPlaybackFileDir("game"), "sentence.mp3")
    override val collectFile: File?
      get() = null

    override fun toScorerBuilder(): LingoScorerBuilder =
      EngzoLingoScorerBuilder().sentence(EngzoLingoScorerBuilder.Sentence(scorerModel(), refText))
  }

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

  private val app: Application = RuntimeEnvironment.getApplication()
  private lateinit var activity: FragmentActivity
  private val heard = Heard<ReadaloudMeta>()

  @Before
  fun setUp() {
    StandInServer.reset()
    // The system's part: binding the app's scorer service.
    val service = Robolectric.setupService(LocalScorerService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindService(
      ComponentName(app, LocalScorerService::class.java), service.onBind(null)
    )
    activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
  }

  @After
  fun clearMicrophone() = ShadowAudioRecord.clearSource()

  private fun recorder(refText: String) = ProcessorRecorder<ReadaloudMeta>(activity).apply {
    addListener(heard)
    meta = ReadaloudMeta(refText)
  }

  @Test
  fun recordAndScoreAnswersAReportAFilePathAndADuration() {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    Speech(silentMs = 300, toneMs = 600).intoMicrophone()
    val recorder = recorder("good morning")

    recorder.start()
    idleUntil { heard.stopped }

    assertTrue(heard.started)
    assertNull(heard.error)
    val result = heard.result!!
    // The speech and the silence after it ended the recording.
    assertTrue(result.isCompleted)
    val report = result.toReadaloudOutput()
    assertEquals(listOf("good", "morning"), report.words!!.map { it.word })
    assertTrue(report.overall > 0)
    assertTrue(recorder.meta!!.playbackFile.length() > 0)
    assertTrue("duration ${result.timestamp}", result.timestamp!! >= 900)
  }

  @Test
  fun deniedMicrophoneShowsTheGuideDialogAndRecordsNothing() {
    recorder("good morning").start()
    idleUntil { true }

    val request = shadowOf(activity).nextStartedActivityForResult
    assertEquals(PermissionActivity::class.java.name, request.intent.component!!.className)
    val permission = Robolectric.buildActivity(PermissionActivity::class.java, request.intent).setup().get()
    permission.onRequestPermissionsResult(
      2000, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED)
    )
    assertTrue(permission.isFinishing)
    shadowOf(activity).receiveResult(request.intent, shadowOf(permission).resultCode, null)
    idleUntil { true }

    assertTrue(ShadowDialog.getLatestDialog().isShowing)
    assertTrue(Screen.texts().contains(app.getString(R.string.ui_recorder_permission_tips)))
    assertFalse(heard.started)
    // Its commit button opens the app's settings, where the microphone is allowed.
    ShadowDialog.getLatestDialog().findViewById<TextView>(com.liulishuo.supra.ui.R.id.tv_positive).performClick()
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
  }

  @Test
  fun stopBeforeStartLeavesTheNextRecordingWhole() {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    Speech().intoMicrophone()
    val recorder = recorder("good morning")

    recorder.stop()
    idleUntil { true }
    assertFalse(heard.started || heard.stopped)

    recorder.start()
    idleUntil { heard.stopped }
    assertNull(heard.error)
    assertNotNull(heard.result!!.toReadaloudOutput())
  }
}
