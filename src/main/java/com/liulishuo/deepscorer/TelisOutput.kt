/*
 * Turns the serialized bytes of a speech assessment result into a plain Kotlin object that callers
 * read without touching protobuf types. The private constructor leaves the companion's from as the
 * only way to build one: it parses the bytes, copies the Telis score into mutable fields and
 * nested data classes, fills the shared metrics object, and maps the knowledge-point scores.
 * Protobuf enum values are stored as their numeric values rather than as enum objects.
 */
package com.liulishuo.deepscorer

import androidx.annotation.Keep
import com.liulishuo.algorithm.speech.SpeechScorerProto
import com.liulishuo.algorithm.speech.TelisProto

@Keep
class TelisOutput private constructor() {
  var questionType = 0

  var overall = 0f
  /**
   * Stays null only on an instance that from has not filled; from always assigns a list here,
   * which is empty when the result has no sub scores.
   */
  var subScore: List<SubScore>? = null

  var version = ""
  var outOfSetWords = ""
  var status = 0

  /**
   * Created with each instance and never replaced; from writes its fields in place.
   */
  val scorerMetrics = ScorerMetrics()

  /**
   * Returns the same object as scorerMetrics, so writes through either name change one instance.
   */
  val scorerMetrics_: ScorerMetrics
    get() = scorerMetrics

  var kpNodeScoreList: List<KPNodeScore> = emptyList()

  companion object {
    @JvmStatic
    fun from(bytes: ByteArray): TelisOutput {
      val assessment = SpeechScorerProto.AssessmentResult
        .parseFrom(bytes)
      val score = assessment.telisScore
      return TelisOutput().apply {
        questionType = score.questionType.number
        // Sequence-and-read questions report the first sub score's confidence as overall
        overall = if (score.questionType == TelisProto.Score.QuestionType.SEQUENCE_AND_READ) {
          // With no sub scores, overall falls back to 0. If the first sub score has confidence 80
          // and overall 60, a sequence-and-read question yields 80.0 and any other type yields
          // 60.0.
          score.subScoreList.firstOrNull()?.confidence?.toFloat() ?: 0f
        } else {
          score.subScoreList.firstOrNull()?.overall?.toFloat() ?: 0f
        }
        version = score.version
        outOfSetWords = score.outOfSetWords
        subScore = score.subScoreList.map { s ->
          SubScore(
            overall = s.overall,
            integrity = s.integrity,
            fluency = s.fluency,
            confidence = s.confidence,
            pronunciation = s.pronunciation,
            optionIndex = s.optionIndex,
            decodedText = s.decodedText,
            chooseScore = s.chooseScore.let {
              ChooseScore(it.choose, it.refChoose, it.type.number)
            },
            spottedRuntime = s.spottedRuntime.let {
              SpottedRuntime(
                it.startTimestampMilli,
                it.endTimestampMilli,
                it.spottedIndex,
                it.spottedText
              )
            },
            spottedScore = s.spottedScoreList.map { s2 ->
              SpottedScore(s2.confidence, s2.sentenceIndex)
            },
            wordScore = s.wordScoreList.map { s2 ->
              WordScore(s2.score, s2.type.number, s2.word, s2.prompt)
            }
          )
        }
        status = score.status.number
        assessment.metrics.also {
          // Set to 1 without any check, because reaching this point means the bytes parsed;
          // parseFrom throws on bad input before anything is returned.
          scorerMetrics_.success = 1
          scorerMetrics_.audioLengthMsec = it.stats.audioLengthMsec
          scorerMetrics_.engineVersion = it.engineVersion
          scorerMetrics_.resourceVersion = it.resVersion
          scorerMetrics_.latencyMsec = it.stats.latencyMsec
          scorerMetrics_.rtf = it.stats.rtf
        }
        kpNodeScoreList = assessment.kpScoreList.map { kpNodeScore ->
          KPNodeScore(
            kpNodeScore.nodeId,
            kpNodeScore.nodeScore,
            KPNodeScore.Range(
              kpNodeScore.byteRange.begin,
              kpNodeScore.byteRange.end
            ),
            kpNodeScore
          )
        }
      }
    }
  }

  @Keep
  data class SubScore(
    val overall: Int = 0,
    val integrity: Int = 0,
    val fluency: Int = 0,
    val confidence: Int = 0,
    val pronunciation: Int = 0,
    val optionIndex: Int = 0,
    val decodedText: String = "",
    val chooseScore: ChooseScore? = null,
    val spottedRuntime: SpottedRuntime? = null,
    val spottedScore: List<SpottedScore>? = null,
    val wordScore: List<WordScore>? = null
  )

  @Keep
  data class ChooseScore(
    val choose: Int = 0,
    val refChoose: Int = 0,
    val type: Int = 0
  )

  @Keep
  data class SpottedRuntime(
    val startTimestampMilli: Int = 0,
    val endTimestampMilli: Int = 0,
    val spottedIndex: Int = 0,
    val spottedText: String = ""
  )

  @Keep
  data class SpottedScore(
    val confidence: Int,
    val sentenceIndex: Int
  )

  @Keep
  data class WordScore(
    val score: Int = 0,
    val type: Int = 0,
    val word: String = "",
    val prompt: String = ""
  )

  /**
   * Holds the original protobuf message, so correctness and tokenRange are read from it again on
   * each access instead of being copied up front.
   */
  @Keep
  data class KPNodeScore(
    val nodeId: String,
    val nodeScore: Int,
    val byteRange: Range,
    val proto: SpeechScorerProto.KPNodeScore
  ) {
    @Keep
    data class Range(val begin: Int, val end: Int)

    val correctness: Int
      get() = proto.correctness.number

    val tokenRange: Range
      get() = proto.tokenRange.let { Range(it.begin, it.end) }
  }
}
