/*
 * Runs the native code of SoxEncoder and SpeexEncoder under Robolectric with a plain Application
 * and checks the bytes they produce. Each test opens or initializes an encoder, feeds it samples
 * and closes it, in that order.
 */
package com.liulishuo.sox

import android.app.Application
import com.liulishuo.speex.SpeexEncoder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer

/** The encoders' native methods answer through libSoxEffect and libspeex. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeEncodersTest {
  @get:Rule
  val tmp = TemporaryFolder()

  @Test
  fun soxEncoderWritesTheSamplesAsAWavFileInNewFolders() {
    // The playback/game folders don't exist yet; the test expects them to be created, and the file
    // holds WAV data despite the .mp3 name.
    val out = File(tmp.root, "playback/game/a.mp3")
    val encoder = SoxEncoder(out.path)
    encoder.open()
    encoder.writeSamples(shortArrayOf(1, -2, 300), 3)
    encoder.close()
    val bytes = ByteBuffer.wrap(out.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
    assertEquals("RIFF", String(out.readBytes(), 0, 4))
    // In the 44-byte WAV header, offset 24 holds the sample rate and offset 40 the data size.
    // Three 16-bit samples give 3 × 2 = 6 bytes.
    assertEquals(16000, bytes.getInt(24))
    assertEquals(6, bytes.getInt(40))
    assertEquals(listOf<Short>(1, -2, 300), (0 until 3).map { bytes.getShort(44 + 2 * it) })
  }

  @Test(expected = SoxEncoderInitException::class)
  fun soxEncoderOpenFailsOnAFolder() {
    SoxEncoder(tmp.newFolder("dir").path).open()
  }

  @Test
  fun speexEncoderHandsOnOneFrameOnceItIsFull() {
    val encoder = SpeexEncoder()
    encoder.initialize(8)
    // 200 samples are fewer than one 320-sample frame, so null comes back. The next 200 make 400,
    // so one frame of 200 ones and 120 twos is returned.
    assertNull(encoder.encodeBuffer(ShortBuffer.wrap(ShortArray(200) { 1 })))
    val frame = encoder.encodeBuffer(ShortBuffer.wrap(ShortArray(200) { 2 }))!!
    encoder.close()
    val samples = ShortArray(320).also { ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it) }
    assertArrayEquals(ShortArray(200) { 1 } + ShortArray(120) { 2 }, samples)
  }
}
