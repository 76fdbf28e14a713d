package com.liulishuo.lingoplayer

import android.app.Application
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.DefaultExtractorInput
import com.google.android.exoplayer2.extractor.wav.WavExtractor
import com.google.android.exoplayer2.upstream.DataSpec
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An audioPlay uri plays the given seconds of silence as a WAV stream that ExoPlayer reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SilenceDataSourceTest {

  @Test
  fun silenceIsAWavStreamOfTheGivenLength() {
    val source = SilenceDataSource(Uri.parse("lingo://audioPlay?duration=0.5"))
    val length = source.open(DataSpec(Uri.EMPTY))
    // 16 kHz mono 16-bit: 8000 frames of 2 bytes after the 44-byte header
    assertEquals(44L + 16000, length)
    assertTrue(WavExtractor().sniff(DefaultExtractorInput(source, 0, length)))
    source.close()

    source.open(DataSpec(Uri.EMPTY))
    val bytes = ByteArray(length.toInt())
    var read = 0
    while (read < bytes.size) {
      val n = source.read(bytes, read, bytes.size - read)
      if (n == C.RESULT_END_OF_INPUT) break
      read += n
    }
    assertEquals(bytes.size, read)
    // The RIFF chunk holds all that follows its first 8 bytes.
    assertEquals(bytes.size - 8, ByteBuffer.wrap(bytes, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int)
    assertTrue(bytes.copyOfRange(44, bytes.size).all { it == 0.toByte() })
  }
}
