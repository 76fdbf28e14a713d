/*
 * Packs a readaloud request with the PROFESSIONAL kind, the reference text and the raw dialog
 * model bytes into serialized AssessmentMeta for ByteArrayScorer.
 */
package com.liulishuo.deepscorer

import com.liulishuo.algorithm.speech.SpeechScorerProto
import com.liulishuo.relocate.protobuf.ByteString
import java.io.File

class ReadaloudScorer(modelBytes: ByteArray, refText: String) : ByteArrayScorer(
    SpeechScorerProto.AssessmentMeta.newBuilder()
        .setDict(SpeechScorerProto.ReadaloudMeta.newBuilder()
            .setKind(SpeechScorerProto.ReadaloudMeta.Kind.PROFESSIONAL))
        .setText(refText)
        .setScorerType(SpeechScorerProto.AssessmentMeta.ScorerType.READALOUD)
        .setDialogModel(ByteString.copyFrom(modelBytes))
        .build().toByteArray()
) {

  /**
   * Reads the whole model file into memory before delegating; a missing or unreadable file makes
   * readBytes throw.
   */
  constructor(
      modelFilePath: String,
      refText: String
  ) : this(File(modelFilePath).readBytes(), refText)
}
