/*
 * Checks that protobuf descriptors and the generated message classes agree. A message is built
 * from text using only its descriptor, its bytes are parsed by the generated class, and the result
 * is printed back and compared with the input text. A second test compares the bytes a
 * choose-and-read scorer emits with the text form of an AssessmentMeta.
 */
package com.liulishuo.algorithm

import com.liulishuo.algorithm.speech.SpeechScorerProto
import com.liulishuo.algorithm.speech.TelisProto
import com.liulishuo.deepscorer.ChooseAndReadScorer
import com.liulishuo.relocate.protobuf.Descriptors
import com.liulishuo.relocate.protobuf.DynamicMessage
import com.liulishuo.relocate.protobuf.Message
import com.liulishuo.relocate.protobuf.TextFormat
import org.junit.Assert.assertEquals
import org.junit.Test

/** The restored file descriptors name every field the generated classes read and write. */
class ProtoDescriptorTest {
  /** Text → message built from the descriptor alone → generated class → bytes → back to text. */
  private fun <T : Message> roundTrip(text: String, descriptor: Descriptors.Descriptor, parse: (ByteArray) -> T): T {
    val built = DynamicMessage.newBuilder(descriptor).also { TextFormat.merge(text, it) }.build()
    val generated = parse(built.toByteArray())
    // The generated message is serialized again and decoded by descriptor. If the generated class
    // dropped a field or numbered it differently, the printed text would differ from the input and
    // the assertion would fail.
    assertEquals(text, TextFormat.printer().shortDebugString(DynamicMessage.parseFrom(descriptor, generated.toByteArray())))
    return generated
  }

  @Test
  fun messagesRoundTripThroughTheirDescriptors() {
    val format = roundTrip("type: MP3 quality: 5 audio_channel: 1 audio_sample_rate: 16000", AudioFormat.getDescriptor(), AudioFormat::parseFrom)
    assertEquals(16000, format.audioSampleRate)
    val meta = roundTrip("question_type: 8 type: \"telis\" qID: \"q1\" knowledge_points: 3 knowledge_points: 5",
      TelisProto.ScoreMeta.getDescriptor(), TelisProto.ScoreMeta::parseFrom)
    assertEquals("q1", meta.getQID())
    val score = roundTrip("version: \"v\" question_type: CHOOSE_AND_READ sub_score { overall: 80 choose_score { choose: 1 type: CORRECT } " +
      "word_score { score: 9 type: KEYWORD word: \"tea\" } }", TelisProto.Score.getDescriptor(), TelisProto.Score::parseFrom)
    assertEquals("tea", score.getSubScore(0).getWordScore(0).word)
  }

  @Test
  fun chooseAndReadMetaKeepsItsChoice() {
    // The scorer gets the byte array [7] as its data, "tea" as its ref text and choice 2. In the
    // text form the data prints as \a, TextFormat's escape for byte 7.
    val meta = SpeechScorerProto.AssessmentMeta.parseFrom(ChooseAndReadScorer(byteArrayOf(7), "tea", 2).toBytes())
    assertEquals("scorer_type: CHOOSE_AND_READ ref_text: \"tea\" data: \"\\a\" choose_and_read_meta { choice_index: 2 }",
      TextFormat.printer().shortDebugString(meta))
  }
}
