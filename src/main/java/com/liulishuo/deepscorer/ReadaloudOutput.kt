/*
 * Parses a serialized speech assessment result with the protobuf reader and copies its read-aloud
 * part into this plain object: the overall score, one Word per scored word in the order given, and
 * the engine's metrics. Instances exist only through from, since the constructor is private, and
 * @Keep holds these classes against the code shrinker.
 */
package com.liulishuo.deepscorer

import androidx.annotation.Keep
import com.liulishuo.algorithm.speech.SpeechScorerProto
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException

@Keep
class ReadaloudOutput private constructor() {
  var overall = 0f
  var words: List<Word>? = null

  val scorerMetrics = ScorerMetrics()

  /**
   * This is the same object as scorerMetrics, not a copy.
   */
  val scorerMetrics_: ScorerMetrics
    get() = scorerMetrics

  companion object {
    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun from(bytes: ByteArray): ReadaloudOutput {
      // Malformed bytes throw InvalidProtocolBufferException here, before any object is built.
      val assessment = SpeechScorerProto.AssessmentResult.parseFrom(bytes)
      val score = assessment.readaloudScore
      return ReadaloudOutput().apply {
        overall = score.overall
        words = score.wordScoreList.map { Word(it.word, Scores(it.overall)) }
        assessment.metrics.also {
          // success is set to 1 on every parse that reaches this point.
          scorerMetrics_.success = 1
          scorerMetrics_.audioLengthMsec = it.stats.audioLengthMsec
          scorerMetrics_.engineVersion = it.engineVersion
          scorerMetrics_.resourceVersion = it.resVersion
          scorerMetrics_.latencyMsec = it.stats.latencyMsec
          scorerMetrics_.rtf = it.stats.rtf
        }
      }
    }
  }

  @Keep
  data class Word(
    val word: String = "",
    val scores: Scores = Scores()
  )

  @Keep
  data class Scores(
    val overall: Float = 0f
  )
}
