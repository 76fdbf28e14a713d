/*
 * Tests that ScoreRecorder records the synthetic Speech fed into Robolectric's AudioRecord, writes
 * its playback and collect files, streams PCM to an online rater, and stops on its own. Each test
 * follows the same order: Speech is set as the microphone, a recorder gets the shared Heard
 * listener and a PageMeta, and start() runs. Wait.until then spins the main looper until the
 * listener reports a stop. Two tests replace the recorder's "PCM_PROCESSOR" entry before start().
 */
package com.liulishuo.supra.scorer

import android.Manifest
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.liulishuo.lingoscorer.LingoScorerBuilder
import com.liulishuo.supra.scorer.processor.PcmOnlineProcessor
import com.liulishuo.supra.scorer.processor.SegmentPcmOnlineProcessor
import com.liulishuo.supra.scorer.recorder.RecordMeta
import com.liulishuo.supra.scorer.recorder.ScoreRecorder
import org.json.JSONObject
import com.liulishuo.supra.testing.Wait
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import server.RatingSocketServer
import server.StandInServer
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Recording with ScoreRecorder as a lesson page's voice rating does: mp3 playback and opus collect
 * files, the speech check, and the PCM streamed to the online rater, whose ratings come segment by
 * segment.
 */
@RunWith(RobolectricTestRunner::class)
class ScoreRecorderTest {
  /**
   * The file getters build a new File on every read, so assertions read the same paths the
   * recorder wrote under the "alix" directories.
   */
  class PageMeta(maxDurationInMills: Long = 3000L) : RecordMeta(maxDurationInMills) {
    override val playbackFile: File
      get() = File(getPlaybackFileDir("alix"), "rate.mp3")
    override val collectFile: File
      get() = File(getCollectFileDir("alix"), "rate.opus")

    override fun toScorerBuilder(): LingoScorerBuilder? = null
  }

  private val app: Application = RuntimeEnvironment.getApplication()
  /**
   * JUnit makes a new test instance for each test, so every test starts with a fresh listener.
   */
  private val heard = RecordAndScoreTest.Heard<PageMeta>()
  private lateinit var activity: FragmentActivity

  @Before
  fun setUp() {
    StandInServer.reset()
    // RECORD_AUDIO is granted on the application's shadow before the activity the recorder uses is
    // built.
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
  }

  @After
  fun clearMicrophone() = ShadowAudioRecord.clearSource()

  @Test
  fun eachSecondOfTheRecordingIsRatedOnline() {
    // The source never runs dry: 300 ms of silence, 1200 ms of tone, then silence for as long as
    // it is read.
    Speech(silentMs = 300, toneMs = 1200).intoMicrophone()
    // Thread-safe, because the rating callback and the Wait loop may run on different threads.
    val ratings = CopyOnWriteArrayList<JSONObject>()
    val meta = PageMeta()
    object : ScoreRecorder<PageMeta>(activity) {
      // The init block runs after ScoreRecorder's constructor, so the processor is swapped before
      // addListener and start().
      init {
        recorder.put("PCM_PROCESSOR", SegmentPcmOnlineProcessor(RatingSocketServer.start(), """{"refText":"hi"}""") {
          ratings += JSONObject(it)
        })
      }
    }.apply {
      addListener(heard)
      this.meta = meta
      start()
    }

    // Ratings can still arrive after the stop, so the wait needs both conditions.
    Wait.until { heard.stopped && ratings.size == 2 }

    assertNull(heard.error)
    val duration = heard.result!!.timestamp!!
    assertTrue(meta.playbackFile.length() > 0)
    // The collect file holds 32 bytes per millisecond, which is 16 kHz 16-bit mono; 1500 ms gives
    // 48000 bytes.
    assertEquals(duration * 32, meta.collectFile.length())
    assertEquals(listOf(0, 1), ratings.map { it.getInt("segment") })
    assertEquals(1000, ratings[0].getInt("durationMillis"))
    // The tone starts at 300 ms, so the first 1000 ms segment has 1000 − 300 = 700 ms of voice.
    assertEquals(700, ratings[0].getInt("voicedMillis"))
    // The second segment covers the rest of the recording.
    assertEquals(duration - 1000, ratings[1].getLong("durationMillis"))
  }

  @Test
  fun anUnreachableRaterEndsTheRecordingWithItsError() {
    Speech(silentMs = 60_000).intoMicrophone()
    // Binding port 0 takes a free port, and use closes it again, so the connection to it is
    // refused.
    val closedPort = ServerSocket(0).use { it.localPort }
    object : ScoreRecorder<PageMeta>(activity) {
      init {
        recorder.put("PCM_PROCESSOR", SegmentPcmOnlineProcessor("ws://127.0.0.1:$closedPort", """{"refText":"hi"}""") {})
      }
    }.apply {
      addListener(heard)
      // The 500 ms cap ends the recording if the rater's error does not end it first.
      meta = PageMeta(maxDurationInMills = 500L)
      start()
    }

    Wait.until { heard.stopped }

    // On failure, the message shows the error that actually arrived.
    assertTrue("${heard.error}", heard.error is PcmOnlineProcessor.ScorerException)
  }

  @Test
  fun silenceIsRecordedUpToTheMetasLongestDuration() {
    Speech(silentMs = 60_000).intoMicrophone()
    ScoreRecorder<PageMeta>(activity).apply {
      addListener(heard)
      meta = PageMeta(maxDurationInMills = 500L)
      start()
    }

    Wait.until { heard.stopped }

    assertNull(heard.error)
    // The window allows up to 400 ms past the 500 ms cap for the recorder to notice and stop.
    assertTrue("duration ${heard.result!!.timestamp}", heard.result!!.timestamp!! in 500L..900L)
  }
}
