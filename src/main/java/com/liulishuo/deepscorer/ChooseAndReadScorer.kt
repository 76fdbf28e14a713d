/*
 * Builds the serialized AssessmentMeta that a choose-and-read scorer is constructed with: scorer
 * type CHOOSE_AND_READ, the reference text and the choice index, plus optional data. The meta is
 * built in the companion because it must exist before the ScorerBase constructor runs.
 */
package com.liulishuo.deepscorer

import com.liulishuo.algorithm.speech.SpeechScorerProto
import com.liulishuo.relocate.protobuf.ByteString

class ChooseAndReadScorer(bs: ByteArray?, refText: String, private val choiceIndex: Int) : ScorerBase(buildMeta(bs, refText, choiceIndex)) {
    companion object {
        private fun buildMeta(bs: ByteArray?, refText: String, choiceIndex: Int): ByteArray {
            val assessmentMeta = SpeechScorerProto.AssessmentMeta.newBuilder()
                .setChooseAndReadMeta(SpeechScorerProto.ChooseAndReadMeta.newBuilder().setChoiceIndex(choiceIndex))
                .setScorerType(SpeechScorerProto.AssessmentMeta.ScorerType.CHOOSE_AND_READ)
                .setRefText(refText)
            // When bs is null the data field is left unset; otherwise its bytes are copied into a
            // ByteString.
            bs?.let { assessmentMeta.setData(ByteString.copyFrom(it)) }
            return assessmentMeta.build().toByteArray()
        }
    }
}
