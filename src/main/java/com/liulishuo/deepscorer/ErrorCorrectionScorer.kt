/*
 * Builds the serialized AssessmentMeta for an error-correction scorer, with scorer type
 * ERROR_CORRECTION, the reference text and optional data, and passes it to ScorerBase.
 */
package com.liulishuo.deepscorer

import com.liulishuo.algorithm.speech.SpeechScorerProto
import com.liulishuo.relocate.protobuf.ByteString

class ErrorCorrectionScorer(bs: ByteArray?, refText: String) : ScorerBase(buildMeta(bs, refText)) {
    companion object {
        private fun buildMeta(bs: ByteArray?, refText: String): ByteArray {
            val assessmentMeta = SpeechScorerProto.AssessmentMeta.newBuilder()
                .setScorerType(SpeechScorerProto.AssessmentMeta.ScorerType.ERROR_CORRECTION)
                .setRefText(refText)
            // Data is set only when bs is non-null; its bytes are copied into a ByteString.
            bs?.let { assessmentMeta.setData(ByteString.copyFrom(it)) }
            return assessmentMeta.build().toByteArray()
        }
    }
}
