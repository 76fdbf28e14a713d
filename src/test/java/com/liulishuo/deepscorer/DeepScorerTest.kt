/*
 * Builds PCM audio in code, feeds it to a DeepScorer wrapping a scorer input, and parses the
 * finished report bytes into ReadaloudOutput or TelisOutput. Finishing without any audio throws
 * EndException.
 */
package com.liulishuo.deepscorer

import android.app.Application
import com.liulishuo.lingoscorer.EndException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.PI
import kotlin.math.sin

/** The scorers' AssessmentMeta goes to the native engine (liblingoscorer, libdelite) and its report is parsed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepScorerTest {
  private val model = byteArrayOf(1, 2, 3)

  /** 16 kHz 16-bit little-endian PCM: a 440 Hz tone, then as much silence. */
  private fun speechThenSilence(ms: Int): ByteArray {
    // The size is 16 samples per ms times ms, times 2 bytes a sample, times 2 again for the silent
    // half, which stays zero. For example, 800 ms gives 51,200 bytes.
    val bytes = ByteArray(2 * 16 * ms * 2)
    for (i in 0 until 16 * ms) {
      // Amplitude 8000 keeps each sample in 16-bit range. The low byte is written first and the
      // high byte second, which makes the samples little-endian.
      val s = (8000 * sin(2 * PI * 440 * i / 16000.0)).toInt()
      bytes[2 * i] = s.toByte()
      bytes[2 * i + 1] = (s shr 8).toByte()
    }
    return bytes
  }

  private fun score(input: ScoreBuffer, audio: ByteArray): ByteArray {
    val scorer = DeepScorer(input)
    scorer.startScoring()
    scorer.processAudio(audio, audio.size)
    return scorer.finish().also { scorer.cancel() }
  }

  @Test
  fun readaloudReportScoresEachWordFromTheAudio() {
    val output = ReadaloudOutput.from(score(ReadaloudScorer(model, "good morning"), speechThenSilence(800)))
    assertEquals(listOf("good", "morning"), output.words!!.map { it.word })
    assertEquals(100f, output.words!![0].scores.overall)
    assertEquals(0f, output.words!![1].scores.overall)
    assertTrue(output.overall > 0)
    // 800 ms of tone plus 800 ms of silence: the reported audio length, 1600 ms, covers the whole
    // buffer.
    assertEquals(1600f, output.scorerMetrics_.audioLengthMsec)
  }

  @Test
  fun questionReportCarriesTheQuestionTypeAndWordScores() {
    val output = TelisOutput.from(score(SentenceCompletionScorer(model, "I like tea"), speechThenSilence(600)))
    assertEquals(8, output.questionType)
    assertEquals(listOf("I", "like", "tea"), output.subScore!!.single().wordScore!!.map { it.word })
    assertTrue(output.overall > 0)
    assertEquals(1, output.scorerMetrics_.success)
  }

  @Test(expected = EndException::class)
  fun endWithoutAudioThrowsTheEngineError() {
    val scorer = DeepScorer(SentenceCompletionScorer(model, "I like tea"))
    scorer.startScoring()
    scorer.finish()
  }
}
