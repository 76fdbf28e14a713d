// source: speech_scorer.proto

package com.liulishuo.algorithm.speech;

public final class SpeechScorerProto {
  private SpeechScorerProto() {}
  public static void registerAllExtensions(
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.liulishuo.relocate.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.liulishuo.relocate.protobuf.ExtensionRegistryLite) registry);
  }
  public interface AssessmentMetaOrBuilder extends
      com.liulishuo.relocate.protobuf.MessageOrBuilder {

    int getScorerTypeValue();
    com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.ScorerType getScorerType();

    java.lang.String getRefText();
    com.liulishuo.relocate.protobuf.ByteString
        getRefTextBytes();

    java.lang.String getText();
    com.liulishuo.relocate.protobuf.ByteString
        getTextBytes();

    com.liulishuo.relocate.protobuf.ByteString getData();

    com.liulishuo.relocate.protobuf.ByteString getDialogModel();

    boolean hasDict();
    com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta getDict();
    com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMetaOrBuilder getDictOrBuilder();

    java.lang.String getEncryptDict();
    com.liulishuo.relocate.protobuf.ByteString
        getEncryptDictBytes();

    boolean hasDictRes();
    com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource getDictRes();
    com.liulishuo.algorithm.speech.SpeechScorerProto.DictResourceOrBuilder getDictResOrBuilder();

    boolean hasChooseAndReadMeta();
    com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta getChooseAndReadMeta();
    com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMetaOrBuilder getChooseAndReadMetaOrBuilder();
  }
  public static final class AssessmentMeta extends
      com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
      AssessmentMetaOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use AssessmentMeta.newBuilder() to construct.
    private AssessmentMeta(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private AssessmentMeta() {
      scorerType_ = 0;
      refText_ = "";
      text_ = "";
      data_ = com.liulishuo.relocate.protobuf.ByteString.EMPTY;
      dialogModel_ = com.liulishuo.relocate.protobuf.ByteString.EMPTY;
      encryptDict_ = "";
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new AssessmentMeta();
    }

    @java.lang.Override
    public final com.liulishuo.relocate.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentMeta_descriptor;
    }

    @java.lang.Override
    protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentMeta_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.class, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.Builder.class);
    }

    public enum ScorerType
        implements com.liulishuo.relocate.protobuf.ProtocolMessageEnum {
      INVALID(0),
      READALOUD(1),
      SENTENCE_WORD_HUNT(3),
      PARAGRAPH_COMPLETION(5),
      SENTENCE_COMPLETION(8),
      CHOOSE_AND_READ(10),
      SEQUENCE_AND_READ(11),
      TRANSLATION(14),
      ERROR_CORRECTION(15),
      UNRECOGNIZED(-1),
      ;

      public static final int INVALID_VALUE = 0;
      public static final int READALOUD_VALUE = 1;
      public static final int SENTENCE_WORD_HUNT_VALUE = 3;
      public static final int PARAGRAPH_COMPLETION_VALUE = 5;
      public static final int SENTENCE_COMPLETION_VALUE = 8;
      public static final int CHOOSE_AND_READ_VALUE = 10;
      public static final int SEQUENCE_AND_READ_VALUE = 11;
      public static final int TRANSLATION_VALUE = 14;
      public static final int ERROR_CORRECTION_VALUE = 15;

      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      @java.lang.Deprecated
      public static ScorerType valueOf(int value) {
        return forNumber(value);
      }

      public static ScorerType forNumber(int value) {
        switch (value) {
          case 0: return INVALID;
          case 1: return READALOUD;
          case 3: return SENTENCE_WORD_HUNT;
          case 5: return PARAGRAPH_COMPLETION;
          case 8: return SENTENCE_COMPLETION;
          case 10: return CHOOSE_AND_READ;
          case 11: return SEQUENCE_AND_READ;
          case 14: return TRANSLATION;
          case 15: return ERROR_CORRECTION;
          default: return null;
        }
      }

      public static com.liulishuo.relocate.protobuf.Internal.EnumLiteMap<ScorerType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.liulishuo.relocate.protobuf.Internal.EnumLiteMap<
          ScorerType> internalValueMap =
            new com.liulishuo.relocate.protobuf.Internal.EnumLiteMap<ScorerType>() {
              public ScorerType findValueByNumber(int number) {
                return ScorerType.forNumber(number);
              }
            };

      public final com.liulishuo.relocate.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalStateException(
              "Can't get the descriptor of an unrecognized enum value.");
        }
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.liulishuo.relocate.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.liulishuo.relocate.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.getDescriptor().getEnumTypes().get(0);
      }

      private static final ScorerType[] VALUES = values();

      public static ScorerType valueOf(
          com.liulishuo.relocate.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      private final int value;

      private ScorerType(int value) {
        this.value = value;
      }

    }

    public static final int SCORER_TYPE_FIELD_NUMBER = 1;
    private int scorerType_;
    @java.lang.Override public int getScorerTypeValue() {
      return scorerType_;
    }
    @java.lang.Override public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.ScorerType getScorerType() {
      @SuppressWarnings("deprecation")
      com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.ScorerType result = com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.ScorerType.valueOf(scorerType_);
      return result == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.ScorerType.UNRECOGNIZED : result;
    }

    public static final int REF_TEXT_FIELD_NUMBER = 2;
    private volatile java.lang.Object refText_;
    @java.lang.Override
    public java.lang.String getRefText() {
      java.lang.Object ref = refText_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.liulishuo.relocate.protobuf.ByteString bs = 
            (com.liulishuo.relocate.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        refText_ = s;
        return s;
      }
    }
    @java.lang.Override
    public com.liulishuo.relocate.protobuf.ByteString
        getRefTextBytes() {
      java.lang.Object ref = refText_;
      if (ref instanceof java.lang.String) {
        com.liulishuo.relocate.protobuf.ByteString b = 
            com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        refText_ = b;
        return b;
      } else {
        return (com.liulishuo.relocate.protobuf.ByteString) ref;
      }
    }

    public static final int TEXT_FIELD_NUMBER = 3;
    private volatile java.lang.Object text_;
    @java.lang.Override
    public java.lang.String getText() {
      java.lang.Object ref = text_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.liulishuo.relocate.protobuf.ByteString bs = 
            (com.liulishuo.relocate.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        text_ = s;
        return s;
      }
    }
    @java.lang.Override
    public com.liulishuo.relocate.protobuf.ByteString
        getTextBytes() {
      java.lang.Object ref = text_;
      if (ref instanceof java.lang.String) {
        com.liulishuo.relocate.protobuf.ByteString b = 
            com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        text_ = b;
        return b;
      } else {
        return (com.liulishuo.relocate.protobuf.ByteString) ref;
      }
    }

    public static final int DATA_FIELD_NUMBER = 4;
    private com.liulishuo.relocate.protobuf.ByteString data_;
    @java.lang.Override
    public com.liulishuo.relocate.protobuf.ByteString getData() {
      return data_;
    }

    public static final int DIALOG_MODEL_FIELD_NUMBER = 5;
    private com.liulishuo.relocate.protobuf.ByteString dialogModel_;
    @java.lang.Override
    public com.liulishuo.relocate.protobuf.ByteString getDialogModel() {
      return dialogModel_;
    }

    public static final int DICT_FIELD_NUMBER = 6;
    private com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta dict_;
    @java.lang.Override
    public boolean hasDict() {
      return dict_ != null;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta getDict() {
      return dict_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.getDefaultInstance() : dict_;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMetaOrBuilder getDictOrBuilder() {
      return getDict();
    }

    public static final int ENCRYPT_DICT_FIELD_NUMBER = 7;
    private volatile java.lang.Object encryptDict_;
    @java.lang.Override
    public java.lang.String getEncryptDict() {
      java.lang.Object ref = encryptDict_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.liulishuo.relocate.protobuf.ByteString bs = 
            (com.liulishuo.relocate.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        encryptDict_ = s;
        return s;
      }
    }
    @java.lang.Override
    public com.liulishuo.relocate.protobuf.ByteString
        getEncryptDictBytes() {
      java.lang.Object ref = encryptDict_;
      if (ref instanceof java.lang.String) {
        com.liulishuo.relocate.protobuf.ByteString b = 
            com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        encryptDict_ = b;
        return b;
      } else {
        return (com.liulishuo.relocate.protobuf.ByteString) ref;
      }
    }

    public static final int DICT_RES_FIELD_NUMBER = 8;
    private com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource dictRes_;
    @java.lang.Override
    public boolean hasDictRes() {
      return dictRes_ != null;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource getDictRes() {
      return dictRes_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.getDefaultInstance() : dictRes_;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.DictResourceOrBuilder getDictResOrBuilder() {
      return getDictRes();
    }

    public static final int CHOOSE_AND_READ_META_FIELD_NUMBER = 9;
    private com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta chooseAndReadMeta_;
    @java.lang.Override
    public boolean hasChooseAndReadMeta() {
      return chooseAndReadMeta_ != null;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta getChooseAndReadMeta() {
      return chooseAndReadMeta_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.getDefaultInstance() : chooseAndReadMeta_;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMetaOrBuilder getChooseAndReadMetaOrBuilder() {
      return getChooseAndReadMeta();
    }

    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (scorerType_ != com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.ScorerType.INVALID.getNumber()) {
        output.writeEnum(1, scorerType_);
      }
      if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(refText_)) {
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.writeString(output, 2, refText_);
      }
      if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(text_)) {
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.writeString(output, 3, text_);
      }
      if (!data_.isEmpty()) {
        output.writeBytes(4, data_);
      }
      if (!dialogModel_.isEmpty()) {
        output.writeBytes(5, dialogModel_);
      }
      if (dict_ != null) {
        output.writeMessage(6, getDict());
      }
      if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(encryptDict_)) {
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.writeString(output, 7, encryptDict_);
      }
      if (dictRes_ != null) {
        output.writeMessage(8, getDictRes());
      }
      if (chooseAndReadMeta_ != null) {
        output.writeMessage(9, getChooseAndReadMeta());
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (scorerType_ != com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.ScorerType.INVALID.getNumber()) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeEnumSize(1, scorerType_);
      }
      if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(refText_)) {
        size += com.liulishuo.relocate.protobuf.GeneratedMessageV3.computeStringSize(2, refText_);
      }
      if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(text_)) {
        size += com.liulishuo.relocate.protobuf.GeneratedMessageV3.computeStringSize(3, text_);
      }
      if (!data_.isEmpty()) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeBytesSize(4, data_);
      }
      if (!dialogModel_.isEmpty()) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeBytesSize(5, dialogModel_);
      }
      if (dict_ != null) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeMessageSize(6, getDict());
      }
      if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(encryptDict_)) {
        size += com.liulishuo.relocate.protobuf.GeneratedMessageV3.computeStringSize(7, encryptDict_);
      }
      if (dictRes_ != null) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeMessageSize(8, getDictRes());
      }
      if (chooseAndReadMeta_ != null) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeMessageSize(9, getChooseAndReadMeta());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta)) {
        return super.equals(obj);
      }
      com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta other = (com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta) obj;

      if (scorerType_ != other.scorerType_) return false;
      if (!getRefText()
          .equals(other.getRefText())) return false;
      if (!getText()
          .equals(other.getText())) return false;
      if (!getData()
          .equals(other.getData())) return false;
      if (!getDialogModel()
          .equals(other.getDialogModel())) return false;
      if (hasDict() != other.hasDict()) return false;
      if (hasDict()) {
        if (!getDict()
            .equals(other.getDict())) return false;
      }
      if (!getEncryptDict()
          .equals(other.getEncryptDict())) return false;
      if (hasDictRes() != other.hasDictRes()) return false;
      if (hasDictRes()) {
        if (!getDictRes()
            .equals(other.getDictRes())) return false;
      }
      if (hasChooseAndReadMeta() != other.hasChooseAndReadMeta()) return false;
      if (hasChooseAndReadMeta()) {
        if (!getChooseAndReadMeta()
            .equals(other.getChooseAndReadMeta())) return false;
      }
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + SCORER_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + scorerType_;
      hash = (37 * hash) + REF_TEXT_FIELD_NUMBER;
      hash = (53 * hash) + getRefText().hashCode();
      hash = (37 * hash) + TEXT_FIELD_NUMBER;
      hash = (53 * hash) + getText().hashCode();
      hash = (37 * hash) + DATA_FIELD_NUMBER;
      hash = (53 * hash) + getData().hashCode();
      hash = (37 * hash) + DIALOG_MODEL_FIELD_NUMBER;
      hash = (53 * hash) + getDialogModel().hashCode();
      if (hasDict()) {
        hash = (37 * hash) + DICT_FIELD_NUMBER;
        hash = (53 * hash) + getDict().hashCode();
      }
      hash = (37 * hash) + ENCRYPT_DICT_FIELD_NUMBER;
      hash = (53 * hash) + getEncryptDict().hashCode();
      if (hasDictRes()) {
        hash = (37 * hash) + DICT_RES_FIELD_NUMBER;
        hash = (53 * hash) + getDictRes().hashCode();
      }
      if (hasChooseAndReadMeta()) {
        hash = (37 * hash) + CHOOSE_AND_READ_META_FIELD_NUMBER;
        hash = (53 * hash) + getChooseAndReadMeta().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta parseFrom(
        java.nio.ByteBuffer data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta parseFrom(
        java.nio.ByteBuffer data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta parseFrom(byte[] data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta parseFrom(
        byte[] data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta parseFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta parseDelimitedFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMetaOrBuilder {
      public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentMeta_descriptor;
      }

      @java.lang.Override
      protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentMeta_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.class, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.Builder.class);
      }

      // Construct using com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.newBuilder()
      private Builder() {

      }

      private Builder(
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        scorerType_ = 0;

        refText_ = "";

        text_ = "";

        data_ = com.liulishuo.relocate.protobuf.ByteString.EMPTY;

        dialogModel_ = com.liulishuo.relocate.protobuf.ByteString.EMPTY;

        if (dictBuilder_ == null) {
          dict_ = null;
        } else {
          dict_ = null;
          dictBuilder_ = null;
        }
        encryptDict_ = "";

        if (dictResBuilder_ == null) {
          dictRes_ = null;
        } else {
          dictRes_ = null;
          dictResBuilder_ = null;
        }
        if (chooseAndReadMetaBuilder_ == null) {
          chooseAndReadMeta_ = null;
        } else {
          chooseAndReadMeta_ = null;
          chooseAndReadMetaBuilder_ = null;
        }
        return this;
      }

      @java.lang.Override
      public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentMeta_descriptor;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta getDefaultInstanceForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.getDefaultInstance();
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta build() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta buildPartial() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta result = new com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta(this);
        result.scorerType_ = scorerType_;
        result.refText_ = refText_;
        result.text_ = text_;
        result.data_ = data_;
        result.dialogModel_ = dialogModel_;
        if (dictBuilder_ == null) {
          result.dict_ = dict_;
        } else {
          result.dict_ = dictBuilder_.build();
        }
        result.encryptDict_ = encryptDict_;
        if (dictResBuilder_ == null) {
          result.dictRes_ = dictRes_;
        } else {
          result.dictRes_ = dictResBuilder_.build();
        }
        if (chooseAndReadMetaBuilder_ == null) {
          result.chooseAndReadMeta_ = chooseAndReadMeta_;
        } else {
          result.chooseAndReadMeta_ = chooseAndReadMetaBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.liulishuo.relocate.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
        if (other instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta) {
          return mergeFrom((com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta other) {
        if (other == com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.getDefaultInstance()) return this;
        if (other.scorerType_ != 0) {
          setScorerTypeValue(other.getScorerTypeValue());
        }
        if (!other.getRefText().isEmpty()) {
          refText_ = other.refText_;
          onChanged();
        }
        if (!other.getText().isEmpty()) {
          text_ = other.text_;
          onChanged();
        }
        if (other.getData() != com.liulishuo.relocate.protobuf.ByteString.EMPTY) {
          setData(other.getData());
        }
        if (other.getDialogModel() != com.liulishuo.relocate.protobuf.ByteString.EMPTY) {
          setDialogModel(other.getDialogModel());
        }
        if (other.hasDict()) {
          mergeDict(other.getDict());
        }
        if (!other.getEncryptDict().isEmpty()) {
          encryptDict_ = other.encryptDict_;
          onChanged();
        }
        if (other.hasDictRes()) {
          mergeDictRes(other.getDictRes());
        }
        if (other.hasChooseAndReadMeta()) {
          mergeChooseAndReadMeta(other.getChooseAndReadMeta());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                scorerType_ = input.readEnum();

                break;
              } // case 8
              case 18: {
                refText_ = input.readStringRequireUtf8();

                break;
              } // case 18
              case 26: {
                text_ = input.readStringRequireUtf8();

                break;
              } // case 26
              case 34: {
                data_ = input.readBytes();

                break;
              } // case 34
              case 42: {
                dialogModel_ = input.readBytes();

                break;
              } // case 42
              case 50: {
                input.readMessage(
                    getDictFieldBuilder().getBuilder(),
                    extensionRegistry);

                break;
              } // case 50
              case 58: {
                encryptDict_ = input.readStringRequireUtf8();

                break;
              } // case 58
              case 66: {
                input.readMessage(
                    getDictResFieldBuilder().getBuilder(),
                    extensionRegistry);

                break;
              } // case 66
              case 74: {
                input.readMessage(
                    getChooseAndReadMetaFieldBuilder().getBuilder(),
                    extensionRegistry);

                break;
              } // case 74
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }

      private int scorerType_ = 0;
      @java.lang.Override public int getScorerTypeValue() {
        return scorerType_;
      }
      public Builder setScorerTypeValue(int value) {
        
        scorerType_ = value;
        onChanged();
        return this;
      }
      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.ScorerType getScorerType() {
        @SuppressWarnings("deprecation")
        com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.ScorerType result = com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.ScorerType.valueOf(scorerType_);
        return result == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.ScorerType.UNRECOGNIZED : result;
      }
      public Builder setScorerType(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta.ScorerType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        scorerType_ = value.getNumber();
        onChanged();
        return this;
      }
      public Builder clearScorerType() {
        
        scorerType_ = 0;
        onChanged();
        return this;
      }

      private java.lang.Object refText_ = "";
      public java.lang.String getRefText() {
        java.lang.Object ref = refText_;
        if (!(ref instanceof java.lang.String)) {
          com.liulishuo.relocate.protobuf.ByteString bs =
              (com.liulishuo.relocate.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          refText_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.liulishuo.relocate.protobuf.ByteString
          getRefTextBytes() {
        java.lang.Object ref = refText_;
        if (ref instanceof String) {
          com.liulishuo.relocate.protobuf.ByteString b = 
              com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          refText_ = b;
          return b;
        } else {
          return (com.liulishuo.relocate.protobuf.ByteString) ref;
        }
      }
      public Builder setRefText(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        refText_ = value;
        onChanged();
        return this;
      }
      public Builder clearRefText() {
        
        refText_ = getDefaultInstance().getRefText();
        onChanged();
        return this;
      }
      public Builder setRefTextBytes(
          com.liulishuo.relocate.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        refText_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object text_ = "";
      public java.lang.String getText() {
        java.lang.Object ref = text_;
        if (!(ref instanceof java.lang.String)) {
          com.liulishuo.relocate.protobuf.ByteString bs =
              (com.liulishuo.relocate.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          text_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.liulishuo.relocate.protobuf.ByteString
          getTextBytes() {
        java.lang.Object ref = text_;
        if (ref instanceof String) {
          com.liulishuo.relocate.protobuf.ByteString b = 
              com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          text_ = b;
          return b;
        } else {
          return (com.liulishuo.relocate.protobuf.ByteString) ref;
        }
      }
      public Builder setText(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        text_ = value;
        onChanged();
        return this;
      }
      public Builder clearText() {
        
        text_ = getDefaultInstance().getText();
        onChanged();
        return this;
      }
      public Builder setTextBytes(
          com.liulishuo.relocate.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        text_ = value;
        onChanged();
        return this;
      }

      private com.liulishuo.relocate.protobuf.ByteString data_ = com.liulishuo.relocate.protobuf.ByteString.EMPTY;
      @java.lang.Override
      public com.liulishuo.relocate.protobuf.ByteString getData() {
        return data_;
      }
      public Builder setData(com.liulishuo.relocate.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        data_ = value;
        onChanged();
        return this;
      }
      public Builder clearData() {
        
        data_ = getDefaultInstance().getData();
        onChanged();
        return this;
      }

      private com.liulishuo.relocate.protobuf.ByteString dialogModel_ = com.liulishuo.relocate.protobuf.ByteString.EMPTY;
      @java.lang.Override
      public com.liulishuo.relocate.protobuf.ByteString getDialogModel() {
        return dialogModel_;
      }
      public Builder setDialogModel(com.liulishuo.relocate.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        dialogModel_ = value;
        onChanged();
        return this;
      }
      public Builder clearDialogModel() {
        
        dialogModel_ = getDefaultInstance().getDialogModel();
        onChanged();
        return this;
      }

      private com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta dict_;
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMetaOrBuilder> dictBuilder_;
      public boolean hasDict() {
        return dictBuilder_ != null || dict_ != null;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta getDict() {
        if (dictBuilder_ == null) {
          return dict_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.getDefaultInstance() : dict_;
        } else {
          return dictBuilder_.getMessage();
        }
      }
      public Builder setDict(com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta value) {
        if (dictBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          dict_ = value;
          onChanged();
        } else {
          dictBuilder_.setMessage(value);
        }

        return this;
      }
      public Builder setDict(
          com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Builder builderForValue) {
        if (dictBuilder_ == null) {
          dict_ = builderForValue.build();
          onChanged();
        } else {
          dictBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      public Builder mergeDict(com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta value) {
        if (dictBuilder_ == null) {
          if (dict_ != null) {
            dict_ =
              com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.newBuilder(dict_).mergeFrom(value).buildPartial();
          } else {
            dict_ = value;
          }
          onChanged();
        } else {
          dictBuilder_.mergeFrom(value);
        }

        return this;
      }
      public Builder clearDict() {
        if (dictBuilder_ == null) {
          dict_ = null;
          onChanged();
        } else {
          dict_ = null;
          dictBuilder_ = null;
        }

        return this;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Builder getDictBuilder() {
        
        onChanged();
        return getDictFieldBuilder().getBuilder();
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMetaOrBuilder getDictOrBuilder() {
        if (dictBuilder_ != null) {
          return dictBuilder_.getMessageOrBuilder();
        } else {
          return dict_ == null ?
              com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.getDefaultInstance() : dict_;
        }
      }
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMetaOrBuilder> 
          getDictFieldBuilder() {
        if (dictBuilder_ == null) {
          dictBuilder_ = new com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
              com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMetaOrBuilder>(
                  getDict(),
                  getParentForChildren(),
                  isClean());
          dict_ = null;
        }
        return dictBuilder_;
      }

      private java.lang.Object encryptDict_ = "";
      public java.lang.String getEncryptDict() {
        java.lang.Object ref = encryptDict_;
        if (!(ref instanceof java.lang.String)) {
          com.liulishuo.relocate.protobuf.ByteString bs =
              (com.liulishuo.relocate.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          encryptDict_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.liulishuo.relocate.protobuf.ByteString
          getEncryptDictBytes() {
        java.lang.Object ref = encryptDict_;
        if (ref instanceof String) {
          com.liulishuo.relocate.protobuf.ByteString b = 
              com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          encryptDict_ = b;
          return b;
        } else {
          return (com.liulishuo.relocate.protobuf.ByteString) ref;
        }
      }
      public Builder setEncryptDict(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        encryptDict_ = value;
        onChanged();
        return this;
      }
      public Builder clearEncryptDict() {
        
        encryptDict_ = getDefaultInstance().getEncryptDict();
        onChanged();
        return this;
      }
      public Builder setEncryptDictBytes(
          com.liulishuo.relocate.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        encryptDict_ = value;
        onChanged();
        return this;
      }

      private com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource dictRes_;
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource, com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.DictResourceOrBuilder> dictResBuilder_;
      public boolean hasDictRes() {
        return dictResBuilder_ != null || dictRes_ != null;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource getDictRes() {
        if (dictResBuilder_ == null) {
          return dictRes_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.getDefaultInstance() : dictRes_;
        } else {
          return dictResBuilder_.getMessage();
        }
      }
      public Builder setDictRes(com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource value) {
        if (dictResBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          dictRes_ = value;
          onChanged();
        } else {
          dictResBuilder_.setMessage(value);
        }

        return this;
      }
      public Builder setDictRes(
          com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.Builder builderForValue) {
        if (dictResBuilder_ == null) {
          dictRes_ = builderForValue.build();
          onChanged();
        } else {
          dictResBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      public Builder mergeDictRes(com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource value) {
        if (dictResBuilder_ == null) {
          if (dictRes_ != null) {
            dictRes_ =
              com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.newBuilder(dictRes_).mergeFrom(value).buildPartial();
          } else {
            dictRes_ = value;
          }
          onChanged();
        } else {
          dictResBuilder_.mergeFrom(value);
        }

        return this;
      }
      public Builder clearDictRes() {
        if (dictResBuilder_ == null) {
          dictRes_ = null;
          onChanged();
        } else {
          dictRes_ = null;
          dictResBuilder_ = null;
        }

        return this;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.Builder getDictResBuilder() {
        
        onChanged();
        return getDictResFieldBuilder().getBuilder();
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.DictResourceOrBuilder getDictResOrBuilder() {
        if (dictResBuilder_ != null) {
          return dictResBuilder_.getMessageOrBuilder();
        } else {
          return dictRes_ == null ?
              com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.getDefaultInstance() : dictRes_;
        }
      }
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource, com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.DictResourceOrBuilder> 
          getDictResFieldBuilder() {
        if (dictResBuilder_ == null) {
          dictResBuilder_ = new com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
              com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource, com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.DictResourceOrBuilder>(
                  getDictRes(),
                  getParentForChildren(),
                  isClean());
          dictRes_ = null;
        }
        return dictResBuilder_;
      }

      private com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta chooseAndReadMeta_;
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta, com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMetaOrBuilder> chooseAndReadMetaBuilder_;
      public boolean hasChooseAndReadMeta() {
        return chooseAndReadMetaBuilder_ != null || chooseAndReadMeta_ != null;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta getChooseAndReadMeta() {
        if (chooseAndReadMetaBuilder_ == null) {
          return chooseAndReadMeta_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.getDefaultInstance() : chooseAndReadMeta_;
        } else {
          return chooseAndReadMetaBuilder_.getMessage();
        }
      }
      public Builder setChooseAndReadMeta(com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta value) {
        if (chooseAndReadMetaBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          chooseAndReadMeta_ = value;
          onChanged();
        } else {
          chooseAndReadMetaBuilder_.setMessage(value);
        }

        return this;
      }
      public Builder setChooseAndReadMeta(
          com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.Builder builderForValue) {
        if (chooseAndReadMetaBuilder_ == null) {
          chooseAndReadMeta_ = builderForValue.build();
          onChanged();
        } else {
          chooseAndReadMetaBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      public Builder mergeChooseAndReadMeta(com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta value) {
        if (chooseAndReadMetaBuilder_ == null) {
          if (chooseAndReadMeta_ != null) {
            chooseAndReadMeta_ =
              com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.newBuilder(chooseAndReadMeta_).mergeFrom(value).buildPartial();
          } else {
            chooseAndReadMeta_ = value;
          }
          onChanged();
        } else {
          chooseAndReadMetaBuilder_.mergeFrom(value);
        }

        return this;
      }
      public Builder clearChooseAndReadMeta() {
        if (chooseAndReadMetaBuilder_ == null) {
          chooseAndReadMeta_ = null;
          onChanged();
        } else {
          chooseAndReadMeta_ = null;
          chooseAndReadMetaBuilder_ = null;
        }

        return this;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.Builder getChooseAndReadMetaBuilder() {
        
        onChanged();
        return getChooseAndReadMetaFieldBuilder().getBuilder();
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMetaOrBuilder getChooseAndReadMetaOrBuilder() {
        if (chooseAndReadMetaBuilder_ != null) {
          return chooseAndReadMetaBuilder_.getMessageOrBuilder();
        } else {
          return chooseAndReadMeta_ == null ?
              com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.getDefaultInstance() : chooseAndReadMeta_;
        }
      }
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta, com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMetaOrBuilder> 
          getChooseAndReadMetaFieldBuilder() {
        if (chooseAndReadMetaBuilder_ == null) {
          chooseAndReadMetaBuilder_ = new com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
              com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta, com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMetaOrBuilder>(
                  getChooseAndReadMeta(),
                  getParentForChildren(),
                  isClean());
          chooseAndReadMeta_ = null;
        }
        return chooseAndReadMetaBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    private static final com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta();
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.liulishuo.relocate.protobuf.Parser<AssessmentMeta>
        PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<AssessmentMeta>() {
      @java.lang.Override
      public AssessmentMeta parsePartialFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.liulishuo.relocate.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static com.liulishuo.relocate.protobuf.Parser<AssessmentMeta> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.relocate.protobuf.Parser<AssessmentMeta> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public interface ReadaloudMetaOrBuilder extends
      com.liulishuo.relocate.protobuf.MessageOrBuilder {

    int getKindValue();
    com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Kind getKind();
  }
  public static final class ReadaloudMeta extends
      com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
      ReadaloudMetaOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use ReadaloudMeta.newBuilder() to construct.
    private ReadaloudMeta(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private ReadaloudMeta() {
      kind_ = 0;
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new ReadaloudMeta();
    }

    @java.lang.Override
    public final com.liulishuo.relocate.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudMeta_descriptor;
    }

    @java.lang.Override
    protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudMeta_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.class, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Builder.class);
    }

    public enum Kind
        implements com.liulishuo.relocate.protobuf.ProtocolMessageEnum {
      GENERAL(0),
      PROFESSIONAL(1),
      UNRECOGNIZED(-1),
      ;

      public static final int GENERAL_VALUE = 0;
      public static final int PROFESSIONAL_VALUE = 1;

      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      @java.lang.Deprecated
      public static Kind valueOf(int value) {
        return forNumber(value);
      }

      public static Kind forNumber(int value) {
        switch (value) {
          case 0: return GENERAL;
          case 1: return PROFESSIONAL;
          default: return null;
        }
      }

      public static com.liulishuo.relocate.protobuf.Internal.EnumLiteMap<Kind>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.liulishuo.relocate.protobuf.Internal.EnumLiteMap<
          Kind> internalValueMap =
            new com.liulishuo.relocate.protobuf.Internal.EnumLiteMap<Kind>() {
              public Kind findValueByNumber(int number) {
                return Kind.forNumber(number);
              }
            };

      public final com.liulishuo.relocate.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalStateException(
              "Can't get the descriptor of an unrecognized enum value.");
        }
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.liulishuo.relocate.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.liulishuo.relocate.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.getDescriptor().getEnumTypes().get(0);
      }

      private static final Kind[] VALUES = values();

      public static Kind valueOf(
          com.liulishuo.relocate.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      private final int value;

      private Kind(int value) {
        this.value = value;
      }

    }

    public static final int KIND_FIELD_NUMBER = 1;
    private int kind_;
    @java.lang.Override public int getKindValue() {
      return kind_;
    }
    @java.lang.Override public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Kind getKind() {
      @SuppressWarnings("deprecation")
      com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Kind result = com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Kind.valueOf(kind_);
      return result == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Kind.UNRECOGNIZED : result;
    }

    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (kind_ != com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Kind.GENERAL.getNumber()) {
        output.writeEnum(1, kind_);
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (kind_ != com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Kind.GENERAL.getNumber()) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeEnumSize(1, kind_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta)) {
        return super.equals(obj);
      }
      com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta other = (com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta) obj;

      if (kind_ != other.kind_) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + KIND_FIELD_NUMBER;
      hash = (53 * hash) + kind_;
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta parseFrom(
        java.nio.ByteBuffer data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta parseFrom(
        java.nio.ByteBuffer data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta parseFrom(byte[] data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta parseFrom(
        byte[] data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta parseFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta parseDelimitedFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMetaOrBuilder {
      public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudMeta_descriptor;
      }

      @java.lang.Override
      protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudMeta_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.class, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Builder.class);
      }

      // Construct using com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.newBuilder()
      private Builder() {

      }

      private Builder(
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        kind_ = 0;

        return this;
      }

      @java.lang.Override
      public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudMeta_descriptor;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta getDefaultInstanceForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.getDefaultInstance();
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta build() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta buildPartial() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta result = new com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta(this);
        result.kind_ = kind_;
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.liulishuo.relocate.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
        if (other instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta) {
          return mergeFrom((com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta other) {
        if (other == com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.getDefaultInstance()) return this;
        if (other.kind_ != 0) {
          setKindValue(other.getKindValue());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                kind_ = input.readEnum();

                break;
              } // case 8
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }

      private int kind_ = 0;
      @java.lang.Override public int getKindValue() {
        return kind_;
      }
      public Builder setKindValue(int value) {
        
        kind_ = value;
        onChanged();
        return this;
      }
      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Kind getKind() {
        @SuppressWarnings("deprecation")
        com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Kind result = com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Kind.valueOf(kind_);
        return result == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Kind.UNRECOGNIZED : result;
      }
      public Builder setKind(com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta.Kind value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        kind_ = value.getNumber();
        onChanged();
        return this;
      }
      public Builder clearKind() {
        
        kind_ = 0;
        onChanged();
        return this;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    private static final com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta();
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.liulishuo.relocate.protobuf.Parser<ReadaloudMeta>
        PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<ReadaloudMeta>() {
      @java.lang.Override
      public ReadaloudMeta parsePartialFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.liulishuo.relocate.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static com.liulishuo.relocate.protobuf.Parser<ReadaloudMeta> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.relocate.protobuf.Parser<ReadaloudMeta> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudMeta getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public interface ChooseAndReadMetaOrBuilder extends
      com.liulishuo.relocate.protobuf.MessageOrBuilder {

    int getChoiceIndex();
  }
  public static final class ChooseAndReadMeta extends
      com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
      ChooseAndReadMetaOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use ChooseAndReadMeta.newBuilder() to construct.
    private ChooseAndReadMeta(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private ChooseAndReadMeta() {
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new ChooseAndReadMeta();
    }

    @java.lang.Override
    public final com.liulishuo.relocate.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ChooseAndReadMeta_descriptor;
    }

    @java.lang.Override
    protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ChooseAndReadMeta_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.class, com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.Builder.class);
    }

    public static final int CHOICE_INDEX_FIELD_NUMBER = 1;
    private int choiceIndex_;
    @java.lang.Override
    public int getChoiceIndex() {
      return choiceIndex_;
    }

    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (choiceIndex_ != 0) {
        output.writeInt32(1, choiceIndex_);
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (choiceIndex_ != 0) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeInt32Size(1, choiceIndex_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta)) {
        return super.equals(obj);
      }
      com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta other = (com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta) obj;

      if (getChoiceIndex()
          != other.getChoiceIndex()) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + CHOICE_INDEX_FIELD_NUMBER;
      hash = (53 * hash) + getChoiceIndex();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta parseFrom(
        java.nio.ByteBuffer data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta parseFrom(
        java.nio.ByteBuffer data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta parseFrom(byte[] data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta parseFrom(
        byte[] data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta parseFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta parseDelimitedFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMetaOrBuilder {
      public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ChooseAndReadMeta_descriptor;
      }

      @java.lang.Override
      protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ChooseAndReadMeta_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.class, com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.Builder.class);
      }

      // Construct using com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.newBuilder()
      private Builder() {

      }

      private Builder(
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        choiceIndex_ = 0;

        return this;
      }

      @java.lang.Override
      public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ChooseAndReadMeta_descriptor;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta getDefaultInstanceForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.getDefaultInstance();
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta build() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta buildPartial() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta result = new com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta(this);
        result.choiceIndex_ = choiceIndex_;
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.liulishuo.relocate.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
        if (other instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta) {
          return mergeFrom((com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta other) {
        if (other == com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta.getDefaultInstance()) return this;
        if (other.getChoiceIndex() != 0) {
          setChoiceIndex(other.getChoiceIndex());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                choiceIndex_ = input.readInt32();

                break;
              } // case 8
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }

      private int choiceIndex_ ;
      @java.lang.Override
      public int getChoiceIndex() {
        return choiceIndex_;
      }
      public Builder setChoiceIndex(int value) {
        
        choiceIndex_ = value;
        onChanged();
        return this;
      }
      public Builder clearChoiceIndex() {
        
        choiceIndex_ = 0;
        onChanged();
        return this;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    private static final com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta();
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.liulishuo.relocate.protobuf.Parser<ChooseAndReadMeta>
        PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<ChooseAndReadMeta>() {
      @java.lang.Override
      public ChooseAndReadMeta parsePartialFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.liulishuo.relocate.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static com.liulishuo.relocate.protobuf.Parser<ChooseAndReadMeta> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.relocate.protobuf.Parser<ChooseAndReadMeta> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.ChooseAndReadMeta getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public interface DictResourceOrBuilder extends
      com.liulishuo.relocate.protobuf.MessageOrBuilder {

    java.util.List<java.lang.String>
        getTextList();
    int getTextCount();
    java.lang.String getText(int index);
    com.liulishuo.relocate.protobuf.ByteString
        getTextBytes(int index);
  }
  public static final class DictResource extends
      com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
      DictResourceOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use DictResource.newBuilder() to construct.
    private DictResource(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private DictResource() {
      text_ = com.liulishuo.relocate.protobuf.LazyStringArrayList.EMPTY;
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new DictResource();
    }

    @java.lang.Override
    public final com.liulishuo.relocate.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_DictResource_descriptor;
    }

    @java.lang.Override
    protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_DictResource_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.class, com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.Builder.class);
    }

    public static final int TEXT_FIELD_NUMBER = 1;
    private com.liulishuo.relocate.protobuf.LazyStringList text_;
    public com.liulishuo.relocate.protobuf.ProtocolStringList
        getTextList() {
      return text_;
    }
    public int getTextCount() {
      return text_.size();
    }
    public java.lang.String getText(int index) {
      return text_.get(index);
    }
    public com.liulishuo.relocate.protobuf.ByteString
        getTextBytes(int index) {
      return text_.getByteString(index);
    }

    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      for (int i = 0; i < text_.size(); i++) {
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.writeString(output, 1, text_.getRaw(i));
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < text_.size(); i++) {
          dataSize += computeStringSizeNoTag(text_.getRaw(i));
        }
        size += dataSize;
        size += 1 * getTextList().size();
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource)) {
        return super.equals(obj);
      }
      com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource other = (com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource) obj;

      if (!getTextList()
          .equals(other.getTextList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getTextCount() > 0) {
        hash = (37 * hash) + TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getTextList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource parseFrom(
        java.nio.ByteBuffer data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource parseFrom(
        java.nio.ByteBuffer data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource parseFrom(byte[] data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource parseFrom(
        byte[] data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource parseFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource parseDelimitedFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.liulishuo.algorithm.speech.SpeechScorerProto.DictResourceOrBuilder {
      public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_DictResource_descriptor;
      }

      @java.lang.Override
      protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_DictResource_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.class, com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.Builder.class);
      }

      // Construct using com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.newBuilder()
      private Builder() {

      }

      private Builder(
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        text_ = com.liulishuo.relocate.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      @java.lang.Override
      public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_DictResource_descriptor;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource getDefaultInstanceForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.getDefaultInstance();
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource build() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource buildPartial() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource result = new com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource(this);
        int from_bitField0_ = bitField0_;
        if (((bitField0_ & 0x00000001) != 0)) {
          text_ = text_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.text_ = text_;
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.liulishuo.relocate.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
        if (other instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource) {
          return mergeFrom((com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource other) {
        if (other == com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource.getDefaultInstance()) return this;
        if (!other.text_.isEmpty()) {
          if (text_.isEmpty()) {
            text_ = other.text_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureTextIsMutable();
            text_.addAll(other.text_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                java.lang.String s = input.readStringRequireUtf8();
                ensureTextIsMutable();
                text_.add(s);
                break;
              } // case 10
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }
      private int bitField0_;

      private com.liulishuo.relocate.protobuf.LazyStringList text_ = com.liulishuo.relocate.protobuf.LazyStringArrayList.EMPTY;
      private void ensureTextIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          text_ = new com.liulishuo.relocate.protobuf.LazyStringArrayList(text_);
          bitField0_ |= 0x00000001;
         }
      }
      public com.liulishuo.relocate.protobuf.ProtocolStringList
          getTextList() {
        return text_.getUnmodifiableView();
      }
      public int getTextCount() {
        return text_.size();
      }
      public java.lang.String getText(int index) {
        return text_.get(index);
      }
      public com.liulishuo.relocate.protobuf.ByteString
          getTextBytes(int index) {
        return text_.getByteString(index);
      }
      public Builder setText(
          int index, java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureTextIsMutable();
        text_.set(index, value);
        onChanged();
        return this;
      }
      public Builder addText(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureTextIsMutable();
        text_.add(value);
        onChanged();
        return this;
      }
      public Builder addAllText(
          java.lang.Iterable<java.lang.String> values) {
        ensureTextIsMutable();
        com.liulishuo.relocate.protobuf.AbstractMessageLite.Builder.addAll(
            values, text_);
        onChanged();
        return this;
      }
      public Builder clearText() {
        text_ = com.liulishuo.relocate.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      public Builder addTextBytes(
          com.liulishuo.relocate.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        ensureTextIsMutable();
        text_.add(value);
        onChanged();
        return this;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    private static final com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource();
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.liulishuo.relocate.protobuf.Parser<DictResource>
        PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<DictResource>() {
      @java.lang.Override
      public DictResource parsePartialFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.liulishuo.relocate.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static com.liulishuo.relocate.protobuf.Parser<DictResource> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.relocate.protobuf.Parser<DictResource> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.DictResource getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public interface EndpointOptionsOrBuilder extends
      com.liulishuo.relocate.protobuf.MessageOrBuilder {

    float getBeginSilenceInSeconds();

    float getEndSilenceInSeconds();
  }
  public static final class EndpointOptions extends
      com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
      EndpointOptionsOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use EndpointOptions.newBuilder() to construct.
    private EndpointOptions(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private EndpointOptions() {
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new EndpointOptions();
    }

    @java.lang.Override
    public final com.liulishuo.relocate.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_EndpointOptions_descriptor;
    }

    @java.lang.Override
    protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_EndpointOptions_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions.class, com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions.Builder.class);
    }

    public static final int BEGIN_SILENCE_IN_SECONDS_FIELD_NUMBER = 1;
    private float beginSilenceInSeconds_;
    @java.lang.Override
    public float getBeginSilenceInSeconds() {
      return beginSilenceInSeconds_;
    }

    public static final int END_SILENCE_IN_SECONDS_FIELD_NUMBER = 2;
    private float endSilenceInSeconds_;
    @java.lang.Override
    public float getEndSilenceInSeconds() {
      return endSilenceInSeconds_;
    }

    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (java.lang.Float.floatToRawIntBits(beginSilenceInSeconds_) != 0) {
        output.writeFloat(1, beginSilenceInSeconds_);
      }
      if (java.lang.Float.floatToRawIntBits(endSilenceInSeconds_) != 0) {
        output.writeFloat(2, endSilenceInSeconds_);
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (java.lang.Float.floatToRawIntBits(beginSilenceInSeconds_) != 0) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeFloatSize(1, beginSilenceInSeconds_);
      }
      if (java.lang.Float.floatToRawIntBits(endSilenceInSeconds_) != 0) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeFloatSize(2, endSilenceInSeconds_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions)) {
        return super.equals(obj);
      }
      com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions other = (com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions) obj;

      if (java.lang.Float.floatToIntBits(getBeginSilenceInSeconds())
          != java.lang.Float.floatToIntBits(
              other.getBeginSilenceInSeconds())) return false;
      if (java.lang.Float.floatToIntBits(getEndSilenceInSeconds())
          != java.lang.Float.floatToIntBits(
              other.getEndSilenceInSeconds())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + BEGIN_SILENCE_IN_SECONDS_FIELD_NUMBER;
      hash = (53 * hash) + java.lang.Float.floatToIntBits(
          getBeginSilenceInSeconds());
      hash = (37 * hash) + END_SILENCE_IN_SECONDS_FIELD_NUMBER;
      hash = (53 * hash) + java.lang.Float.floatToIntBits(
          getEndSilenceInSeconds());
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions parseFrom(
        java.nio.ByteBuffer data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions parseFrom(
        java.nio.ByteBuffer data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions parseFrom(byte[] data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions parseFrom(
        byte[] data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions parseFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions parseDelimitedFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptionsOrBuilder {
      public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_EndpointOptions_descriptor;
      }

      @java.lang.Override
      protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_EndpointOptions_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions.class, com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions.Builder.class);
      }

      // Construct using com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions.newBuilder()
      private Builder() {

      }

      private Builder(
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        beginSilenceInSeconds_ = 0F;

        endSilenceInSeconds_ = 0F;

        return this;
      }

      @java.lang.Override
      public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_EndpointOptions_descriptor;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions getDefaultInstanceForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions.getDefaultInstance();
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions build() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions buildPartial() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions result = new com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions(this);
        result.beginSilenceInSeconds_ = beginSilenceInSeconds_;
        result.endSilenceInSeconds_ = endSilenceInSeconds_;
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.liulishuo.relocate.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
        if (other instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions) {
          return mergeFrom((com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions other) {
        if (other == com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions.getDefaultInstance()) return this;
        if (other.getBeginSilenceInSeconds() != 0F) {
          setBeginSilenceInSeconds(other.getBeginSilenceInSeconds());
        }
        if (other.getEndSilenceInSeconds() != 0F) {
          setEndSilenceInSeconds(other.getEndSilenceInSeconds());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 13: {
                beginSilenceInSeconds_ = input.readFloat();

                break;
              } // case 13
              case 21: {
                endSilenceInSeconds_ = input.readFloat();

                break;
              } // case 21
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }

      private float beginSilenceInSeconds_ ;
      @java.lang.Override
      public float getBeginSilenceInSeconds() {
        return beginSilenceInSeconds_;
      }
      public Builder setBeginSilenceInSeconds(float value) {
        
        beginSilenceInSeconds_ = value;
        onChanged();
        return this;
      }
      public Builder clearBeginSilenceInSeconds() {
        
        beginSilenceInSeconds_ = 0F;
        onChanged();
        return this;
      }

      private float endSilenceInSeconds_ ;
      @java.lang.Override
      public float getEndSilenceInSeconds() {
        return endSilenceInSeconds_;
      }
      public Builder setEndSilenceInSeconds(float value) {
        
        endSilenceInSeconds_ = value;
        onChanged();
        return this;
      }
      public Builder clearEndSilenceInSeconds() {
        
        endSilenceInSeconds_ = 0F;
        onChanged();
        return this;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    private static final com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions();
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.liulishuo.relocate.protobuf.Parser<EndpointOptions>
        PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<EndpointOptions>() {
      @java.lang.Override
      public EndpointOptions parsePartialFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.liulishuo.relocate.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static com.liulishuo.relocate.protobuf.Parser<EndpointOptions> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.relocate.protobuf.Parser<EndpointOptions> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.EndpointOptions getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public interface AssessmentResultOrBuilder extends
      com.liulishuo.relocate.protobuf.MessageOrBuilder {

    boolean hasTelisScore();
    com.liulishuo.algorithm.speech.TelisProto.Score getTelisScore();
    com.liulishuo.algorithm.speech.TelisProto.ScoreOrBuilder getTelisScoreOrBuilder();

    boolean hasReadaloudScore();
    com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore getReadaloudScore();
    com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScoreOrBuilder getReadaloudScoreOrBuilder();

    boolean hasMetrics();
    com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics getMetrics();
    com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.MetricsOrBuilder getMetricsOrBuilder();

    java.util.List<com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore> 
        getKpScoreList();
    com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore getKpScore(int index);
    int getKpScoreCount();
    java.util.List<? extends com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScoreOrBuilder> 
        getKpScoreOrBuilderList();
    com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScoreOrBuilder getKpScoreOrBuilder(
        int index);
  }
  public static final class AssessmentResult extends
      com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
      AssessmentResultOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use AssessmentResult.newBuilder() to construct.
    private AssessmentResult(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private AssessmentResult() {
      kpScore_ = java.util.Collections.emptyList();
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new AssessmentResult();
    }

    @java.lang.Override
    public final com.liulishuo.relocate.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_descriptor;
    }

    @java.lang.Override
    protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.class, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Builder.class);
    }

    public interface MetricsOrBuilder extends
        com.liulishuo.relocate.protobuf.MessageOrBuilder {

      java.lang.String getEngineVersion();
      com.liulishuo.relocate.protobuf.ByteString
          getEngineVersionBytes();

      java.lang.String getResVersion();
      com.liulishuo.relocate.protobuf.ByteString
          getResVersionBytes();

      boolean hasStats();
      com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats getStats();
      com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.StatsOrBuilder getStatsOrBuilder();
    }
    public static final class Metrics extends
        com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
        MetricsOrBuilder {
    private static final long serialVersionUID = 0L;
      // Use Metrics.newBuilder() to construct.
      private Metrics(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      private Metrics() {
        engineVersion_ = "";
        resVersion_ = "";
      }

      @java.lang.Override
      @SuppressWarnings({"unused"})
      protected java.lang.Object newInstance(
          UnusedPrivateParameter unused) {
        return new Metrics();
      }

      @java.lang.Override
      public final com.liulishuo.relocate.protobuf.UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }
      public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_Metrics_descriptor;
      }

      @java.lang.Override
      protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_Metrics_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.class, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Builder.class);
      }

      public interface StatsOrBuilder extends
          com.liulishuo.relocate.protobuf.MessageOrBuilder {

        float getAudioLengthMsec();

        float getLatencyMsec();

        float getRtf();
      }
      public static final class Stats extends
          com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
          StatsOrBuilder {
      private static final long serialVersionUID = 0L;
        // Use Stats.newBuilder() to construct.
        private Stats(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
          super(builder);
        }
        private Stats() {
        }

        @java.lang.Override
        @SuppressWarnings({"unused"})
        protected java.lang.Object newInstance(
            UnusedPrivateParameter unused) {
          return new Stats();
        }

        @java.lang.Override
        public final com.liulishuo.relocate.protobuf.UnknownFieldSet
        getUnknownFields() {
          return this.unknownFields;
        }
        public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_Metrics_Stats_descriptor;
        }

        @java.lang.Override
        protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_Metrics_Stats_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.class, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.Builder.class);
        }

        public static final int AUDIO_LENGTH_MSEC_FIELD_NUMBER = 1;
        private float audioLengthMsec_;
        @java.lang.Override
        public float getAudioLengthMsec() {
          return audioLengthMsec_;
        }

        public static final int LATENCY_MSEC_FIELD_NUMBER = 2;
        private float latencyMsec_;
        @java.lang.Override
        public float getLatencyMsec() {
          return latencyMsec_;
        }

        public static final int RTF_FIELD_NUMBER = 3;
        private float rtf_;
        @java.lang.Override
        public float getRtf() {
          return rtf_;
        }

        private byte memoizedIsInitialized = -1;
        @java.lang.Override
        public final boolean isInitialized() {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return true;
          if (isInitialized == 0) return false;

          memoizedIsInitialized = 1;
          return true;
        }

        @java.lang.Override
        public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                            throws java.io.IOException {
          if (java.lang.Float.floatToRawIntBits(audioLengthMsec_) != 0) {
            output.writeFloat(1, audioLengthMsec_);
          }
          if (java.lang.Float.floatToRawIntBits(latencyMsec_) != 0) {
            output.writeFloat(2, latencyMsec_);
          }
          if (java.lang.Float.floatToRawIntBits(rtf_) != 0) {
            output.writeFloat(3, rtf_);
          }
          getUnknownFields().writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
          int size = memoizedSize;
          if (size != -1) return size;

          size = 0;
          if (java.lang.Float.floatToRawIntBits(audioLengthMsec_) != 0) {
            size += com.liulishuo.relocate.protobuf.CodedOutputStream
              .computeFloatSize(1, audioLengthMsec_);
          }
          if (java.lang.Float.floatToRawIntBits(latencyMsec_) != 0) {
            size += com.liulishuo.relocate.protobuf.CodedOutputStream
              .computeFloatSize(2, latencyMsec_);
          }
          if (java.lang.Float.floatToRawIntBits(rtf_) != 0) {
            size += com.liulishuo.relocate.protobuf.CodedOutputStream
              .computeFloatSize(3, rtf_);
          }
          size += getUnknownFields().getSerializedSize();
          memoizedSize = size;
          return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
          if (obj == this) {
           return true;
          }
          if (!(obj instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats)) {
            return super.equals(obj);
          }
          com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats other = (com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats) obj;

          if (java.lang.Float.floatToIntBits(getAudioLengthMsec())
              != java.lang.Float.floatToIntBits(
                  other.getAudioLengthMsec())) return false;
          if (java.lang.Float.floatToIntBits(getLatencyMsec())
              != java.lang.Float.floatToIntBits(
                  other.getLatencyMsec())) return false;
          if (java.lang.Float.floatToIntBits(getRtf())
              != java.lang.Float.floatToIntBits(
                  other.getRtf())) return false;
          if (!getUnknownFields().equals(other.getUnknownFields())) return false;
          return true;
        }

        @java.lang.Override
        public int hashCode() {
          if (memoizedHashCode != 0) {
            return memoizedHashCode;
          }
          int hash = 41;
          hash = (19 * hash) + getDescriptor().hashCode();
          hash = (37 * hash) + AUDIO_LENGTH_MSEC_FIELD_NUMBER;
          hash = (53 * hash) + java.lang.Float.floatToIntBits(
              getAudioLengthMsec());
          hash = (37 * hash) + LATENCY_MSEC_FIELD_NUMBER;
          hash = (53 * hash) + java.lang.Float.floatToIntBits(
              getLatencyMsec());
          hash = (37 * hash) + RTF_FIELD_NUMBER;
          hash = (53 * hash) + java.lang.Float.floatToIntBits(
              getRtf());
          hash = (29 * hash) + getUnknownFields().hashCode();
          memoizedHashCode = hash;
          return hash;
        }

        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats parseFrom(
            java.nio.ByteBuffer data)
            throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }
        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats parseFrom(
            java.nio.ByteBuffer data,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }
        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats parseFrom(
            com.liulishuo.relocate.protobuf.ByteString data)
            throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }
        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats parseFrom(
            com.liulishuo.relocate.protobuf.ByteString data,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }
        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats parseFrom(byte[] data)
            throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
        }
        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats parseFrom(
            byte[] data,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
        }
        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats parseFrom(java.io.InputStream input)
            throws java.io.IOException {
          return com.liulishuo.relocate.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
        }
        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats parseFrom(
            java.io.InputStream input,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return com.liulishuo.relocate.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
          return com.liulishuo.relocate.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
        }
        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats parseDelimitedFrom(
            java.io.InputStream input,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return com.liulishuo.relocate.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats parseFrom(
            com.liulishuo.relocate.protobuf.CodedInputStream input)
            throws java.io.IOException {
          return com.liulishuo.relocate.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
        }
        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats parseFrom(
            com.liulishuo.relocate.protobuf.CodedInputStream input,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return com.liulishuo.relocate.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
          return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats prototype) {
          return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @java.lang.Override
        public Builder toBuilder() {
          return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
        }

        @java.lang.Override
        protected Builder newBuilderForType(
            com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
          Builder builder = new Builder(parent);
          return builder;
        }
        public static final class Builder extends
            com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
            com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.StatsOrBuilder {
          public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_Metrics_Stats_descriptor;
          }

          @java.lang.Override
          protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_Metrics_Stats_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.class, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.Builder.class);
          }

          // Construct using com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.newBuilder()
          private Builder() {

          }

          private Builder(
              com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
            super(parent);

          }
          @java.lang.Override
          public Builder clear() {
            super.clear();
            audioLengthMsec_ = 0F;

            latencyMsec_ = 0F;

            rtf_ = 0F;

            return this;
          }

          @java.lang.Override
          public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_Metrics_Stats_descriptor;
          }

          @java.lang.Override
          public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats getDefaultInstanceForType() {
            return com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.getDefaultInstance();
          }

          @java.lang.Override
          public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats build() {
            com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          @java.lang.Override
          public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats buildPartial() {
            com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats result = new com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats(this);
            result.audioLengthMsec_ = audioLengthMsec_;
            result.latencyMsec_ = latencyMsec_;
            result.rtf_ = rtf_;
            onBuilt();
            return result;
          }

          @java.lang.Override
          public Builder clone() {
            return super.clone();
          }
          @java.lang.Override
          public Builder setField(
              com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
              java.lang.Object value) {
            return super.setField(field, value);
          }
          @java.lang.Override
          public Builder clearField(
              com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
          }
          @java.lang.Override
          public Builder clearOneof(
              com.liulishuo.relocate.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
          }
          @java.lang.Override
          public Builder setRepeatedField(
              com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
              int index, java.lang.Object value) {
            return super.setRepeatedField(field, index, value);
          }
          @java.lang.Override
          public Builder addRepeatedField(
              com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
              java.lang.Object value) {
            return super.addRepeatedField(field, value);
          }
          @java.lang.Override
          public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
            if (other instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats) {
              return mergeFrom((com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats other) {
            if (other == com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.getDefaultInstance()) return this;
            if (other.getAudioLengthMsec() != 0F) {
              setAudioLengthMsec(other.getAudioLengthMsec());
            }
            if (other.getLatencyMsec() != 0F) {
              setLatencyMsec(other.getLatencyMsec());
            }
            if (other.getRtf() != 0F) {
              setRtf(other.getRtf());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
          }

          @java.lang.Override
          public final boolean isInitialized() {
            return true;
          }

          @java.lang.Override
          public Builder mergeFrom(
              com.liulishuo.relocate.protobuf.CodedInputStream input,
              com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            if (extensionRegistry == null) {
              throw new java.lang.NullPointerException();
            }
            try {
              boolean done = false;
              while (!done) {
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  case 13: {
                    audioLengthMsec_ = input.readFloat();

                    break;
                  } // case 13
                  case 21: {
                    latencyMsec_ = input.readFloat();

                    break;
                  } // case 21
                  case 29: {
                    rtf_ = input.readFloat();

                    break;
                  } // case 29
                  default: {
                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                      done = true; // was an endgroup tag
                    }
                    break;
                  } // default:
                } // switch (tag)
              } // while (!done)
            } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
              throw e.unwrapIOException();
            } finally {
              onChanged();
            } // finally
            return this;
          }

          private float audioLengthMsec_ ;
          @java.lang.Override
          public float getAudioLengthMsec() {
            return audioLengthMsec_;
          }
          public Builder setAudioLengthMsec(float value) {
            
            audioLengthMsec_ = value;
            onChanged();
            return this;
          }
          public Builder clearAudioLengthMsec() {
            
            audioLengthMsec_ = 0F;
            onChanged();
            return this;
          }

          private float latencyMsec_ ;
          @java.lang.Override
          public float getLatencyMsec() {
            return latencyMsec_;
          }
          public Builder setLatencyMsec(float value) {
            
            latencyMsec_ = value;
            onChanged();
            return this;
          }
          public Builder clearLatencyMsec() {
            
            latencyMsec_ = 0F;
            onChanged();
            return this;
          }

          private float rtf_ ;
          @java.lang.Override
          public float getRtf() {
            return rtf_;
          }
          public Builder setRtf(float value) {
            
            rtf_ = value;
            onChanged();
            return this;
          }
          public Builder clearRtf() {
            
            rtf_ = 0F;
            onChanged();
            return this;
          }
          @java.lang.Override
          public final Builder setUnknownFields(
              final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
          }

          @java.lang.Override
          public final Builder mergeUnknownFields(
              final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
          }

        }

        private static final com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats DEFAULT_INSTANCE;
        static {
          DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats();
        }

        public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        private static final com.liulishuo.relocate.protobuf.Parser<Stats>
            PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<Stats>() {
          @java.lang.Override
          public Stats parsePartialFrom(
              com.liulishuo.relocate.protobuf.CodedInputStream input,
              com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
              throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
              builder.mergeFrom(input, extensionRegistry);
            } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
              throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (com.liulishuo.relocate.protobuf.UninitializedMessageException e) {
              throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (java.io.IOException e) {
              throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(e)
                  .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
          }
        };

        public static com.liulishuo.relocate.protobuf.Parser<Stats> parser() {
          return PARSER;
        }

        @java.lang.Override
        public com.liulishuo.relocate.protobuf.Parser<Stats> getParserForType() {
          return PARSER;
        }

        @java.lang.Override
        public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats getDefaultInstanceForType() {
          return DEFAULT_INSTANCE;
        }

      }

      public static final int ENGINE_VERSION_FIELD_NUMBER = 1;
      private volatile java.lang.Object engineVersion_;
      @java.lang.Override
      public java.lang.String getEngineVersion() {
        java.lang.Object ref = engineVersion_;
        if (ref instanceof java.lang.String) {
          return (java.lang.String) ref;
        } else {
          com.liulishuo.relocate.protobuf.ByteString bs = 
              (com.liulishuo.relocate.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          engineVersion_ = s;
          return s;
        }
      }
      @java.lang.Override
      public com.liulishuo.relocate.protobuf.ByteString
          getEngineVersionBytes() {
        java.lang.Object ref = engineVersion_;
        if (ref instanceof java.lang.String) {
          com.liulishuo.relocate.protobuf.ByteString b = 
              com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          engineVersion_ = b;
          return b;
        } else {
          return (com.liulishuo.relocate.protobuf.ByteString) ref;
        }
      }

      public static final int RES_VERSION_FIELD_NUMBER = 2;
      private volatile java.lang.Object resVersion_;
      @java.lang.Override
      public java.lang.String getResVersion() {
        java.lang.Object ref = resVersion_;
        if (ref instanceof java.lang.String) {
          return (java.lang.String) ref;
        } else {
          com.liulishuo.relocate.protobuf.ByteString bs = 
              (com.liulishuo.relocate.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          resVersion_ = s;
          return s;
        }
      }
      @java.lang.Override
      public com.liulishuo.relocate.protobuf.ByteString
          getResVersionBytes() {
        java.lang.Object ref = resVersion_;
        if (ref instanceof java.lang.String) {
          com.liulishuo.relocate.protobuf.ByteString b = 
              com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          resVersion_ = b;
          return b;
        } else {
          return (com.liulishuo.relocate.protobuf.ByteString) ref;
        }
      }

      public static final int STATS_FIELD_NUMBER = 3;
      private com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats stats_;
      @java.lang.Override
      public boolean hasStats() {
        return stats_ != null;
      }
      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats getStats() {
        return stats_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.getDefaultInstance() : stats_;
      }
      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.StatsOrBuilder getStatsOrBuilder() {
        return getStats();
      }

      private byte memoizedIsInitialized = -1;
      @java.lang.Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      @java.lang.Override
      public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(engineVersion_)) {
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.writeString(output, 1, engineVersion_);
        }
        if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(resVersion_)) {
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.writeString(output, 2, resVersion_);
        }
        if (stats_ != null) {
          output.writeMessage(3, getStats());
        }
        getUnknownFields().writeTo(output);
      }

      @java.lang.Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(engineVersion_)) {
          size += com.liulishuo.relocate.protobuf.GeneratedMessageV3.computeStringSize(1, engineVersion_);
        }
        if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(resVersion_)) {
          size += com.liulishuo.relocate.protobuf.GeneratedMessageV3.computeStringSize(2, resVersion_);
        }
        if (stats_ != null) {
          size += com.liulishuo.relocate.protobuf.CodedOutputStream
            .computeMessageSize(3, getStats());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
      }

      @java.lang.Override
      public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics)) {
          return super.equals(obj);
        }
        com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics other = (com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics) obj;

        if (!getEngineVersion()
            .equals(other.getEngineVersion())) return false;
        if (!getResVersion()
            .equals(other.getResVersion())) return false;
        if (hasStats() != other.hasStats()) return false;
        if (hasStats()) {
          if (!getStats()
              .equals(other.getStats())) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
      }

      @java.lang.Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ENGINE_VERSION_FIELD_NUMBER;
        hash = (53 * hash) + getEngineVersion().hashCode();
        hash = (37 * hash) + RES_VERSION_FIELD_NUMBER;
        hash = (53 * hash) + getResVersion().hashCode();
        if (hasStats()) {
          hash = (37 * hash) + STATS_FIELD_NUMBER;
          hash = (53 * hash) + getStats().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics parseFrom(
          java.nio.ByteBuffer data)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics parseFrom(
          java.nio.ByteBuffer data,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics parseFrom(
          com.liulishuo.relocate.protobuf.ByteString data)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics parseFrom(
          com.liulishuo.relocate.protobuf.ByteString data,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics parseFrom(byte[] data)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics parseFrom(
          byte[] data,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics parseFrom(
          java.io.InputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics parseDelimitedFrom(
          java.io.InputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics parseFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics parseFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      @java.lang.Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @java.lang.Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      public static final class Builder extends
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
          com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.MetricsOrBuilder {
        public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_Metrics_descriptor;
        }

        @java.lang.Override
        protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_Metrics_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.class, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Builder.class);
        }

        // Construct using com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.newBuilder()
        private Builder() {

        }

        private Builder(
            com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
          super(parent);

        }
        @java.lang.Override
        public Builder clear() {
          super.clear();
          engineVersion_ = "";

          resVersion_ = "";

          if (statsBuilder_ == null) {
            stats_ = null;
          } else {
            stats_ = null;
            statsBuilder_ = null;
          }
          return this;
        }

        @java.lang.Override
        public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_Metrics_descriptor;
        }

        @java.lang.Override
        public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics getDefaultInstanceForType() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.getDefaultInstance();
        }

        @java.lang.Override
        public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics build() {
          com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @java.lang.Override
        public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics buildPartial() {
          com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics result = new com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics(this);
          result.engineVersion_ = engineVersion_;
          result.resVersion_ = resVersion_;
          if (statsBuilder_ == null) {
            result.stats_ = stats_;
          } else {
            result.stats_ = statsBuilder_.build();
          }
          onBuilt();
          return result;
        }

        @java.lang.Override
        public Builder clone() {
          return super.clone();
        }
        @java.lang.Override
        public Builder setField(
            com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
          return super.setField(field, value);
        }
        @java.lang.Override
        public Builder clearField(
            com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field) {
          return super.clearField(field);
        }
        @java.lang.Override
        public Builder clearOneof(
            com.liulishuo.relocate.protobuf.Descriptors.OneofDescriptor oneof) {
          return super.clearOneof(oneof);
        }
        @java.lang.Override
        public Builder setRepeatedField(
            com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
            int index, java.lang.Object value) {
          return super.setRepeatedField(field, index, value);
        }
        @java.lang.Override
        public Builder addRepeatedField(
            com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
          return super.addRepeatedField(field, value);
        }
        @java.lang.Override
        public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
          if (other instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics) {
            return mergeFrom((com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics other) {
          if (other == com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.getDefaultInstance()) return this;
          if (!other.getEngineVersion().isEmpty()) {
            engineVersion_ = other.engineVersion_;
            onChanged();
          }
          if (!other.getResVersion().isEmpty()) {
            resVersion_ = other.resVersion_;
            onChanged();
          }
          if (other.hasStats()) {
            mergeStats(other.getStats());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          onChanged();
          return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
          return true;
        }

        @java.lang.Override
        public Builder mergeFrom(
            com.liulishuo.relocate.protobuf.CodedInputStream input,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
          }
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10: {
                  engineVersion_ = input.readStringRequireUtf8();

                  break;
                } // case 10
                case 18: {
                  resVersion_ = input.readStringRequireUtf8();

                  break;
                } // case 18
                case 26: {
                  input.readMessage(
                      getStatsFieldBuilder().getBuilder(),
                      extensionRegistry);

                  break;
                } // case 26
                default: {
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; // was an endgroup tag
                  }
                  break;
                } // default:
              } // switch (tag)
            } // while (!done)
          } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
            throw e.unwrapIOException();
          } finally {
            onChanged();
          } // finally
          return this;
        }

        private java.lang.Object engineVersion_ = "";
        public java.lang.String getEngineVersion() {
          java.lang.Object ref = engineVersion_;
          if (!(ref instanceof java.lang.String)) {
            com.liulishuo.relocate.protobuf.ByteString bs =
                (com.liulishuo.relocate.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            engineVersion_ = s;
            return s;
          } else {
            return (java.lang.String) ref;
          }
        }
        public com.liulishuo.relocate.protobuf.ByteString
            getEngineVersionBytes() {
          java.lang.Object ref = engineVersion_;
          if (ref instanceof String) {
            com.liulishuo.relocate.protobuf.ByteString b = 
                com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                    (java.lang.String) ref);
            engineVersion_ = b;
            return b;
          } else {
            return (com.liulishuo.relocate.protobuf.ByteString) ref;
          }
        }
        public Builder setEngineVersion(
            java.lang.String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  
          engineVersion_ = value;
          onChanged();
          return this;
        }
        public Builder clearEngineVersion() {
          
          engineVersion_ = getDefaultInstance().getEngineVersion();
          onChanged();
          return this;
        }
        public Builder setEngineVersionBytes(
            com.liulishuo.relocate.protobuf.ByteString value) {
          if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
          
          engineVersion_ = value;
          onChanged();
          return this;
        }

        private java.lang.Object resVersion_ = "";
        public java.lang.String getResVersion() {
          java.lang.Object ref = resVersion_;
          if (!(ref instanceof java.lang.String)) {
            com.liulishuo.relocate.protobuf.ByteString bs =
                (com.liulishuo.relocate.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            resVersion_ = s;
            return s;
          } else {
            return (java.lang.String) ref;
          }
        }
        public com.liulishuo.relocate.protobuf.ByteString
            getResVersionBytes() {
          java.lang.Object ref = resVersion_;
          if (ref instanceof String) {
            com.liulishuo.relocate.protobuf.ByteString b = 
                com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                    (java.lang.String) ref);
            resVersion_ = b;
            return b;
          } else {
            return (com.liulishuo.relocate.protobuf.ByteString) ref;
          }
        }
        public Builder setResVersion(
            java.lang.String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  
          resVersion_ = value;
          onChanged();
          return this;
        }
        public Builder clearResVersion() {
          
          resVersion_ = getDefaultInstance().getResVersion();
          onChanged();
          return this;
        }
        public Builder setResVersionBytes(
            com.liulishuo.relocate.protobuf.ByteString value) {
          if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
          
          resVersion_ = value;
          onChanged();
          return this;
        }

        private com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats stats_;
        private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
            com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.StatsOrBuilder> statsBuilder_;
        public boolean hasStats() {
          return statsBuilder_ != null || stats_ != null;
        }
        public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats getStats() {
          if (statsBuilder_ == null) {
            return stats_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.getDefaultInstance() : stats_;
          } else {
            return statsBuilder_.getMessage();
          }
        }
        public Builder setStats(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats value) {
          if (statsBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            stats_ = value;
            onChanged();
          } else {
            statsBuilder_.setMessage(value);
          }

          return this;
        }
        public Builder setStats(
            com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.Builder builderForValue) {
          if (statsBuilder_ == null) {
            stats_ = builderForValue.build();
            onChanged();
          } else {
            statsBuilder_.setMessage(builderForValue.build());
          }

          return this;
        }
        public Builder mergeStats(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats value) {
          if (statsBuilder_ == null) {
            if (stats_ != null) {
              stats_ =
                com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.newBuilder(stats_).mergeFrom(value).buildPartial();
            } else {
              stats_ = value;
            }
            onChanged();
          } else {
            statsBuilder_.mergeFrom(value);
          }

          return this;
        }
        public Builder clearStats() {
          if (statsBuilder_ == null) {
            stats_ = null;
            onChanged();
          } else {
            stats_ = null;
            statsBuilder_ = null;
          }

          return this;
        }
        public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.Builder getStatsBuilder() {
          
          onChanged();
          return getStatsFieldBuilder().getBuilder();
        }
        public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.StatsOrBuilder getStatsOrBuilder() {
          if (statsBuilder_ != null) {
            return statsBuilder_.getMessageOrBuilder();
          } else {
            return stats_ == null ?
                com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.getDefaultInstance() : stats_;
          }
        }
        private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
            com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.StatsOrBuilder> 
            getStatsFieldBuilder() {
          if (statsBuilder_ == null) {
            statsBuilder_ = new com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
                com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Stats.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.StatsOrBuilder>(
                    getStats(),
                    getParentForChildren(),
                    isClean());
            stats_ = null;
          }
          return statsBuilder_;
        }
        @java.lang.Override
        public final Builder setUnknownFields(
            final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
            final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }

      }

      private static final com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics();
      }

      public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static final com.liulishuo.relocate.protobuf.Parser<Metrics>
          PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<Metrics>() {
        @java.lang.Override
        public Metrics parsePartialFrom(
            com.liulishuo.relocate.protobuf.CodedInputStream input,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (com.liulishuo.relocate.protobuf.UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
          } catch (java.io.IOException e) {
            throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(e)
                .setUnfinishedMessage(builder.buildPartial());
          }
          return builder.buildPartial();
        }
      };

      public static com.liulishuo.relocate.protobuf.Parser<Metrics> parser() {
        return PARSER;
      }

      @java.lang.Override
      public com.liulishuo.relocate.protobuf.Parser<Metrics> getParserForType() {
        return PARSER;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

    public static final int TELIS_SCORE_FIELD_NUMBER = 1;
    private com.liulishuo.algorithm.speech.TelisProto.Score telisScore_;
    @java.lang.Override
    public boolean hasTelisScore() {
      return telisScore_ != null;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.TelisProto.Score getTelisScore() {
      return telisScore_ == null ? com.liulishuo.algorithm.speech.TelisProto.Score.getDefaultInstance() : telisScore_;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.TelisProto.ScoreOrBuilder getTelisScoreOrBuilder() {
      return getTelisScore();
    }

    public static final int READALOUD_SCORE_FIELD_NUMBER = 2;
    private com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore readaloudScore_;
    @java.lang.Override
    public boolean hasReadaloudScore() {
      return readaloudScore_ != null;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore getReadaloudScore() {
      return readaloudScore_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.getDefaultInstance() : readaloudScore_;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScoreOrBuilder getReadaloudScoreOrBuilder() {
      return getReadaloudScore();
    }

    public static final int METRICS_FIELD_NUMBER = 3;
    private com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics metrics_;
    @java.lang.Override
    public boolean hasMetrics() {
      return metrics_ != null;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics getMetrics() {
      return metrics_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.getDefaultInstance() : metrics_;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.MetricsOrBuilder getMetricsOrBuilder() {
      return getMetrics();
    }

    public static final int KP_SCORE_FIELD_NUMBER = 4;
    private java.util.List<com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore> kpScore_;
    @java.lang.Override
    public java.util.List<com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore> getKpScoreList() {
      return kpScore_;
    }
    @java.lang.Override
    public java.util.List<? extends com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScoreOrBuilder> 
        getKpScoreOrBuilderList() {
      return kpScore_;
    }
    @java.lang.Override
    public int getKpScoreCount() {
      return kpScore_.size();
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore getKpScore(int index) {
      return kpScore_.get(index);
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScoreOrBuilder getKpScoreOrBuilder(
        int index) {
      return kpScore_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (telisScore_ != null) {
        output.writeMessage(1, getTelisScore());
      }
      if (readaloudScore_ != null) {
        output.writeMessage(2, getReadaloudScore());
      }
      if (metrics_ != null) {
        output.writeMessage(3, getMetrics());
      }
      for (int i = 0; i < kpScore_.size(); i++) {
        output.writeMessage(4, kpScore_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (telisScore_ != null) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeMessageSize(1, getTelisScore());
      }
      if (readaloudScore_ != null) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeMessageSize(2, getReadaloudScore());
      }
      if (metrics_ != null) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeMessageSize(3, getMetrics());
      }
      for (int i = 0; i < kpScore_.size(); i++) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeMessageSize(4, kpScore_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult)) {
        return super.equals(obj);
      }
      com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult other = (com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult) obj;

      if (hasTelisScore() != other.hasTelisScore()) return false;
      if (hasTelisScore()) {
        if (!getTelisScore()
            .equals(other.getTelisScore())) return false;
      }
      if (hasReadaloudScore() != other.hasReadaloudScore()) return false;
      if (hasReadaloudScore()) {
        if (!getReadaloudScore()
            .equals(other.getReadaloudScore())) return false;
      }
      if (hasMetrics() != other.hasMetrics()) return false;
      if (hasMetrics()) {
        if (!getMetrics()
            .equals(other.getMetrics())) return false;
      }
      if (!getKpScoreList()
          .equals(other.getKpScoreList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasTelisScore()) {
        hash = (37 * hash) + TELIS_SCORE_FIELD_NUMBER;
        hash = (53 * hash) + getTelisScore().hashCode();
      }
      if (hasReadaloudScore()) {
        hash = (37 * hash) + READALOUD_SCORE_FIELD_NUMBER;
        hash = (53 * hash) + getReadaloudScore().hashCode();
      }
      if (hasMetrics()) {
        hash = (37 * hash) + METRICS_FIELD_NUMBER;
        hash = (53 * hash) + getMetrics().hashCode();
      }
      if (getKpScoreCount() > 0) {
        hash = (37 * hash) + KP_SCORE_FIELD_NUMBER;
        hash = (53 * hash) + getKpScoreList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult parseFrom(
        java.nio.ByteBuffer data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult parseFrom(
        java.nio.ByteBuffer data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult parseFrom(byte[] data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult parseFrom(
        byte[] data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult parseFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult parseDelimitedFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResultOrBuilder {
      public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_descriptor;
      }

      @java.lang.Override
      protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.class, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Builder.class);
      }

      // Construct using com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.newBuilder()
      private Builder() {

      }

      private Builder(
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        if (telisScoreBuilder_ == null) {
          telisScore_ = null;
        } else {
          telisScore_ = null;
          telisScoreBuilder_ = null;
        }
        if (readaloudScoreBuilder_ == null) {
          readaloudScore_ = null;
        } else {
          readaloudScore_ = null;
          readaloudScoreBuilder_ = null;
        }
        if (metricsBuilder_ == null) {
          metrics_ = null;
        } else {
          metrics_ = null;
          metricsBuilder_ = null;
        }
        if (kpScoreBuilder_ == null) {
          kpScore_ = java.util.Collections.emptyList();
        } else {
          kpScore_ = null;
          kpScoreBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      @java.lang.Override
      public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_AssessmentResult_descriptor;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult getDefaultInstanceForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.getDefaultInstance();
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult build() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult buildPartial() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult result = new com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult(this);
        int from_bitField0_ = bitField0_;
        if (telisScoreBuilder_ == null) {
          result.telisScore_ = telisScore_;
        } else {
          result.telisScore_ = telisScoreBuilder_.build();
        }
        if (readaloudScoreBuilder_ == null) {
          result.readaloudScore_ = readaloudScore_;
        } else {
          result.readaloudScore_ = readaloudScoreBuilder_.build();
        }
        if (metricsBuilder_ == null) {
          result.metrics_ = metrics_;
        } else {
          result.metrics_ = metricsBuilder_.build();
        }
        if (kpScoreBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            kpScore_ = java.util.Collections.unmodifiableList(kpScore_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.kpScore_ = kpScore_;
        } else {
          result.kpScore_ = kpScoreBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.liulishuo.relocate.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
        if (other instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult) {
          return mergeFrom((com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult other) {
        if (other == com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.getDefaultInstance()) return this;
        if (other.hasTelisScore()) {
          mergeTelisScore(other.getTelisScore());
        }
        if (other.hasReadaloudScore()) {
          mergeReadaloudScore(other.getReadaloudScore());
        }
        if (other.hasMetrics()) {
          mergeMetrics(other.getMetrics());
        }
        if (kpScoreBuilder_ == null) {
          if (!other.kpScore_.isEmpty()) {
            if (kpScore_.isEmpty()) {
              kpScore_ = other.kpScore_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureKpScoreIsMutable();
              kpScore_.addAll(other.kpScore_);
            }
            onChanged();
          }
        } else {
          if (!other.kpScore_.isEmpty()) {
            if (kpScoreBuilder_.isEmpty()) {
              kpScoreBuilder_.dispose();
              kpScoreBuilder_ = null;
              kpScore_ = other.kpScore_;
              bitField0_ = (bitField0_ & ~0x00000001);
              kpScoreBuilder_ = 
                com.liulishuo.relocate.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getKpScoreFieldBuilder() : null;
            } else {
              kpScoreBuilder_.addAllMessages(other.kpScore_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                input.readMessage(
                    getTelisScoreFieldBuilder().getBuilder(),
                    extensionRegistry);

                break;
              } // case 10
              case 18: {
                input.readMessage(
                    getReadaloudScoreFieldBuilder().getBuilder(),
                    extensionRegistry);

                break;
              } // case 18
              case 26: {
                input.readMessage(
                    getMetricsFieldBuilder().getBuilder(),
                    extensionRegistry);

                break;
              } // case 26
              case 34: {
                com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore m =
                    input.readMessage(
                        com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.parser(),
                        extensionRegistry);
                if (kpScoreBuilder_ == null) {
                  ensureKpScoreIsMutable();
                  kpScore_.add(m);
                } else {
                  kpScoreBuilder_.addMessage(m);
                }
                break;
              } // case 34
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }
      private int bitField0_;

      private com.liulishuo.algorithm.speech.TelisProto.Score telisScore_;
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.TelisProto.Score, com.liulishuo.algorithm.speech.TelisProto.Score.Builder, com.liulishuo.algorithm.speech.TelisProto.ScoreOrBuilder> telisScoreBuilder_;
      public boolean hasTelisScore() {
        return telisScoreBuilder_ != null || telisScore_ != null;
      }
      public com.liulishuo.algorithm.speech.TelisProto.Score getTelisScore() {
        if (telisScoreBuilder_ == null) {
          return telisScore_ == null ? com.liulishuo.algorithm.speech.TelisProto.Score.getDefaultInstance() : telisScore_;
        } else {
          return telisScoreBuilder_.getMessage();
        }
      }
      public Builder setTelisScore(com.liulishuo.algorithm.speech.TelisProto.Score value) {
        if (telisScoreBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          telisScore_ = value;
          onChanged();
        } else {
          telisScoreBuilder_.setMessage(value);
        }

        return this;
      }
      public Builder setTelisScore(
          com.liulishuo.algorithm.speech.TelisProto.Score.Builder builderForValue) {
        if (telisScoreBuilder_ == null) {
          telisScore_ = builderForValue.build();
          onChanged();
        } else {
          telisScoreBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      public Builder mergeTelisScore(com.liulishuo.algorithm.speech.TelisProto.Score value) {
        if (telisScoreBuilder_ == null) {
          if (telisScore_ != null) {
            telisScore_ =
              com.liulishuo.algorithm.speech.TelisProto.Score.newBuilder(telisScore_).mergeFrom(value).buildPartial();
          } else {
            telisScore_ = value;
          }
          onChanged();
        } else {
          telisScoreBuilder_.mergeFrom(value);
        }

        return this;
      }
      public Builder clearTelisScore() {
        if (telisScoreBuilder_ == null) {
          telisScore_ = null;
          onChanged();
        } else {
          telisScore_ = null;
          telisScoreBuilder_ = null;
        }

        return this;
      }
      public com.liulishuo.algorithm.speech.TelisProto.Score.Builder getTelisScoreBuilder() {
        
        onChanged();
        return getTelisScoreFieldBuilder().getBuilder();
      }
      public com.liulishuo.algorithm.speech.TelisProto.ScoreOrBuilder getTelisScoreOrBuilder() {
        if (telisScoreBuilder_ != null) {
          return telisScoreBuilder_.getMessageOrBuilder();
        } else {
          return telisScore_ == null ?
              com.liulishuo.algorithm.speech.TelisProto.Score.getDefaultInstance() : telisScore_;
        }
      }
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.TelisProto.Score, com.liulishuo.algorithm.speech.TelisProto.Score.Builder, com.liulishuo.algorithm.speech.TelisProto.ScoreOrBuilder> 
          getTelisScoreFieldBuilder() {
        if (telisScoreBuilder_ == null) {
          telisScoreBuilder_ = new com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
              com.liulishuo.algorithm.speech.TelisProto.Score, com.liulishuo.algorithm.speech.TelisProto.Score.Builder, com.liulishuo.algorithm.speech.TelisProto.ScoreOrBuilder>(
                  getTelisScore(),
                  getParentForChildren(),
                  isClean());
          telisScore_ = null;
        }
        return telisScoreBuilder_;
      }

      private com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore readaloudScore_;
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScoreOrBuilder> readaloudScoreBuilder_;
      public boolean hasReadaloudScore() {
        return readaloudScoreBuilder_ != null || readaloudScore_ != null;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore getReadaloudScore() {
        if (readaloudScoreBuilder_ == null) {
          return readaloudScore_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.getDefaultInstance() : readaloudScore_;
        } else {
          return readaloudScoreBuilder_.getMessage();
        }
      }
      public Builder setReadaloudScore(com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore value) {
        if (readaloudScoreBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          readaloudScore_ = value;
          onChanged();
        } else {
          readaloudScoreBuilder_.setMessage(value);
        }

        return this;
      }
      public Builder setReadaloudScore(
          com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.Builder builderForValue) {
        if (readaloudScoreBuilder_ == null) {
          readaloudScore_ = builderForValue.build();
          onChanged();
        } else {
          readaloudScoreBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      public Builder mergeReadaloudScore(com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore value) {
        if (readaloudScoreBuilder_ == null) {
          if (readaloudScore_ != null) {
            readaloudScore_ =
              com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.newBuilder(readaloudScore_).mergeFrom(value).buildPartial();
          } else {
            readaloudScore_ = value;
          }
          onChanged();
        } else {
          readaloudScoreBuilder_.mergeFrom(value);
        }

        return this;
      }
      public Builder clearReadaloudScore() {
        if (readaloudScoreBuilder_ == null) {
          readaloudScore_ = null;
          onChanged();
        } else {
          readaloudScore_ = null;
          readaloudScoreBuilder_ = null;
        }

        return this;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.Builder getReadaloudScoreBuilder() {
        
        onChanged();
        return getReadaloudScoreFieldBuilder().getBuilder();
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScoreOrBuilder getReadaloudScoreOrBuilder() {
        if (readaloudScoreBuilder_ != null) {
          return readaloudScoreBuilder_.getMessageOrBuilder();
        } else {
          return readaloudScore_ == null ?
              com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.getDefaultInstance() : readaloudScore_;
        }
      }
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScoreOrBuilder> 
          getReadaloudScoreFieldBuilder() {
        if (readaloudScoreBuilder_ == null) {
          readaloudScoreBuilder_ = new com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
              com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScoreOrBuilder>(
                  getReadaloudScore(),
                  getParentForChildren(),
                  isClean());
          readaloudScore_ = null;
        }
        return readaloudScoreBuilder_;
      }

      private com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics metrics_;
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.MetricsOrBuilder> metricsBuilder_;
      public boolean hasMetrics() {
        return metricsBuilder_ != null || metrics_ != null;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics getMetrics() {
        if (metricsBuilder_ == null) {
          return metrics_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.getDefaultInstance() : metrics_;
        } else {
          return metricsBuilder_.getMessage();
        }
      }
      public Builder setMetrics(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics value) {
        if (metricsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          metrics_ = value;
          onChanged();
        } else {
          metricsBuilder_.setMessage(value);
        }

        return this;
      }
      public Builder setMetrics(
          com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Builder builderForValue) {
        if (metricsBuilder_ == null) {
          metrics_ = builderForValue.build();
          onChanged();
        } else {
          metricsBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      public Builder mergeMetrics(com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics value) {
        if (metricsBuilder_ == null) {
          if (metrics_ != null) {
            metrics_ =
              com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.newBuilder(metrics_).mergeFrom(value).buildPartial();
          } else {
            metrics_ = value;
          }
          onChanged();
        } else {
          metricsBuilder_.mergeFrom(value);
        }

        return this;
      }
      public Builder clearMetrics() {
        if (metricsBuilder_ == null) {
          metrics_ = null;
          onChanged();
        } else {
          metrics_ = null;
          metricsBuilder_ = null;
        }

        return this;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Builder getMetricsBuilder() {
        
        onChanged();
        return getMetricsFieldBuilder().getBuilder();
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.MetricsOrBuilder getMetricsOrBuilder() {
        if (metricsBuilder_ != null) {
          return metricsBuilder_.getMessageOrBuilder();
        } else {
          return metrics_ == null ?
              com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.getDefaultInstance() : metrics_;
        }
      }
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.MetricsOrBuilder> 
          getMetricsFieldBuilder() {
        if (metricsBuilder_ == null) {
          metricsBuilder_ = new com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
              com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.Metrics.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult.MetricsOrBuilder>(
                  getMetrics(),
                  getParentForChildren(),
                  isClean());
          metrics_ = null;
        }
        return metricsBuilder_;
      }

      private java.util.List<com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore> kpScore_ =
        java.util.Collections.emptyList();
      private void ensureKpScoreIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          kpScore_ = new java.util.ArrayList<com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore>(kpScore_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScoreOrBuilder> kpScoreBuilder_;

      public java.util.List<com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore> getKpScoreList() {
        if (kpScoreBuilder_ == null) {
          return java.util.Collections.unmodifiableList(kpScore_);
        } else {
          return kpScoreBuilder_.getMessageList();
        }
      }
      public int getKpScoreCount() {
        if (kpScoreBuilder_ == null) {
          return kpScore_.size();
        } else {
          return kpScoreBuilder_.getCount();
        }
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore getKpScore(int index) {
        if (kpScoreBuilder_ == null) {
          return kpScore_.get(index);
        } else {
          return kpScoreBuilder_.getMessage(index);
        }
      }
      public Builder setKpScore(
          int index, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore value) {
        if (kpScoreBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKpScoreIsMutable();
          kpScore_.set(index, value);
          onChanged();
        } else {
          kpScoreBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setKpScore(
          int index, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Builder builderForValue) {
        if (kpScoreBuilder_ == null) {
          ensureKpScoreIsMutable();
          kpScore_.set(index, builderForValue.build());
          onChanged();
        } else {
          kpScoreBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addKpScore(com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore value) {
        if (kpScoreBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKpScoreIsMutable();
          kpScore_.add(value);
          onChanged();
        } else {
          kpScoreBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addKpScore(
          int index, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore value) {
        if (kpScoreBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKpScoreIsMutable();
          kpScore_.add(index, value);
          onChanged();
        } else {
          kpScoreBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addKpScore(
          com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Builder builderForValue) {
        if (kpScoreBuilder_ == null) {
          ensureKpScoreIsMutable();
          kpScore_.add(builderForValue.build());
          onChanged();
        } else {
          kpScoreBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addKpScore(
          int index, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Builder builderForValue) {
        if (kpScoreBuilder_ == null) {
          ensureKpScoreIsMutable();
          kpScore_.add(index, builderForValue.build());
          onChanged();
        } else {
          kpScoreBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllKpScore(
          java.lang.Iterable<? extends com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore> values) {
        if (kpScoreBuilder_ == null) {
          ensureKpScoreIsMutable();
          com.liulishuo.relocate.protobuf.AbstractMessageLite.Builder.addAll(
              values, kpScore_);
          onChanged();
        } else {
          kpScoreBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearKpScore() {
        if (kpScoreBuilder_ == null) {
          kpScore_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          kpScoreBuilder_.clear();
        }
        return this;
      }
      public Builder removeKpScore(int index) {
        if (kpScoreBuilder_ == null) {
          ensureKpScoreIsMutable();
          kpScore_.remove(index);
          onChanged();
        } else {
          kpScoreBuilder_.remove(index);
        }
        return this;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Builder getKpScoreBuilder(
          int index) {
        return getKpScoreFieldBuilder().getBuilder(index);
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScoreOrBuilder getKpScoreOrBuilder(
          int index) {
        if (kpScoreBuilder_ == null) {
          return kpScore_.get(index);  } else {
          return kpScoreBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScoreOrBuilder> 
           getKpScoreOrBuilderList() {
        if (kpScoreBuilder_ != null) {
          return kpScoreBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(kpScore_);
        }
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Builder addKpScoreBuilder() {
        return getKpScoreFieldBuilder().addBuilder(
            com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.getDefaultInstance());
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Builder addKpScoreBuilder(
          int index) {
        return getKpScoreFieldBuilder().addBuilder(
            index, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.getDefaultInstance());
      }
      public java.util.List<com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Builder> 
           getKpScoreBuilderList() {
        return getKpScoreFieldBuilder().getBuilderList();
      }
      private com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScoreOrBuilder> 
          getKpScoreFieldBuilder() {
        if (kpScoreBuilder_ == null) {
          kpScoreBuilder_ = new com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3<
              com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScoreOrBuilder>(
                  kpScore_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          kpScore_ = null;
        }
        return kpScoreBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    private static final com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult();
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.liulishuo.relocate.protobuf.Parser<AssessmentResult>
        PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<AssessmentResult>() {
      @java.lang.Override
      public AssessmentResult parsePartialFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.liulishuo.relocate.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static com.liulishuo.relocate.protobuf.Parser<AssessmentResult> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.relocate.protobuf.Parser<AssessmentResult> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public interface ReadaloudScoreOrBuilder extends
      com.liulishuo.relocate.protobuf.MessageOrBuilder {

    float getOverall();

    java.util.List<com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore> 
        getWordScoreList();
    com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore getWordScore(int index);
    int getWordScoreCount();
    java.util.List<? extends com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScoreOrBuilder> 
        getWordScoreOrBuilderList();
    com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScoreOrBuilder getWordScoreOrBuilder(
        int index);
  }
  public static final class ReadaloudScore extends
      com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
      ReadaloudScoreOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use ReadaloudScore.newBuilder() to construct.
    private ReadaloudScore(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private ReadaloudScore() {
      wordScore_ = java.util.Collections.emptyList();
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new ReadaloudScore();
    }

    @java.lang.Override
    public final com.liulishuo.relocate.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudScore_descriptor;
    }

    @java.lang.Override
    protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudScore_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.class, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.Builder.class);
    }

    public interface WordScoreOrBuilder extends
        com.liulishuo.relocate.protobuf.MessageOrBuilder {

      java.lang.String getWord();
      com.liulishuo.relocate.protobuf.ByteString
          getWordBytes();

      float getOverall();
    }
    public static final class WordScore extends
        com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
        WordScoreOrBuilder {
    private static final long serialVersionUID = 0L;
      // Use WordScore.newBuilder() to construct.
      private WordScore(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      private WordScore() {
        word_ = "";
      }

      @java.lang.Override
      @SuppressWarnings({"unused"})
      protected java.lang.Object newInstance(
          UnusedPrivateParameter unused) {
        return new WordScore();
      }

      @java.lang.Override
      public final com.liulishuo.relocate.protobuf.UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }
      public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudScore_WordScore_descriptor;
      }

      @java.lang.Override
      protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudScore_WordScore_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.class, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.Builder.class);
      }

      public static final int WORD_FIELD_NUMBER = 1;
      private volatile java.lang.Object word_;
      @java.lang.Override
      public java.lang.String getWord() {
        java.lang.Object ref = word_;
        if (ref instanceof java.lang.String) {
          return (java.lang.String) ref;
        } else {
          com.liulishuo.relocate.protobuf.ByteString bs = 
              (com.liulishuo.relocate.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          word_ = s;
          return s;
        }
      }
      @java.lang.Override
      public com.liulishuo.relocate.protobuf.ByteString
          getWordBytes() {
        java.lang.Object ref = word_;
        if (ref instanceof java.lang.String) {
          com.liulishuo.relocate.protobuf.ByteString b = 
              com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          word_ = b;
          return b;
        } else {
          return (com.liulishuo.relocate.protobuf.ByteString) ref;
        }
      }

      public static final int OVERALL_FIELD_NUMBER = 2;
      private float overall_;
      @java.lang.Override
      public float getOverall() {
        return overall_;
      }

      private byte memoizedIsInitialized = -1;
      @java.lang.Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      @java.lang.Override
      public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(word_)) {
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.writeString(output, 1, word_);
        }
        if (java.lang.Float.floatToRawIntBits(overall_) != 0) {
          output.writeFloat(2, overall_);
        }
        getUnknownFields().writeTo(output);
      }

      @java.lang.Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(word_)) {
          size += com.liulishuo.relocate.protobuf.GeneratedMessageV3.computeStringSize(1, word_);
        }
        if (java.lang.Float.floatToRawIntBits(overall_) != 0) {
          size += com.liulishuo.relocate.protobuf.CodedOutputStream
            .computeFloatSize(2, overall_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
      }

      @java.lang.Override
      public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore)) {
          return super.equals(obj);
        }
        com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore other = (com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore) obj;

        if (!getWord()
            .equals(other.getWord())) return false;
        if (java.lang.Float.floatToIntBits(getOverall())
            != java.lang.Float.floatToIntBits(
                other.getOverall())) return false;
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
      }

      @java.lang.Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + WORD_FIELD_NUMBER;
        hash = (53 * hash) + getWord().hashCode();
        hash = (37 * hash) + OVERALL_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getOverall());
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore parseFrom(
          java.nio.ByteBuffer data)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore parseFrom(
          java.nio.ByteBuffer data,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore parseFrom(
          com.liulishuo.relocate.protobuf.ByteString data)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore parseFrom(
          com.liulishuo.relocate.protobuf.ByteString data,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore parseFrom(byte[] data)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore parseFrom(
          byte[] data,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore parseFrom(
          java.io.InputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore parseDelimitedFrom(
          java.io.InputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore parseFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore parseFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      @java.lang.Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @java.lang.Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      public static final class Builder extends
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
          com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScoreOrBuilder {
        public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudScore_WordScore_descriptor;
        }

        @java.lang.Override
        protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudScore_WordScore_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.class, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.Builder.class);
        }

        // Construct using com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.newBuilder()
        private Builder() {

        }

        private Builder(
            com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
          super(parent);

        }
        @java.lang.Override
        public Builder clear() {
          super.clear();
          word_ = "";

          overall_ = 0F;

          return this;
        }

        @java.lang.Override
        public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudScore_WordScore_descriptor;
        }

        @java.lang.Override
        public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore getDefaultInstanceForType() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.getDefaultInstance();
        }

        @java.lang.Override
        public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore build() {
          com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @java.lang.Override
        public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore buildPartial() {
          com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore result = new com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore(this);
          result.word_ = word_;
          result.overall_ = overall_;
          onBuilt();
          return result;
        }

        @java.lang.Override
        public Builder clone() {
          return super.clone();
        }
        @java.lang.Override
        public Builder setField(
            com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
          return super.setField(field, value);
        }
        @java.lang.Override
        public Builder clearField(
            com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field) {
          return super.clearField(field);
        }
        @java.lang.Override
        public Builder clearOneof(
            com.liulishuo.relocate.protobuf.Descriptors.OneofDescriptor oneof) {
          return super.clearOneof(oneof);
        }
        @java.lang.Override
        public Builder setRepeatedField(
            com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
            int index, java.lang.Object value) {
          return super.setRepeatedField(field, index, value);
        }
        @java.lang.Override
        public Builder addRepeatedField(
            com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
          return super.addRepeatedField(field, value);
        }
        @java.lang.Override
        public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
          if (other instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore) {
            return mergeFrom((com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore other) {
          if (other == com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.getDefaultInstance()) return this;
          if (!other.getWord().isEmpty()) {
            word_ = other.word_;
            onChanged();
          }
          if (other.getOverall() != 0F) {
            setOverall(other.getOverall());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          onChanged();
          return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
          return true;
        }

        @java.lang.Override
        public Builder mergeFrom(
            com.liulishuo.relocate.protobuf.CodedInputStream input,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
          }
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10: {
                  word_ = input.readStringRequireUtf8();

                  break;
                } // case 10
                case 21: {
                  overall_ = input.readFloat();

                  break;
                } // case 21
                default: {
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; // was an endgroup tag
                  }
                  break;
                } // default:
              } // switch (tag)
            } // while (!done)
          } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
            throw e.unwrapIOException();
          } finally {
            onChanged();
          } // finally
          return this;
        }

        private java.lang.Object word_ = "";
        public java.lang.String getWord() {
          java.lang.Object ref = word_;
          if (!(ref instanceof java.lang.String)) {
            com.liulishuo.relocate.protobuf.ByteString bs =
                (com.liulishuo.relocate.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            word_ = s;
            return s;
          } else {
            return (java.lang.String) ref;
          }
        }
        public com.liulishuo.relocate.protobuf.ByteString
            getWordBytes() {
          java.lang.Object ref = word_;
          if (ref instanceof String) {
            com.liulishuo.relocate.protobuf.ByteString b = 
                com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                    (java.lang.String) ref);
            word_ = b;
            return b;
          } else {
            return (com.liulishuo.relocate.protobuf.ByteString) ref;
          }
        }
        public Builder setWord(
            java.lang.String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  
          word_ = value;
          onChanged();
          return this;
        }
        public Builder clearWord() {
          
          word_ = getDefaultInstance().getWord();
          onChanged();
          return this;
        }
        public Builder setWordBytes(
            com.liulishuo.relocate.protobuf.ByteString value) {
          if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
          
          word_ = value;
          onChanged();
          return this;
        }

        private float overall_ ;
        @java.lang.Override
        public float getOverall() {
          return overall_;
        }
        public Builder setOverall(float value) {
          
          overall_ = value;
          onChanged();
          return this;
        }
        public Builder clearOverall() {
          
          overall_ = 0F;
          onChanged();
          return this;
        }
        @java.lang.Override
        public final Builder setUnknownFields(
            final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
            final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }

      }

      private static final com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore();
      }

      public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static final com.liulishuo.relocate.protobuf.Parser<WordScore>
          PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<WordScore>() {
        @java.lang.Override
        public WordScore parsePartialFrom(
            com.liulishuo.relocate.protobuf.CodedInputStream input,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (com.liulishuo.relocate.protobuf.UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
          } catch (java.io.IOException e) {
            throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(e)
                .setUnfinishedMessage(builder.buildPartial());
          }
          return builder.buildPartial();
        }
      };

      public static com.liulishuo.relocate.protobuf.Parser<WordScore> parser() {
        return PARSER;
      }

      @java.lang.Override
      public com.liulishuo.relocate.protobuf.Parser<WordScore> getParserForType() {
        return PARSER;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

    public static final int OVERALL_FIELD_NUMBER = 1;
    private float overall_;
    @java.lang.Override
    public float getOverall() {
      return overall_;
    }

    public static final int WORD_SCORE_FIELD_NUMBER = 2;
    private java.util.List<com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore> wordScore_;
    @java.lang.Override
    public java.util.List<com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore> getWordScoreList() {
      return wordScore_;
    }
    @java.lang.Override
    public java.util.List<? extends com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScoreOrBuilder> 
        getWordScoreOrBuilderList() {
      return wordScore_;
    }
    @java.lang.Override
    public int getWordScoreCount() {
      return wordScore_.size();
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore getWordScore(int index) {
      return wordScore_.get(index);
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScoreOrBuilder getWordScoreOrBuilder(
        int index) {
      return wordScore_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (java.lang.Float.floatToRawIntBits(overall_) != 0) {
        output.writeFloat(1, overall_);
      }
      for (int i = 0; i < wordScore_.size(); i++) {
        output.writeMessage(2, wordScore_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (java.lang.Float.floatToRawIntBits(overall_) != 0) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeFloatSize(1, overall_);
      }
      for (int i = 0; i < wordScore_.size(); i++) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeMessageSize(2, wordScore_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore)) {
        return super.equals(obj);
      }
      com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore other = (com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore) obj;

      if (java.lang.Float.floatToIntBits(getOverall())
          != java.lang.Float.floatToIntBits(
              other.getOverall())) return false;
      if (!getWordScoreList()
          .equals(other.getWordScoreList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + OVERALL_FIELD_NUMBER;
      hash = (53 * hash) + java.lang.Float.floatToIntBits(
          getOverall());
      if (getWordScoreCount() > 0) {
        hash = (37 * hash) + WORD_SCORE_FIELD_NUMBER;
        hash = (53 * hash) + getWordScoreList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore parseFrom(
        java.nio.ByteBuffer data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore parseFrom(
        java.nio.ByteBuffer data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore parseFrom(byte[] data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore parseFrom(
        byte[] data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore parseFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore parseDelimitedFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScoreOrBuilder {
      public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudScore_descriptor;
      }

      @java.lang.Override
      protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudScore_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.class, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.Builder.class);
      }

      // Construct using com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.newBuilder()
      private Builder() {

      }

      private Builder(
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        overall_ = 0F;

        if (wordScoreBuilder_ == null) {
          wordScore_ = java.util.Collections.emptyList();
        } else {
          wordScore_ = null;
          wordScoreBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      @java.lang.Override
      public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_ReadaloudScore_descriptor;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore getDefaultInstanceForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.getDefaultInstance();
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore build() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore buildPartial() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore result = new com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore(this);
        int from_bitField0_ = bitField0_;
        result.overall_ = overall_;
        if (wordScoreBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            wordScore_ = java.util.Collections.unmodifiableList(wordScore_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.wordScore_ = wordScore_;
        } else {
          result.wordScore_ = wordScoreBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.liulishuo.relocate.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
        if (other instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore) {
          return mergeFrom((com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore other) {
        if (other == com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.getDefaultInstance()) return this;
        if (other.getOverall() != 0F) {
          setOverall(other.getOverall());
        }
        if (wordScoreBuilder_ == null) {
          if (!other.wordScore_.isEmpty()) {
            if (wordScore_.isEmpty()) {
              wordScore_ = other.wordScore_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureWordScoreIsMutable();
              wordScore_.addAll(other.wordScore_);
            }
            onChanged();
          }
        } else {
          if (!other.wordScore_.isEmpty()) {
            if (wordScoreBuilder_.isEmpty()) {
              wordScoreBuilder_.dispose();
              wordScoreBuilder_ = null;
              wordScore_ = other.wordScore_;
              bitField0_ = (bitField0_ & ~0x00000001);
              wordScoreBuilder_ = 
                com.liulishuo.relocate.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getWordScoreFieldBuilder() : null;
            } else {
              wordScoreBuilder_.addAllMessages(other.wordScore_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 13: {
                overall_ = input.readFloat();

                break;
              } // case 13
              case 18: {
                com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore m =
                    input.readMessage(
                        com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.parser(),
                        extensionRegistry);
                if (wordScoreBuilder_ == null) {
                  ensureWordScoreIsMutable();
                  wordScore_.add(m);
                } else {
                  wordScoreBuilder_.addMessage(m);
                }
                break;
              } // case 18
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }
      private int bitField0_;

      private float overall_ ;
      @java.lang.Override
      public float getOverall() {
        return overall_;
      }
      public Builder setOverall(float value) {
        
        overall_ = value;
        onChanged();
        return this;
      }
      public Builder clearOverall() {
        
        overall_ = 0F;
        onChanged();
        return this;
      }

      private java.util.List<com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore> wordScore_ =
        java.util.Collections.emptyList();
      private void ensureWordScoreIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          wordScore_ = new java.util.ArrayList<com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore>(wordScore_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScoreOrBuilder> wordScoreBuilder_;

      public java.util.List<com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore> getWordScoreList() {
        if (wordScoreBuilder_ == null) {
          return java.util.Collections.unmodifiableList(wordScore_);
        } else {
          return wordScoreBuilder_.getMessageList();
        }
      }
      public int getWordScoreCount() {
        if (wordScoreBuilder_ == null) {
          return wordScore_.size();
        } else {
          return wordScoreBuilder_.getCount();
        }
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore getWordScore(int index) {
        if (wordScoreBuilder_ == null) {
          return wordScore_.get(index);
        } else {
          return wordScoreBuilder_.getMessage(index);
        }
      }
      public Builder setWordScore(
          int index, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore value) {
        if (wordScoreBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureWordScoreIsMutable();
          wordScore_.set(index, value);
          onChanged();
        } else {
          wordScoreBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setWordScore(
          int index, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.Builder builderForValue) {
        if (wordScoreBuilder_ == null) {
          ensureWordScoreIsMutable();
          wordScore_.set(index, builderForValue.build());
          onChanged();
        } else {
          wordScoreBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addWordScore(com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore value) {
        if (wordScoreBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureWordScoreIsMutable();
          wordScore_.add(value);
          onChanged();
        } else {
          wordScoreBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addWordScore(
          int index, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore value) {
        if (wordScoreBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureWordScoreIsMutable();
          wordScore_.add(index, value);
          onChanged();
        } else {
          wordScoreBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addWordScore(
          com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.Builder builderForValue) {
        if (wordScoreBuilder_ == null) {
          ensureWordScoreIsMutable();
          wordScore_.add(builderForValue.build());
          onChanged();
        } else {
          wordScoreBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addWordScore(
          int index, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.Builder builderForValue) {
        if (wordScoreBuilder_ == null) {
          ensureWordScoreIsMutable();
          wordScore_.add(index, builderForValue.build());
          onChanged();
        } else {
          wordScoreBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllWordScore(
          java.lang.Iterable<? extends com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore> values) {
        if (wordScoreBuilder_ == null) {
          ensureWordScoreIsMutable();
          com.liulishuo.relocate.protobuf.AbstractMessageLite.Builder.addAll(
              values, wordScore_);
          onChanged();
        } else {
          wordScoreBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearWordScore() {
        if (wordScoreBuilder_ == null) {
          wordScore_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          wordScoreBuilder_.clear();
        }
        return this;
      }
      public Builder removeWordScore(int index) {
        if (wordScoreBuilder_ == null) {
          ensureWordScoreIsMutable();
          wordScore_.remove(index);
          onChanged();
        } else {
          wordScoreBuilder_.remove(index);
        }
        return this;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.Builder getWordScoreBuilder(
          int index) {
        return getWordScoreFieldBuilder().getBuilder(index);
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScoreOrBuilder getWordScoreOrBuilder(
          int index) {
        if (wordScoreBuilder_ == null) {
          return wordScore_.get(index);  } else {
          return wordScoreBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScoreOrBuilder> 
           getWordScoreOrBuilderList() {
        if (wordScoreBuilder_ != null) {
          return wordScoreBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(wordScore_);
        }
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.Builder addWordScoreBuilder() {
        return getWordScoreFieldBuilder().addBuilder(
            com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.getDefaultInstance());
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.Builder addWordScoreBuilder(
          int index) {
        return getWordScoreFieldBuilder().addBuilder(
            index, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.getDefaultInstance());
      }
      public java.util.List<com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.Builder> 
           getWordScoreBuilderList() {
        return getWordScoreFieldBuilder().getBuilderList();
      }
      private com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScoreOrBuilder> 
          getWordScoreFieldBuilder() {
        if (wordScoreBuilder_ == null) {
          wordScoreBuilder_ = new com.liulishuo.relocate.protobuf.RepeatedFieldBuilderV3<
              com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScore.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore.WordScoreOrBuilder>(
                  wordScore_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          wordScore_ = null;
        }
        return wordScoreBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    private static final com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore();
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.liulishuo.relocate.protobuf.Parser<ReadaloudScore>
        PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<ReadaloudScore>() {
      @java.lang.Override
      public ReadaloudScore parsePartialFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.liulishuo.relocate.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static com.liulishuo.relocate.protobuf.Parser<ReadaloudScore> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.relocate.protobuf.Parser<ReadaloudScore> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.ReadaloudScore getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public interface KPNodeScoreOrBuilder extends
      com.liulishuo.relocate.protobuf.MessageOrBuilder {

    java.lang.String getNodeId();
    com.liulishuo.relocate.protobuf.ByteString
        getNodeIdBytes();

    int getNodeScore();

    boolean hasByteRange();
    com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range getByteRange();
    com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder getByteRangeOrBuilder();

    int getCorrectnessValue();
    com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Correctness getCorrectness();

    boolean hasTokenRange();
    com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range getTokenRange();
    com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder getTokenRangeOrBuilder();
  }
  public static final class KPNodeScore extends
      com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
      KPNodeScoreOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use KPNodeScore.newBuilder() to construct.
    private KPNodeScore(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private KPNodeScore() {
      nodeId_ = "";
      correctness_ = 0;
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new KPNodeScore();
    }

    @java.lang.Override
    public final com.liulishuo.relocate.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_KPNodeScore_descriptor;
    }

    @java.lang.Override
    protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_KPNodeScore_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.class, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Builder.class);
    }

    public enum Correctness
        implements com.liulishuo.relocate.protobuf.ProtocolMessageEnum {
      UNKNOWN(0),
      CORRECT(1),
      INCORRECT(2),
      UNRECOGNIZED(-1),
      ;

      public static final int UNKNOWN_VALUE = 0;
      public static final int CORRECT_VALUE = 1;
      public static final int INCORRECT_VALUE = 2;

      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      @java.lang.Deprecated
      public static Correctness valueOf(int value) {
        return forNumber(value);
      }

      public static Correctness forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return CORRECT;
          case 2: return INCORRECT;
          default: return null;
        }
      }

      public static com.liulishuo.relocate.protobuf.Internal.EnumLiteMap<Correctness>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.liulishuo.relocate.protobuf.Internal.EnumLiteMap<
          Correctness> internalValueMap =
            new com.liulishuo.relocate.protobuf.Internal.EnumLiteMap<Correctness>() {
              public Correctness findValueByNumber(int number) {
                return Correctness.forNumber(number);
              }
            };

      public final com.liulishuo.relocate.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalStateException(
              "Can't get the descriptor of an unrecognized enum value.");
        }
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.liulishuo.relocate.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.liulishuo.relocate.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.getDescriptor().getEnumTypes().get(0);
      }

      private static final Correctness[] VALUES = values();

      public static Correctness valueOf(
          com.liulishuo.relocate.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      private final int value;

      private Correctness(int value) {
        this.value = value;
      }

    }

    public interface RangeOrBuilder extends
        com.liulishuo.relocate.protobuf.MessageOrBuilder {

      int getBegin();

      int getEnd();
    }
    public static final class Range extends
        com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
        RangeOrBuilder {
    private static final long serialVersionUID = 0L;
      // Use Range.newBuilder() to construct.
      private Range(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      private Range() {
      }

      @java.lang.Override
      @SuppressWarnings({"unused"})
      protected java.lang.Object newInstance(
          UnusedPrivateParameter unused) {
        return new Range();
      }

      @java.lang.Override
      public final com.liulishuo.relocate.protobuf.UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }
      public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_KPNodeScore_Range_descriptor;
      }

      @java.lang.Override
      protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_KPNodeScore_Range_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.class, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.Builder.class);
      }

      public static final int BEGIN_FIELD_NUMBER = 1;
      private int begin_;
      @java.lang.Override
      public int getBegin() {
        return begin_;
      }

      public static final int END_FIELD_NUMBER = 2;
      private int end_;
      @java.lang.Override
      public int getEnd() {
        return end_;
      }

      private byte memoizedIsInitialized = -1;
      @java.lang.Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      @java.lang.Override
      public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (begin_ != 0) {
          output.writeInt32(1, begin_);
        }
        if (end_ != 0) {
          output.writeInt32(2, end_);
        }
        getUnknownFields().writeTo(output);
      }

      @java.lang.Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (begin_ != 0) {
          size += com.liulishuo.relocate.protobuf.CodedOutputStream
            .computeInt32Size(1, begin_);
        }
        if (end_ != 0) {
          size += com.liulishuo.relocate.protobuf.CodedOutputStream
            .computeInt32Size(2, end_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
      }

      @java.lang.Override
      public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range)) {
          return super.equals(obj);
        }
        com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range other = (com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range) obj;

        if (getBegin()
            != other.getBegin()) return false;
        if (getEnd()
            != other.getEnd()) return false;
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
      }

      @java.lang.Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + BEGIN_FIELD_NUMBER;
        hash = (53 * hash) + getBegin();
        hash = (37 * hash) + END_FIELD_NUMBER;
        hash = (53 * hash) + getEnd();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range parseFrom(
          java.nio.ByteBuffer data)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range parseFrom(
          java.nio.ByteBuffer data,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range parseFrom(
          com.liulishuo.relocate.protobuf.ByteString data)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range parseFrom(
          com.liulishuo.relocate.protobuf.ByteString data,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range parseFrom(byte[] data)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range parseFrom(
          byte[] data,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range parseFrom(
          java.io.InputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range parseDelimitedFrom(
          java.io.InputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range parseFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range parseFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.liulishuo.relocate.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      @java.lang.Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @java.lang.Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      public static final class Builder extends
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
          com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder {
        public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_KPNodeScore_Range_descriptor;
        }

        @java.lang.Override
        protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_KPNodeScore_Range_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.class, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.Builder.class);
        }

        // Construct using com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.newBuilder()
        private Builder() {

        }

        private Builder(
            com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
          super(parent);

        }
        @java.lang.Override
        public Builder clear() {
          super.clear();
          begin_ = 0;

          end_ = 0;

          return this;
        }

        @java.lang.Override
        public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_KPNodeScore_Range_descriptor;
        }

        @java.lang.Override
        public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range getDefaultInstanceForType() {
          return com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.getDefaultInstance();
        }

        @java.lang.Override
        public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range build() {
          com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @java.lang.Override
        public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range buildPartial() {
          com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range result = new com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range(this);
          result.begin_ = begin_;
          result.end_ = end_;
          onBuilt();
          return result;
        }

        @java.lang.Override
        public Builder clone() {
          return super.clone();
        }
        @java.lang.Override
        public Builder setField(
            com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
          return super.setField(field, value);
        }
        @java.lang.Override
        public Builder clearField(
            com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field) {
          return super.clearField(field);
        }
        @java.lang.Override
        public Builder clearOneof(
            com.liulishuo.relocate.protobuf.Descriptors.OneofDescriptor oneof) {
          return super.clearOneof(oneof);
        }
        @java.lang.Override
        public Builder setRepeatedField(
            com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
            int index, java.lang.Object value) {
          return super.setRepeatedField(field, index, value);
        }
        @java.lang.Override
        public Builder addRepeatedField(
            com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
          return super.addRepeatedField(field, value);
        }
        @java.lang.Override
        public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
          if (other instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range) {
            return mergeFrom((com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range other) {
          if (other == com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.getDefaultInstance()) return this;
          if (other.getBegin() != 0) {
            setBegin(other.getBegin());
          }
          if (other.getEnd() != 0) {
            setEnd(other.getEnd());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          onChanged();
          return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
          return true;
        }

        @java.lang.Override
        public Builder mergeFrom(
            com.liulishuo.relocate.protobuf.CodedInputStream input,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          if (extensionRegistry == null) {
            throw new java.lang.NullPointerException();
          }
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  begin_ = input.readInt32();

                  break;
                } // case 8
                case 16: {
                  end_ = input.readInt32();

                  break;
                } // case 16
                default: {
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; // was an endgroup tag
                  }
                  break;
                } // default:
              } // switch (tag)
            } // while (!done)
          } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
            throw e.unwrapIOException();
          } finally {
            onChanged();
          } // finally
          return this;
        }

        private int begin_ ;
        @java.lang.Override
        public int getBegin() {
          return begin_;
        }
        public Builder setBegin(int value) {
          
          begin_ = value;
          onChanged();
          return this;
        }
        public Builder clearBegin() {
          
          begin_ = 0;
          onChanged();
          return this;
        }

        private int end_ ;
        @java.lang.Override
        public int getEnd() {
          return end_;
        }
        public Builder setEnd(int value) {
          
          end_ = value;
          onChanged();
          return this;
        }
        public Builder clearEnd() {
          
          end_ = 0;
          onChanged();
          return this;
        }
        @java.lang.Override
        public final Builder setUnknownFields(
            final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
            final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }

      }

      private static final com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range();
      }

      public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static final com.liulishuo.relocate.protobuf.Parser<Range>
          PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<Range>() {
        @java.lang.Override
        public Range parsePartialFrom(
            com.liulishuo.relocate.protobuf.CodedInputStream input,
            com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (com.liulishuo.relocate.protobuf.UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
          } catch (java.io.IOException e) {
            throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(e)
                .setUnfinishedMessage(builder.buildPartial());
          }
          return builder.buildPartial();
        }
      };

      public static com.liulishuo.relocate.protobuf.Parser<Range> parser() {
        return PARSER;
      }

      @java.lang.Override
      public com.liulishuo.relocate.protobuf.Parser<Range> getParserForType() {
        return PARSER;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

    public static final int NODE_ID_FIELD_NUMBER = 1;
    private volatile java.lang.Object nodeId_;
    @java.lang.Override
    public java.lang.String getNodeId() {
      java.lang.Object ref = nodeId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.liulishuo.relocate.protobuf.ByteString bs = 
            (com.liulishuo.relocate.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        nodeId_ = s;
        return s;
      }
    }
    @java.lang.Override
    public com.liulishuo.relocate.protobuf.ByteString
        getNodeIdBytes() {
      java.lang.Object ref = nodeId_;
      if (ref instanceof java.lang.String) {
        com.liulishuo.relocate.protobuf.ByteString b = 
            com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        nodeId_ = b;
        return b;
      } else {
        return (com.liulishuo.relocate.protobuf.ByteString) ref;
      }
    }

    public static final int NODE_SCORE_FIELD_NUMBER = 2;
    private int nodeScore_;
    @java.lang.Override
    public int getNodeScore() {
      return nodeScore_;
    }

    public static final int BYTE_RANGE_FIELD_NUMBER = 3;
    private com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range byteRange_;
    @java.lang.Override
    public boolean hasByteRange() {
      return byteRange_ != null;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range getByteRange() {
      return byteRange_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.getDefaultInstance() : byteRange_;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder getByteRangeOrBuilder() {
      return getByteRange();
    }

    public static final int CORRECTNESS_FIELD_NUMBER = 4;
    private int correctness_;
    @java.lang.Override public int getCorrectnessValue() {
      return correctness_;
    }
    @java.lang.Override public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Correctness getCorrectness() {
      @SuppressWarnings("deprecation")
      com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Correctness result = com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Correctness.valueOf(correctness_);
      return result == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Correctness.UNRECOGNIZED : result;
    }

    public static final int TOKEN_RANGE_FIELD_NUMBER = 5;
    private com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range tokenRange_;
    @java.lang.Override
    public boolean hasTokenRange() {
      return tokenRange_ != null;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range getTokenRange() {
      return tokenRange_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.getDefaultInstance() : tokenRange_;
    }
    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder getTokenRangeOrBuilder() {
      return getTokenRange();
    }

    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(nodeId_)) {
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.writeString(output, 1, nodeId_);
      }
      if (nodeScore_ != 0) {
        output.writeInt32(2, nodeScore_);
      }
      if (byteRange_ != null) {
        output.writeMessage(3, getByteRange());
      }
      if (correctness_ != com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Correctness.UNKNOWN.getNumber()) {
        output.writeEnum(4, correctness_);
      }
      if (tokenRange_ != null) {
        output.writeMessage(5, getTokenRange());
      }
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!com.liulishuo.relocate.protobuf.GeneratedMessageV3.isStringEmpty(nodeId_)) {
        size += com.liulishuo.relocate.protobuf.GeneratedMessageV3.computeStringSize(1, nodeId_);
      }
      if (nodeScore_ != 0) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeInt32Size(2, nodeScore_);
      }
      if (byteRange_ != null) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeMessageSize(3, getByteRange());
      }
      if (correctness_ != com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Correctness.UNKNOWN.getNumber()) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeEnumSize(4, correctness_);
      }
      if (tokenRange_ != null) {
        size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeMessageSize(5, getTokenRange());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore)) {
        return super.equals(obj);
      }
      com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore other = (com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore) obj;

      if (!getNodeId()
          .equals(other.getNodeId())) return false;
      if (getNodeScore()
          != other.getNodeScore()) return false;
      if (hasByteRange() != other.hasByteRange()) return false;
      if (hasByteRange()) {
        if (!getByteRange()
            .equals(other.getByteRange())) return false;
      }
      if (correctness_ != other.correctness_) return false;
      if (hasTokenRange() != other.hasTokenRange()) return false;
      if (hasTokenRange()) {
        if (!getTokenRange()
            .equals(other.getTokenRange())) return false;
      }
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + NODE_ID_FIELD_NUMBER;
      hash = (53 * hash) + getNodeId().hashCode();
      hash = (37 * hash) + NODE_SCORE_FIELD_NUMBER;
      hash = (53 * hash) + getNodeScore();
      if (hasByteRange()) {
        hash = (37 * hash) + BYTE_RANGE_FIELD_NUMBER;
        hash = (53 * hash) + getByteRange().hashCode();
      }
      hash = (37 * hash) + CORRECTNESS_FIELD_NUMBER;
      hash = (53 * hash) + correctness_;
      if (hasTokenRange()) {
        hash = (37 * hash) + TOKEN_RANGE_FIELD_NUMBER;
        hash = (53 * hash) + getTokenRange().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore parseFrom(
        java.nio.ByteBuffer data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore parseFrom(
        java.nio.ByteBuffer data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore parseFrom(byte[] data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore parseFrom(
        byte[] data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore parseFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore parseDelimitedFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScoreOrBuilder {
      public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_KPNodeScore_descriptor;
      }

      @java.lang.Override
      protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_KPNodeScore_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.class, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Builder.class);
      }

      // Construct using com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.newBuilder()
      private Builder() {

      }

      private Builder(
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        nodeId_ = "";

        nodeScore_ = 0;

        if (byteRangeBuilder_ == null) {
          byteRange_ = null;
        } else {
          byteRange_ = null;
          byteRangeBuilder_ = null;
        }
        correctness_ = 0;

        if (tokenRangeBuilder_ == null) {
          tokenRange_ = null;
        } else {
          tokenRange_ = null;
          tokenRangeBuilder_ = null;
        }
        return this;
      }

      @java.lang.Override
      public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.internal_static_speech_KPNodeScore_descriptor;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore getDefaultInstanceForType() {
        return com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.getDefaultInstance();
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore build() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore buildPartial() {
        com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore result = new com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore(this);
        result.nodeId_ = nodeId_;
        result.nodeScore_ = nodeScore_;
        if (byteRangeBuilder_ == null) {
          result.byteRange_ = byteRange_;
        } else {
          result.byteRange_ = byteRangeBuilder_.build();
        }
        result.correctness_ = correctness_;
        if (tokenRangeBuilder_ == null) {
          result.tokenRange_ = tokenRange_;
        } else {
          result.tokenRange_ = tokenRangeBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.liulishuo.relocate.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.liulishuo.relocate.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
        if (other instanceof com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore) {
          return mergeFrom((com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore other) {
        if (other == com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.getDefaultInstance()) return this;
        if (!other.getNodeId().isEmpty()) {
          nodeId_ = other.nodeId_;
          onChanged();
        }
        if (other.getNodeScore() != 0) {
          setNodeScore(other.getNodeScore());
        }
        if (other.hasByteRange()) {
          mergeByteRange(other.getByteRange());
        }
        if (other.correctness_ != 0) {
          setCorrectnessValue(other.getCorrectnessValue());
        }
        if (other.hasTokenRange()) {
          mergeTokenRange(other.getTokenRange());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                nodeId_ = input.readStringRequireUtf8();

                break;
              } // case 10
              case 16: {
                nodeScore_ = input.readInt32();

                break;
              } // case 16
              case 26: {
                input.readMessage(
                    getByteRangeFieldBuilder().getBuilder(),
                    extensionRegistry);

                break;
              } // case 26
              case 32: {
                correctness_ = input.readEnum();

                break;
              } // case 32
              case 42: {
                input.readMessage(
                    getTokenRangeFieldBuilder().getBuilder(),
                    extensionRegistry);

                break;
              } // case 42
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } // finally
        return this;
      }

      private java.lang.Object nodeId_ = "";
      public java.lang.String getNodeId() {
        java.lang.Object ref = nodeId_;
        if (!(ref instanceof java.lang.String)) {
          com.liulishuo.relocate.protobuf.ByteString bs =
              (com.liulishuo.relocate.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          nodeId_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.liulishuo.relocate.protobuf.ByteString
          getNodeIdBytes() {
        java.lang.Object ref = nodeId_;
        if (ref instanceof String) {
          com.liulishuo.relocate.protobuf.ByteString b = 
              com.liulishuo.relocate.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          nodeId_ = b;
          return b;
        } else {
          return (com.liulishuo.relocate.protobuf.ByteString) ref;
        }
      }
      public Builder setNodeId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        nodeId_ = value;
        onChanged();
        return this;
      }
      public Builder clearNodeId() {
        
        nodeId_ = getDefaultInstance().getNodeId();
        onChanged();
        return this;
      }
      public Builder setNodeIdBytes(
          com.liulishuo.relocate.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        nodeId_ = value;
        onChanged();
        return this;
      }

      private int nodeScore_ ;
      @java.lang.Override
      public int getNodeScore() {
        return nodeScore_;
      }
      public Builder setNodeScore(int value) {
        
        nodeScore_ = value;
        onChanged();
        return this;
      }
      public Builder clearNodeScore() {
        
        nodeScore_ = 0;
        onChanged();
        return this;
      }

      private com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range byteRange_;
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder> byteRangeBuilder_;
      public boolean hasByteRange() {
        return byteRangeBuilder_ != null || byteRange_ != null;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range getByteRange() {
        if (byteRangeBuilder_ == null) {
          return byteRange_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.getDefaultInstance() : byteRange_;
        } else {
          return byteRangeBuilder_.getMessage();
        }
      }
      public Builder setByteRange(com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range value) {
        if (byteRangeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          byteRange_ = value;
          onChanged();
        } else {
          byteRangeBuilder_.setMessage(value);
        }

        return this;
      }
      public Builder setByteRange(
          com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.Builder builderForValue) {
        if (byteRangeBuilder_ == null) {
          byteRange_ = builderForValue.build();
          onChanged();
        } else {
          byteRangeBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      public Builder mergeByteRange(com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range value) {
        if (byteRangeBuilder_ == null) {
          if (byteRange_ != null) {
            byteRange_ =
              com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.newBuilder(byteRange_).mergeFrom(value).buildPartial();
          } else {
            byteRange_ = value;
          }
          onChanged();
        } else {
          byteRangeBuilder_.mergeFrom(value);
        }

        return this;
      }
      public Builder clearByteRange() {
        if (byteRangeBuilder_ == null) {
          byteRange_ = null;
          onChanged();
        } else {
          byteRange_ = null;
          byteRangeBuilder_ = null;
        }

        return this;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.Builder getByteRangeBuilder() {
        
        onChanged();
        return getByteRangeFieldBuilder().getBuilder();
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder getByteRangeOrBuilder() {
        if (byteRangeBuilder_ != null) {
          return byteRangeBuilder_.getMessageOrBuilder();
        } else {
          return byteRange_ == null ?
              com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.getDefaultInstance() : byteRange_;
        }
      }
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder> 
          getByteRangeFieldBuilder() {
        if (byteRangeBuilder_ == null) {
          byteRangeBuilder_ = new com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
              com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder>(
                  getByteRange(),
                  getParentForChildren(),
                  isClean());
          byteRange_ = null;
        }
        return byteRangeBuilder_;
      }

      private int correctness_ = 0;
      @java.lang.Override public int getCorrectnessValue() {
        return correctness_;
      }
      public Builder setCorrectnessValue(int value) {
        
        correctness_ = value;
        onChanged();
        return this;
      }
      @java.lang.Override
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Correctness getCorrectness() {
        @SuppressWarnings("deprecation")
        com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Correctness result = com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Correctness.valueOf(correctness_);
        return result == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Correctness.UNRECOGNIZED : result;
      }
      public Builder setCorrectness(com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Correctness value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        correctness_ = value.getNumber();
        onChanged();
        return this;
      }
      public Builder clearCorrectness() {
        
        correctness_ = 0;
        onChanged();
        return this;
      }

      private com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range tokenRange_;
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder> tokenRangeBuilder_;
      public boolean hasTokenRange() {
        return tokenRangeBuilder_ != null || tokenRange_ != null;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range getTokenRange() {
        if (tokenRangeBuilder_ == null) {
          return tokenRange_ == null ? com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.getDefaultInstance() : tokenRange_;
        } else {
          return tokenRangeBuilder_.getMessage();
        }
      }
      public Builder setTokenRange(com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range value) {
        if (tokenRangeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          tokenRange_ = value;
          onChanged();
        } else {
          tokenRangeBuilder_.setMessage(value);
        }

        return this;
      }
      public Builder setTokenRange(
          com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.Builder builderForValue) {
        if (tokenRangeBuilder_ == null) {
          tokenRange_ = builderForValue.build();
          onChanged();
        } else {
          tokenRangeBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      public Builder mergeTokenRange(com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range value) {
        if (tokenRangeBuilder_ == null) {
          if (tokenRange_ != null) {
            tokenRange_ =
              com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.newBuilder(tokenRange_).mergeFrom(value).buildPartial();
          } else {
            tokenRange_ = value;
          }
          onChanged();
        } else {
          tokenRangeBuilder_.mergeFrom(value);
        }

        return this;
      }
      public Builder clearTokenRange() {
        if (tokenRangeBuilder_ == null) {
          tokenRange_ = null;
          onChanged();
        } else {
          tokenRange_ = null;
          tokenRangeBuilder_ = null;
        }

        return this;
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.Builder getTokenRangeBuilder() {
        
        onChanged();
        return getTokenRangeFieldBuilder().getBuilder();
      }
      public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder getTokenRangeOrBuilder() {
        if (tokenRangeBuilder_ != null) {
          return tokenRangeBuilder_.getMessageOrBuilder();
        } else {
          return tokenRange_ == null ?
              com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.getDefaultInstance() : tokenRange_;
        }
      }
      private com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
          com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder> 
          getTokenRangeFieldBuilder() {
        if (tokenRangeBuilder_ == null) {
          tokenRangeBuilder_ = new com.liulishuo.relocate.protobuf.SingleFieldBuilderV3<
              com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.Range.Builder, com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore.RangeOrBuilder>(
                  getTokenRange(),
                  getParentForChildren(),
                  isClean());
          tokenRange_ = null;
        }
        return tokenRangeBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.liulishuo.relocate.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    private static final com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore();
    }

    public static com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.liulishuo.relocate.protobuf.Parser<KPNodeScore>
        PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<KPNodeScore>() {
      @java.lang.Override
      public KPNodeScore parsePartialFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.liulishuo.relocate.protobuf.UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static com.liulishuo.relocate.protobuf.Parser<KPNodeScore> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.relocate.protobuf.Parser<KPNodeScore> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.algorithm.speech.SpeechScorerProto.KPNodeScore getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_speech_AssessmentMeta_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_speech_AssessmentMeta_fieldAccessorTable;
  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_speech_ReadaloudMeta_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_speech_ReadaloudMeta_fieldAccessorTable;
  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_speech_ChooseAndReadMeta_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_speech_ChooseAndReadMeta_fieldAccessorTable;
  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_speech_DictResource_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_speech_DictResource_fieldAccessorTable;
  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_speech_EndpointOptions_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_speech_EndpointOptions_fieldAccessorTable;
  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_speech_AssessmentResult_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_speech_AssessmentResult_fieldAccessorTable;
  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_speech_AssessmentResult_Metrics_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_speech_AssessmentResult_Metrics_fieldAccessorTable;
  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_speech_AssessmentResult_Metrics_Stats_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_speech_AssessmentResult_Metrics_Stats_fieldAccessorTable;
  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_speech_ReadaloudScore_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_speech_ReadaloudScore_fieldAccessorTable;
  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_speech_ReadaloudScore_WordScore_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_speech_ReadaloudScore_WordScore_fieldAccessorTable;
  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_speech_KPNodeScore_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_speech_KPNodeScore_fieldAccessorTable;
  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_speech_KPNodeScore_Range_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_speech_KPNodeScore_Range_fieldAccessorTable;

  public static com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\023speech_scorer.proto\022\006speech\032\013telis.pro" +
      "to\"\361\003\n\016AssessmentMeta\0226\n\013scorer_type\030\001 \001" +
      "(\0162!.speech.AssessmentMeta.ScorerType\022\020\n" +
      "\010ref_text\030\002 \001(\t\022\014\n\004text\030\003 \001(\t\022\014\n\004data\030\004 " +
      "\001(\014\022\024\n\014dialog_model\030\005 \001(\014\022#\n\004dict\030\006 \001(\0132" +
      "\025.speech.ReadaloudMeta\022\024\n\014encrypt_dict\030\007" +
      " \001(\t\022&\n\010dict_res\030\010 \001(\0132\024.speech.DictReso" +
      "urce\0227\n\024choose_and_read_meta\030\t \001(\0132\031.spe" +
      "ech.ChooseAndReadMeta\"\306\001\n\nScorerType\022\013\n\007" +
      "INVALID\020\000\022\r\n\tREADALOUD\020\001\022\026\n\022SENTENCE_WOR" +
      "D_HUNT\020\003\022\030\n\024PARAGRAPH_COMPLETION\020\005\022\027\n\023SE" +
      "NTENCE_COMPLETION\020\010\022\023\n\017CHOOSE_AND_READ\020\n" +
      "\022\025\n\021SEQUENCE_AND_READ\020\013\022\017\n\013TRANSLATION\020\016" +
      "\022\024\n\020ERROR_CORRECTION\020\017\"`\n\rReadaloudMeta\022" +
      "(\n\004kind\030\001 \001(\0162\032.speech.ReadaloudMeta.Kin" +
      "d\"%\n\004Kind\022\013\n\007GENERAL\020\000\022\020\n\014PROFESSIONAL\020\001" +
      "\")\n\021ChooseAndReadMeta\022\024\n\014choice_index\030\001 " +
      "\001(\005\"\034\n\014DictResource\022\014\n\004text\030\001 \003(\t\"S\n\017End" +
      "pointOptions\022 \n\030begin_silence_in_seconds" +
      "\030\001 \001(\002\022\036\n\026end_silence_in_seconds\030\002 \001(\002\"\367" +
      "\002\n\020AssessmentResult\022!\n\013telis_score\030\001 \001(\013" +
      "2\014.telis.Score\022/\n\017readaloud_score\030\002 \001(\0132" +
      "\026.speech.ReadaloudScore\0221\n\007metrics\030\003 \001(\013" +
      "2 .speech.AssessmentResult.Metrics\022%\n\010kp" +
      "_score\030\004 \003(\0132\023.speech.KPNodeScore\032\264\001\n\007Me" +
      "trics\022\026\n\016engine_version\030\001 \001(\t\022\023\n\013res_ver" +
      "sion\030\002 \001(\t\0225\n\005stats\030\003 \001(\0132&.speech.Asses" +
      "smentResult.Metrics.Stats\032E\n\005Stats\022\031\n\021au" +
      "dio_length_msec\030\001 \001(\002\022\024\n\014latency_msec\030\002 " +
      "\001(\002\022\013\n\003rtf\030\003 \001(\002\"\203\001\n\016ReadaloudScore\022\017\n\007o" +
      "verall\030\001 \001(\002\0224\n\nword_score\030\002 \003(\0132 .speec" +
      "h.ReadaloudScore.WordScore\032*\n\tWordScore\022" +
      "\014\n\004word\030\001 \001(\t\022\017\n\007overall\030\002 \001(\002\"\244\002\n\013KPNod" +
      "eScore\022\017\n\007node_id\030\001 \001(\t\022\022\n\nnode_score\030\002 " +
      "\001(\005\022-\n\nbyte_range\030\003 \001(\0132\031.speech.KPNodeS" +
      "core.Range\0224\n\013correctness\030\004 \001(\0162\037.speech" +
      ".KPNodeScore.Correctness\022.\n\013token_range\030" +
      "\005 \001(\0132\031.speech.KPNodeScore.Range\032#\n\005Rang" +
      "e\022\r\n\005begin\030\001 \001(\005\022\013\n\003end\030\002 \001(\005\"6\n\013Correct" +
      "ness\022\013\n\007UNKNOWN\020\000\022\013\n\007CORRECT\020\001\022\r\n\tINCORR" +
      "ECT\020\002B3\n\036com.liulishuo.algorithm.speechB" +
      "\021SpeechScorerProtob\006proto3"
    };
    descriptor = com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor[] {
          com.liulishuo.algorithm.speech.TelisProto.getDescriptor(),
        });
    internal_static_speech_AssessmentMeta_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_speech_AssessmentMeta_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_speech_AssessmentMeta_descriptor,
        new java.lang.String[] { "ScorerType", "RefText", "Text", "Data", "DialogModel", "Dict", "EncryptDict", "DictRes", "ChooseAndReadMeta", });
    internal_static_speech_ReadaloudMeta_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_speech_ReadaloudMeta_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_speech_ReadaloudMeta_descriptor,
        new java.lang.String[] { "Kind", });
    internal_static_speech_ChooseAndReadMeta_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_speech_ChooseAndReadMeta_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_speech_ChooseAndReadMeta_descriptor,
        new java.lang.String[] { "ChoiceIndex", });
    internal_static_speech_DictResource_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_speech_DictResource_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_speech_DictResource_descriptor,
        new java.lang.String[] { "Text", });
    internal_static_speech_EndpointOptions_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_speech_EndpointOptions_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_speech_EndpointOptions_descriptor,
        new java.lang.String[] { "BeginSilenceInSeconds", "EndSilenceInSeconds", });
    internal_static_speech_AssessmentResult_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_speech_AssessmentResult_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_speech_AssessmentResult_descriptor,
        new java.lang.String[] { "TelisScore", "ReadaloudScore", "Metrics", "KpScore", });
    internal_static_speech_AssessmentResult_Metrics_descriptor =
      internal_static_speech_AssessmentResult_descriptor.getNestedTypes().get(0);
    internal_static_speech_AssessmentResult_Metrics_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_speech_AssessmentResult_Metrics_descriptor,
        new java.lang.String[] { "EngineVersion", "ResVersion", "Stats", });
    internal_static_speech_AssessmentResult_Metrics_Stats_descriptor =
      internal_static_speech_AssessmentResult_Metrics_descriptor.getNestedTypes().get(0);
    internal_static_speech_AssessmentResult_Metrics_Stats_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_speech_AssessmentResult_Metrics_Stats_descriptor,
        new java.lang.String[] { "AudioLengthMsec", "LatencyMsec", "Rtf", });
    internal_static_speech_ReadaloudScore_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_speech_ReadaloudScore_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_speech_ReadaloudScore_descriptor,
        new java.lang.String[] { "Overall", "WordScore", });
    internal_static_speech_ReadaloudScore_WordScore_descriptor =
      internal_static_speech_ReadaloudScore_descriptor.getNestedTypes().get(0);
    internal_static_speech_ReadaloudScore_WordScore_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_speech_ReadaloudScore_WordScore_descriptor,
        new java.lang.String[] { "Word", "Overall", });
    internal_static_speech_KPNodeScore_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_speech_KPNodeScore_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_speech_KPNodeScore_descriptor,
        new java.lang.String[] { "NodeId", "NodeScore", "ByteRange", "Correctness", "TokenRange", });
    internal_static_speech_KPNodeScore_Range_descriptor =
      internal_static_speech_KPNodeScore_descriptor.getNestedTypes().get(0);
    internal_static_speech_KPNodeScore_Range_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_speech_KPNodeScore_Range_descriptor,
        new java.lang.String[] { "Begin", "End", });
    com.liulishuo.algorithm.speech.TelisProto.getDescriptor();
  }

}
