// source: common.proto

package com.liulishuo.algorithm.speech;

public final class CommonProto {
  private CommonProto() {}
  public static void registerAllExtensions(
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.liulishuo.relocate.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.liulishuo.relocate.protobuf.ExtensionRegistryLite) registry);
  }
  public interface ScoreStatusOrBuilder extends
      com.liulishuo.relocate.protobuf.MessageOrBuilder {
  }
  public static final class ScoreStatus extends
      com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
      ScoreStatusOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use ScoreStatus.newBuilder() to construct.
    private ScoreStatus(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private ScoreStatus() {
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new ScoreStatus();
    }

    @java.lang.Override
    public final com.liulishuo.relocate.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.liulishuo.algorithm.speech.CommonProto.internal_static_common_ScoreStatus_descriptor;
    }

    @java.lang.Override
    protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.liulishuo.algorithm.speech.CommonProto.internal_static_common_ScoreStatus_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.liulishuo.algorithm.speech.CommonProto.ScoreStatus.class, com.liulishuo.algorithm.speech.CommonProto.ScoreStatus.Builder.class);
    }

    public enum Code
        implements com.liulishuo.relocate.protobuf.ProtocolMessageEnum {
      SUCCESS(0),
      UNRECOGNIZED(-1),
      ;

      public static final int SUCCESS_VALUE = 0;

      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      @java.lang.Deprecated
      public static Code valueOf(int value) {
        return forNumber(value);
      }

      public static Code forNumber(int value) {
        switch (value) {
          case 0: return SUCCESS;
          default: return null;
        }
      }

      public static com.liulishuo.relocate.protobuf.Internal.EnumLiteMap<Code>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.liulishuo.relocate.protobuf.Internal.EnumLiteMap<
          Code> internalValueMap =
            new com.liulishuo.relocate.protobuf.Internal.EnumLiteMap<Code>() {
              public Code findValueByNumber(int number) {
                return Code.forNumber(number);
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
        return com.liulishuo.algorithm.speech.CommonProto.ScoreStatus.getDescriptor().getEnumTypes().get(0);
      }

      private static final Code[] VALUES = values();

      public static Code valueOf(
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

      private Code(int value) {
        this.value = value;
      }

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
      getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.liulishuo.algorithm.speech.CommonProto.ScoreStatus)) {
        return super.equals(obj);
      }
      com.liulishuo.algorithm.speech.CommonProto.ScoreStatus other = (com.liulishuo.algorithm.speech.CommonProto.ScoreStatus) obj;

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
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus parseFrom(
        java.nio.ByteBuffer data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus parseFrom(
        java.nio.ByteBuffer data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus parseFrom(
        com.liulishuo.relocate.protobuf.ByteString data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus parseFrom(byte[] data)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus parseFrom(
        byte[] data,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus parseFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus parseDelimitedFrom(
        java.io.InputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus parseFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.liulishuo.relocate.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus parseFrom(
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
    public static Builder newBuilder(com.liulishuo.algorithm.speech.CommonProto.ScoreStatus prototype) {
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
        com.liulishuo.algorithm.speech.CommonProto.ScoreStatusOrBuilder {
      public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.liulishuo.algorithm.speech.CommonProto.internal_static_common_ScoreStatus_descriptor;
      }

      @java.lang.Override
      protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.liulishuo.algorithm.speech.CommonProto.internal_static_common_ScoreStatus_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.liulishuo.algorithm.speech.CommonProto.ScoreStatus.class, com.liulishuo.algorithm.speech.CommonProto.ScoreStatus.Builder.class);
      }

      // Construct using com.liulishuo.algorithm.speech.CommonProto.ScoreStatus.newBuilder()
      private Builder() {

      }

      private Builder(
          com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);

      }
      @java.lang.Override
      public Builder clear() {
        super.clear();
        return this;
      }

      @java.lang.Override
      public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.liulishuo.algorithm.speech.CommonProto.internal_static_common_ScoreStatus_descriptor;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.CommonProto.ScoreStatus getDefaultInstanceForType() {
        return com.liulishuo.algorithm.speech.CommonProto.ScoreStatus.getDefaultInstance();
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.CommonProto.ScoreStatus build() {
        com.liulishuo.algorithm.speech.CommonProto.ScoreStatus result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public com.liulishuo.algorithm.speech.CommonProto.ScoreStatus buildPartial() {
        com.liulishuo.algorithm.speech.CommonProto.ScoreStatus result = new com.liulishuo.algorithm.speech.CommonProto.ScoreStatus(this);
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
        if (other instanceof com.liulishuo.algorithm.speech.CommonProto.ScoreStatus) {
          return mergeFrom((com.liulishuo.algorithm.speech.CommonProto.ScoreStatus)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.liulishuo.algorithm.speech.CommonProto.ScoreStatus other) {
        if (other == com.liulishuo.algorithm.speech.CommonProto.ScoreStatus.getDefaultInstance()) return this;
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

    private static final com.liulishuo.algorithm.speech.CommonProto.ScoreStatus DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.liulishuo.algorithm.speech.CommonProto.ScoreStatus();
    }

    public static com.liulishuo.algorithm.speech.CommonProto.ScoreStatus getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.liulishuo.relocate.protobuf.Parser<ScoreStatus>
        PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<ScoreStatus>() {
      @java.lang.Override
      public ScoreStatus parsePartialFrom(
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

    public static com.liulishuo.relocate.protobuf.Parser<ScoreStatus> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.relocate.protobuf.Parser<ScoreStatus> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public com.liulishuo.algorithm.speech.CommonProto.ScoreStatus getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  private static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
    internal_static_common_ScoreStatus_descriptor;
  private static final 
    com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_common_ScoreStatus_fieldAccessorTable;

  public static com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\014common.proto\022\006common\"\"\n\013ScoreStatus\"\023\n" +
      "\004Code\022\013\n\007SUCCESS\020\000B-\n\036com.liulishuo.algo" +
      "rithm.speechB\013CommonProtob\006proto3"
    };
    descriptor = com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.liulishuo.relocate.protobuf.Descriptors.FileDescriptor[] {
        });
    internal_static_common_ScoreStatus_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_common_ScoreStatus_fieldAccessorTable = new
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_common_ScoreStatus_descriptor,
        new java.lang.String[] { });
  }

}
