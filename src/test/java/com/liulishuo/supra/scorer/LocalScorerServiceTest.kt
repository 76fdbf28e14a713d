/*
 * Binds LocalScorerService in process and drives it through the AudioProcessorService interface. A
 * session id from startSession is the handle every later call takes. Audio fed through
 * processAudio marks the session ready once speech and trailing silence are heard, getResult then
 * gives the report, and endSession makes the id invalid. A task that cannot start returns -1 and
 * opens no session.
 */
package com.liulishuo.supra.scorer

import com.liulishuo.deepscorer.ReadaloudOutput
import com.liulishuo.lingoscorer.EngzoLingoScorerBuilder
import com.liulishuo.lingoscorer.TelisLingoScorerBuilder
import com.liulishuo.supra.scorer.processor.LocalScorerService
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The scorer service's sessions, through its Binder interface: start, process, result, end. */
@RunWith(RobolectricTestRunner::class)
class LocalScorerServiceTest {
  /**
   * onBind gives a local Binder, which asInterface wraps.
   */
  private val scorer = AudioProcessorService.Stub.asInterface(
    Robolectric.setupService(LocalScorerService::class.java).onBind(null)
  )!!

  @Test
  fun aSessionScoresTheAudioItIsSentUntilItEnds() {
    val session = scorer.startSession(
      LocalScorerService.ServiceArgsBuilder.build(
        EngzoLingoScorerBuilder().sentence(EngzoLingoScorerBuilder.Sentence(scorerModel(), "good morning")), true
      )
    )
    // Valid session ids are above zero.
    assertTrue(session > 0)
    val speech = Speech(silentMs = 300, toneMs = 600)
    val chunk = ByteArray(3200)
    assertFalse(scorer.isReady(session))
    // 12 chunks of 3200 bytes give 38,400 bytes; the report's 1200 ms means 32 bytes per
    // millisecond.
    repeat(12) {
      speech.read(chunk, 0, chunk.size)
      // Each accepted chunk returns 0.
      assertEquals(0, scorer.processAudio(chunk, chunk.size, session))
    }
    // The speech detector heard the speech and the silence after it.
    Wait.until { scorer.isReady(session) }
    assertTrue(scorer.isReady(session))

    val report = ReadaloudOutput.from(scorer.getResult(session)!!)
    assertEquals(listOf("good", "morning"), report.words!!.map { it.word })
    assertEquals(1200f, report.scorerMetrics_.audioLengthMsec)

    scorer.endSession(session)
    // After endSession the id is unknown: processAudio returns -1 and getResult gives null.
    assertEquals(-1, scorer.processAudio(chunk, chunk.size, session))
    assertNull(scorer.getResult(session))
  }

  @Test
  fun aTaskThatCannotStartGetsNoSession() {
    val missingModel = TelisLingoScorerBuilder().exercise(
      TelisLingoScorerBuilder.Exercise("""{"questionType":8,"refText":"I like tea"}""", "/no/such/model")
    )
    // A scorer whose model path does not exist cannot start, so no session id is given and -1
    // comes back.
    assertEquals(-1L, scorer.startSession(LocalScorerService.ServiceArgsBuilder.build(missingModel, false)))
  }
}
