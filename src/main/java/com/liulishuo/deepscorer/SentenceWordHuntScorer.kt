/*
 * Produces sentence-word-hunt AssessmentMeta bytes, carrying the reference text and, when given,
 * the dialog model, and hands them to ScorerBase during construction.
 */
package com.liulishuo.deepscorer

import com.liulishuo.algorithm.speech.SpeechScorerProto
import com.liulishuo.relocate.protobuf.ByteString

class SentenceWordHuntScorer(bs: ByteArray?, refText: String) :
    ScorerBase(buildMeta(bs, refText)) {

  companion object {
    private fun buildMeta(bs: ByteArray?, refText: String): ByteArray {
      val builder = SpeechScorerProto.AssessmentMeta.newBuilder()
          .setScorerType(SpeechScorerProto.AssessmentMeta.ScorerType.SENTENCE_WORD_HUNT)
          .setText(refText)
      // Without a model the message holds only the scorer type and text.
      if (bs != null) {
        builder.setDialogModel(ByteString.copyFrom(bs))
      }
      return builder.build().toByteArray()
    }
  }
}
