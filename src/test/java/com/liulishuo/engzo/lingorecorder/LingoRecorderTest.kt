package com.liulishuo.engzo.lingorecorder

import android.app.Application
import android.os.Looper
import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor
import com.liulishuo.engzo.lingorecorder.processor.TimerProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The recorder reads the microphone (AudioRecord, fed by Robolectric) into a WAV file until its timer ends it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LingoRecorderTest {
  @get:Rule
  val tmp = TemporaryFolder()

  @After
  fun clearSource() = ShadowAudioRecord.clearSource()

  @Test
  fun recordsAWavFileUntilTheTimerStopsIt() {
    ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
      override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
        audioData.fill(7, offsetInBytes, offsetInBytes + sizeInBytes)
        return sizeInBytes
      }
    })
    val out = File(tmp.root, "rec/record.wav")
    var recordResult: LingoRecorder.OnRecordStopListener.Result? = null
    var processed: Map<String, AudioProcessor>? = null
    var processError: Throwable? = Throwable()
    val recorder = LingoRecorder()
    recorder.put("timer", TimerProcessor(300))
    recorder.setOnRecordStopListener { _, result -> recordResult = result }
    recorder.setOnProcessStopListener { e, processors -> processError = e; processed = processors }

    assertTrue(recorder.start(out.path))
    val deadline = System.currentTimeMillis() + 5000
    while (processed == null && System.currentTimeMillis() < deadline) {
      Thread.sleep(20)
      shadowOf(Looper.getMainLooper()).idle()
    }

    assertNull(processError)
    assertTrue(processed!!.getValue("timer").needExit())
    val bytes = out.readBytes()
    val dataSize = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(40)
    assertEquals(bytes.size - 44, dataSize)
    assertEquals(7.toByte(), bytes[44])
    assertEquals(dataSize / 32L, recordResult!!.durationInMillis)
    assertTrue(recordResult!!.durationInMillis >= 300)
  }
}
