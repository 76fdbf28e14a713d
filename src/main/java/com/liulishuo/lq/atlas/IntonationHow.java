// source: intonation_feedback.proto

package com.liulishuo.lq.atlas;

/**
 * Protobuf message whose accessor table in IntonationFeedbackProto names no fields, so parsed
 * content is kept whole in the unknown-field set and written, compared and hashed from there.
 * Builder is the only way to put content in, and DEFAULT_INSTANCE is the shared empty value.
 */
public final class IntonationHow extends
    com.liulishuo.relocate.protobuf.GeneratedMessageV3 implements
    IntonationHowOrBuilder {
private static final long serialVersionUID = 0L;
  // Use IntonationHow.newBuilder() to construct.
  private IntonationHow(com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Empty message; backs DEFAULT_INSTANCE and newInstance.
   */
  private IntonationHow() {
  }

  /**
   * Lets the base class make a blank instance without calling the private constructor itself; the
   * argument is ignored.
   */
  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new IntonationHow();
  }

  /**
   * Everything parsed lands here, since the type declares no field of its own.
   */
  @java.lang.Override
  public final com.liulishuo.relocate.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Descriptor at position 0 of IntonationFeedbackProto's file, which is ready once that class's
   * static block has run.
   */
  public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return com.liulishuo.lq.atlas.IntonationFeedbackProto.internal_static_lq_atlas_IntonationHow_descriptor;
  }

  /**
   * Accessors are bound to the message and Builder classes lazily, the first time reflection needs
   * them; there are no named fields to bind.
   */
  @java.lang.Override
  protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.liulishuo.lq.atlas.IntonationFeedbackProto.internal_static_lq_atlas_IntonationHow_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.liulishuo.lq.atlas.IntonationHow.class, com.liulishuo.lq.atlas.IntonationHow.Builder.class);
  }

  /**
   * -1 before the first isInitialized call and 1 after it; no other value is stored.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * No required fields exist, so the answer is always true and is cached on the first call.
   */
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Only unknown fields are written. For example, one unknown varint field number 1 with value 5
   * is written as 2 bytes: a tag byte, then the value.
   */
  @java.lang.Override
  public void writeTo(com.liulishuo.relocate.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    getUnknownFields().writeTo(output);
  }

  /**
   * Computed once and kept in memoizedSize, where -1 means not yet known. In the two-byte example
   * above this returns 2, and for the default instance it returns 0.
   */
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Equality within this type depends only on the unknown-field sets; for other types the base
   * class decides.
   */
  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof com.liulishuo.lq.atlas.IntonationHow)) {
      return super.equals(obj);
    }
    com.liulishuo.lq.atlas.IntonationHow other = (com.liulishuo.lq.atlas.IntonationHow) obj;

    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  /**
   * Cached in memoizedHashCode, where 0 means not yet computed: 41 becomes 19 * 41 = 779 plus the
   * descriptor hash, then that sum times 29 plus the unknown-field hash. A hash that comes out as
   * 0 is simply recomputed on later calls.
   */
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

  /**
   * In-memory overloads hand the data to PARSER and throw InvalidProtocolBufferException when the
   * bytes do not form a valid message.
   */
  public static com.liulishuo.lq.atlas.IntonationHow parseFrom(
      java.nio.ByteBuffer data)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * The registry reaches Builder.mergeFrom, where null causes a NullPointerException before
   * reading starts.
   */
  public static com.liulishuo.lq.atlas.IntonationHow parseFrom(
      java.nio.ByteBuffer data,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.liulishuo.lq.atlas.IntonationHow parseFrom(
      com.liulishuo.relocate.protobuf.ByteString data)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.liulishuo.lq.atlas.IntonationHow parseFrom(
      com.liulishuo.relocate.protobuf.ByteString data,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.liulishuo.lq.atlas.IntonationHow parseFrom(byte[] data)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.liulishuo.lq.atlas.IntonationHow parseFrom(
      byte[] data,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream-based overloads use parseWithIOException, so a read failure from the stream is thrown
   * as the original IOException.
   */
  public static com.liulishuo.lq.atlas.IntonationHow parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.liulishuo.relocate.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.liulishuo.lq.atlas.IntonationHow parseFrom(
      java.io.InputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.liulishuo.relocate.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Expects a varint byte count before the message, which allows one stream to hold a sequence of
   * messages; it returns null when the stream is already at its end.
   */
  public static com.liulishuo.lq.atlas.IntonationHow parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.liulishuo.relocate.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.liulishuo.lq.atlas.IntonationHow parseDelimitedFrom(
      java.io.InputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.liulishuo.relocate.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Parses from the CodedInputStream's current position to its end.
   */
  public static com.liulishuo.lq.atlas.IntonationHow parseFrom(
      com.liulishuo.relocate.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.liulishuo.relocate.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.liulishuo.lq.atlas.IntonationHow parseFrom(
      com.liulishuo.relocate.protobuf.CodedInputStream input,
      com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.liulishuo.relocate.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Delegates to newBuilder(), so reflective callers can get a builder from any instance.
   */
  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * toBuilder on the default instance returns a fresh Builder without merging anything.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Seeds a new Builder with the prototype's unknown fields; for the default instance the typed
   * mergeFrom returns at once, leaving the Builder empty.
   */
  public static Builder newBuilder(com.liulishuo.lq.atlas.IntonationHow prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * A non-default instance is merged into the new Builder, so editing starts from its current
   * content.
   */
  @java.lang.Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * For builders nested in a parent builder; the parent receives onChanged notices from this one.
   */
  @java.lang.Override
  protected Builder newBuilderForType(
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Editable form of IntonationHow; its only content is the unknown-field set in the base builder.
   */
  public static final class Builder extends
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<Builder> implements
      com.liulishuo.lq.atlas.IntonationHowOrBuilder {
    public static final com.liulishuo.relocate.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.liulishuo.lq.atlas.IntonationFeedbackProto.internal_static_lq_atlas_IntonationHow_descriptor;
    }

    @java.lang.Override
    protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.liulishuo.lq.atlas.IntonationFeedbackProto.internal_static_lq_atlas_IntonationHow_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.liulishuo.lq.atlas.IntonationHow.class, com.liulishuo.lq.atlas.IntonationHow.Builder.class);
    }

    // Construct using com.liulishuo.lq.atlas.IntonationHow.newBuilder()
    private Builder() {

    }

    private Builder(
        com.liulishuo.relocate.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    /**
     * Empties the unknown-field set, which makes the builder equivalent to the default instance.
     */
    @java.lang.Override
    public Builder clear() {
      super.clear();
      return this;
    }

    @java.lang.Override
    public com.liulishuo.relocate.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.liulishuo.lq.atlas.IntonationFeedbackProto.internal_static_lq_atlas_IntonationHow_descriptor;
    }

    @java.lang.Override
    public com.liulishuo.lq.atlas.IntonationHow getDefaultInstanceForType() {
      return com.liulishuo.lq.atlas.IntonationHow.getDefaultInstance();
    }

    /**
     * Checks isInitialized after buildPartial, and that check cannot fail for this type.
     */
    @java.lang.Override
    public com.liulishuo.lq.atlas.IntonationHow build() {
      com.liulishuo.lq.atlas.IntonationHow result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Wraps the current unknown fields in a new message and calls onBuilt for the base class
     * bookkeeping.
     */
    @java.lang.Override
    public com.liulishuo.lq.atlas.IntonationHow buildPartial() {
      com.liulishuo.lq.atlas.IntonationHow result = new com.liulishuo.lq.atlas.IntonationHow(this);
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * Narrows return types for chaining; the base class does the work, and its descriptor lists no
     * fields.
     */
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
    /**
     * Same-type input uses the typed overload; other message types are merged reflectively by the
     * base class.
     */
    @java.lang.Override
    public Builder mergeFrom(com.liulishuo.relocate.protobuf.Message other) {
      if (other instanceof com.liulishuo.lq.atlas.IntonationHow) {
        return mergeFrom((com.liulishuo.lq.atlas.IntonationHow)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Returns at once for the default instance, which has nothing to add. Otherwise the other
     * message's unknown fields are merged in and onChanged is called.
     */
    public Builder mergeFrom(com.liulishuo.lq.atlas.IntonationHow other) {
      if (other == com.liulishuo.lq.atlas.IntonationHow.getDefaultInstance()) return this;
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * Always complete, because nothing is required.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Loops over tags until readTag gives 0 at end of input. Every tag is stored as an unknown
     * field, and the loop also ends when parseUnknownField reports an end-group tag. A null
     * registry fails immediately.
     */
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
        // A parse error that wraps a stream IOException is rethrown as that IOException.
        throw e.unwrapIOException();
      } finally {
        // Notifies the parent whether or not parsing succeeded, because fields merged before an
        // error stay in the builder.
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

  /**
   * Built once at class load; newBuilder, toBuilder and mergeFrom test identity against this
   * instance.
   */
  private static final com.liulishuo.lq.atlas.IntonationHow DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.liulishuo.lq.atlas.IntonationHow();
  }

  public static com.liulishuo.lq.atlas.IntonationHow getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * One shared parser behind every parseFrom overload, also returned by parser() and
   * getParserForType().
   */
  private static final com.liulishuo.relocate.protobuf.Parser<IntonationHow>
      PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<IntonationHow>() {
    @java.lang.Override
    public IntonationHow parsePartialFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        com.liulishuo.relocate.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.liulishuo.relocate.protobuf.InvalidProtocolBufferException {
      // Each failure path attaches the partly read message through setUnfinishedMessage.
      // IOException and UninitializedMessageException are both turned into
      // InvalidProtocolBufferException, the only type this method throws.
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
      // buildPartial skips the initialized check that build would run.
      return builder.buildPartial();
    }
  };

  public static com.liulishuo.relocate.protobuf.Parser<IntonationHow> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.liulishuo.relocate.protobuf.Parser<IntonationHow> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public com.liulishuo.lq.atlas.IntonationHow getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

