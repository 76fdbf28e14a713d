/*
 * Builds readaloud AssessmentMeta bytes for ByteArrayScorer from one of three dictionary sources:
 * an encrypted dictionary string, serialized DictResource bytes, or a plain list of dictionary
 * texts.
 */
package com.liulishuo.deepscorer

import com.liulishuo.algorithm.speech.SpeechScorerProto
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException

class ReadaloudDictScorer : ByteArrayScorer {
  /**
   * Only this constructor sets the readaloud meta kind to PROFESSIONAL; the other two supply
   * dictionary content through setDictRes instead.
   */
  constructor(encryptedDictModel: String) : super(SpeechScorerProto.AssessmentMeta.newBuilder()
      .setDict(SpeechScorerProto.ReadaloudMeta.newBuilder()
          .setKind(SpeechScorerProto.ReadaloudMeta.Kind.PROFESSIONAL))
      .setScorerType(SpeechScorerProto.AssessmentMeta.ScorerType.READALOUD)
      .setEncryptDict(encryptedDictModel)
      .build().toByteArray())

  /**
   * Malformed bytes make DictResource.parseFrom throw InvalidProtocolBufferException before the
   * superclass constructor runs.
   */
  @Throws(InvalidProtocolBufferException::class)
  constructor(dictRes: ByteArray) : super(SpeechScorerProto.AssessmentMeta.newBuilder()
      .setScorerType(SpeechScorerProto.AssessmentMeta.ScorerType.READALOUD)
      .setDictRes(SpeechScorerProto.DictResource.parseFrom(dictRes))
      .build().toByteArray())

  /**
   * Each string becomes one text entry of a freshly built DictResource.
   */
  constructor(dictTextList: List<String>) : super(SpeechScorerProto.AssessmentMeta.newBuilder()
      .setScorerType(SpeechScorerProto.AssessmentMeta.ScorerType.READALOUD)
      .setDictRes(SpeechScorerProto.DictResource.newBuilder().addAllText(dictTextList).build())
      .build().toByteArray())
}
