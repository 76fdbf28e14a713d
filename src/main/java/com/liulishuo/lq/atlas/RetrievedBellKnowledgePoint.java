/*
 * Holds an immutable protocol-buffer message with two optional sub-messages: a BellKnowledgePoint
 * in field 1 and a UserMetric in field 2, plus any unknown fields read from the wire. Instances
 * come either from the stream-reading constructor, reached through PARSER and the static
 * parseFrom/parseDelimitedFrom overloads, or from the nested Builder, whose buildPartial copies
 * its field references into a new instance. A field counts as present only when its reference is
 * non-null. Getters substitute the sub-message's default instance, and serialization, size,
 * equality and hashing skip absent fields. Serialized size and hash code are cached after their
 * first computation.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.SingleFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RetrievedBellKnowledgePoint extends
    GeneratedMessageV3 implements
    RetrievedBellKnowledgePointOrBuilder {

  /**
   * Field numbers from the schema. writeTo and getSerializedSize use the literals 1 and 2, while
   * hashCode mixes in these constants, so the two must stay in step.
   */
  public static final int KNOWLEDGE_POINT_FIELD_NUMBER = 1;
  public static final int USER_METRIC_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;

  /**
   * Shared empty instance with both fields absent. toBuilder and Builder.mergeFrom compare against
   * it by reference to skip needless work.
   */
  public static RetrievedBellKnowledgePoint getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return Gt3Binding.DESCRIPTOR;
  }

  /**
   * DEFAULT_INSTANCE.toBuilder takes the reference-equality branch, so this returns a fresh empty
   * Builder without copying anything.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Starts from an empty builder and merges the prototype in, so only the prototype's present
   * fields and unknown fields end up set.
   */
  public static Builder newBuilder(RetrievedBellKnowledgePoint prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Reads a length prefix and then exactly that many bytes, so several messages can be read back
   * to back from one stream.
   */
  public static RetrievedBellKnowledgePoint parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static RetrievedBellKnowledgePoint parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static Parser<RetrievedBellKnowledgePoint>
  parser() {
    return PARSER;
  }

  @Override
  public boolean equals(final Object obj) {
    // Presence is compared before content. An absent field and a present field holding an empty
    // sub-message are therefore unequal, even though their getters return equal objects.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof RetrievedBellKnowledgePoint)) {
      // Objects of another type fall back to the superclass comparison instead of returning false
      // outright.
      return super.equals(obj);
    }
    RetrievedBellKnowledgePoint other = (RetrievedBellKnowledgePoint) obj;

    if (hasKnowledgePoint() != other.hasKnowledgePoint()) {
      return false;
    }
    if (hasKnowledgePoint()) {
      if (!getKnowledgePoint()
          .equals(other.getKnowledgePoint())) {
        return false;
      }
    }
    if (hasUserMetric() != other.hasUserMetric()) {
      return false;
    }
    if (hasUserMetric()) {
      if (!getUserMetric()
          .equals(other.getUserMetric())) {
        return false;
      }
    }
    // Unknown fields take part in equality, so two messages parsed from bytes that differ only in
    // unrecognized fields are unequal.
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  /**
   * An absent field yields BellKnowledgePoint's default instance rather than null, so callers must
   * use hasKnowledgePoint to tell "unset" from "set to an empty message".
   */
  public BellKnowledgePoint getKnowledgePoint() {
    return knowledgePoint_ == null ? BellKnowledgePoint.getDefaultInstance() : knowledgePoint_;
  }

  /**
   * Returns the message itself, because an immutable message serves as its own read view.
   */
  public com.liulishuo.lq.atlas.BellKnowledgePointOrBuilder getKnowledgePointOrBuilder() {
    return getKnowledgePoint();
  }

  @Override
  public Parser<RetrievedBellKnowledgePoint> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    // -1 marks "not yet computed". The message is immutable, so the first result is cached and
    // reused.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (knowledgePoint_ != null) {
      // computeMessageSize counts the tag, the length prefix and the sub-message bytes. For
      // example, a 5-byte sub-message costs 1 tag byte + 1 length byte + 5 = 7.
      size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeMessageSize(1, getKnowledgePoint());
    }
    if (userMetric_ != null) {
      size += com.liulishuo.relocate.protobuf.CodedOutputStream
          .computeMessageSize(2, getUserMetric());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Same default substitution as getKnowledgePoint. Use hasUserMetric to detect an unset field.
   */
  public UserMetric getUserMetric() {
    return userMetric_ == null ? UserMetric.getDefaultInstance() : userMetric_;
  }

  public UserMetricOrBuilder getUserMetricOrBuilder() {
    return getUserMetric();
  }

  /**
   * Presence is defined purely by a non-null reference. In this class that reference is set by the
   * parsing constructor and by Builder.buildPartial.
   */
  public boolean hasKnowledgePoint() {
    return knowledgePoint_ != null;
  }

  public boolean hasUserMetric() {
    return userMetric_ != null;
  }

  @Override
  public int hashCode() {
    // 0 doubles as the "not cached" marker. A message whose hash happens to be 0 is rehashed on
    // every call, and it still yields the same value each time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field mixes in its field number before its value, so the same sub-message in
    // field 1 or field 2 hashes differently. The descriptor hash ties the result to this message
    // type.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasKnowledgePoint()) {
      hash = (37 * hash) + KNOWLEDGE_POINT_FIELD_NUMBER;
      hash = (53 * hash) + getKnowledgePoint().hashCode();
    }
    if (hasUserMetric()) {
      hash = (37 * hash) + USER_METRIC_FIELD_NUMBER;
      hash = (53 * hash) + getUserMetric().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    // Lets reflective, descriptor-based field access reach this class and its Builder.
    return Gt3Binding.FIELD_ACCESSOR_TABLE
        .ensureFieldAccessorsInitialized(
            RetrievedBellKnowledgePoint.class, RetrievedBellKnowledgePoint.Builder.class);
  }

  @Override
  public final boolean isInitialized() {
    // Memo states are -1 unknown, 0 false and 1 true. This type has nothing to verify, so the
    // first call records true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the runtime create a blank instance of this type. The parameter only restricts who can
    // call it.
    return new RetrievedBellKnowledgePoint();
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Fields are written in ascending field-number order, followed by the unknown fields. This
    // matches getSerializedSize, so the cached size equals the bytes written.
    if (knowledgePoint_ != null) {
      output.writeMessage(1, getKnowledgePoint());
    }
    if (userMetric_ != null) {
      output.writeMessage(2, getUserMetric());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public Builder toBuilder() {
    // Copying is skipped for the default instance, since it has nothing to merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent lets this builder notify an enclosing builder when its contents change.
    Builder builder = new Builder(parent);
    return builder;
  }

  @Override
  public RetrievedBellKnowledgePoint getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Mutable counterpart used to assemble instances. Each field is held either as a plain message
   * reference or inside a SingleFieldBuilderV3 once one exists, and buildPartial reads whichever
   * is in use.
   */
  public static final class Builder extends
      com.liulishuo.relocate.protobuf.GeneratedMessageV3.Builder<
          Builder> implements
      RetrievedBellKnowledgePointOrBuilder {

    private BellKnowledgePoint knowledgePoint_;
    private SingleFieldBuilderV3<
        BellKnowledgePoint, BellKnowledgePoint.Builder, BellKnowledgePointOrBuilder> knowledgePointBuilder_;
    private UserMetric userMetric_;
    private SingleFieldBuilderV3<
        UserMetric, UserMetric.Builder, UserMetricOrBuilder> userMetricBuilder_;

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return Gt3Binding.DESCRIPTOR;
    }

    @Override
    protected com.liulishuo.relocate.protobuf.GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      return Gt3Binding.FIELD_ACCESSOR_TABLE
          .ensureFieldAccessorsInitialized(
              RetrievedBellKnowledgePoint.class, RetrievedBellKnowledgePoint.Builder.class);
    }

    @Override
    public Builder clone() {
      return super.clone();
    }

    @Override
    public Builder setField(
        final Descriptors.FieldDescriptor field, final Object value) {
      return super.setField(field, value);
    }

    @Override
    public Builder addRepeatedField(
        final Descriptors.FieldDescriptor field, final Object value) {
      return super.addRepeatedField(field, value);
    }

    @Override
    public RetrievedBellKnowledgePoint build() {
      // Throws only if the built message reports itself uninitialized.
      RetrievedBellKnowledgePoint result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RetrievedBellKnowledgePoint buildPartial() {
      // Sub-messages are shared by reference rather than copied, because protocol-buffer messages
      // are immutable.
      RetrievedBellKnowledgePoint result = new RetrievedBellKnowledgePoint(this);
      if (knowledgePointBuilder_ == null) {
        result.knowledgePoint_ = knowledgePoint_;
      } else {
        result.knowledgePoint_ = knowledgePointBuilder_.build();
      }
      if (userMetricBuilder_ == null) {
        result.userMetric_ = userMetric_;
      } else {
        result.userMetric_ = userMetricBuilder_.build();
      }
      // Tells the builder machinery that a message has been produced from this builder.
      onBuilt();
      return result;
    }

    @Override
    public RetrievedBellKnowledgePoint getDefaultInstanceForType() {
      return RetrievedBellKnowledgePoint.getDefaultInstance();
    }


    @Override
    public Builder mergeFrom(
        com.liulishuo.relocate.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // parsedMessage is merged in the finally block whether or not parsing succeeded. On a
      // malformed stream the builder therefore keeps the fields read before the error, and the
      // underlying IOException is still rethrown.
      RetrievedBellKnowledgePoint parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RetrievedBellKnowledgePoint) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public Builder mergeFrom(Message other) {
      // Messages of the same type go through the typed, field-by-field merge. Others use the
      // generic descriptor-based merge.
      if (other instanceof RetrievedBellKnowledgePoint) {
        return mergeFrom((RetrievedBellKnowledgePoint) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RetrievedBellKnowledgePoint other) {
      // Merging the shared empty instance cannot change anything, so this returns early and skips
      // onChanged.
      if (other == RetrievedBellKnowledgePoint.getDefaultInstance()) {
        return this;
      }
      // Only present fields are merged. An absent field in other leaves this builder's value
      // intact, and a present one is merged into the held value rather than replacing it.
      if (other.hasKnowledgePoint()) {
        mergeKnowledgePoint(other.getKnowledgePoint());
      }
      if (other.hasUserMetric()) {
        mergeUserMetric(other.getUserMetric());
      }
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    private void maybeForceBuilderInitialization() {
      // Field builders are created lazily, nothing to do here.
      if (com.liulishuo.relocate.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * When a value is already held, it is copied into a builder, the argument is merged on top,
     * and the result replaces the held reference. When nothing is held, the argument is stored
     * directly.
     */
    public Builder mergeKnowledgePoint(BellKnowledgePoint value) {
      if (knowledgePointBuilder_ == null) {
        if (knowledgePoint_ != null) {
          knowledgePoint_ =
              BellKnowledgePoint.newBuilder(knowledgePoint_).mergeFrom(value).buildPartial();
        } else {
          knowledgePoint_ = value;
        }
        // Notifies an enclosing builder, if there is one, that this builder's contents changed.
        onChanged();
      } else {
        knowledgePointBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Applies the same merge rules as mergeKnowledgePoint, here to field 2.
     */
    public Builder mergeUserMetric(UserMetric value) {
      if (userMetricBuilder_ == null) {
        if (userMetric_ != null) {
          userMetric_ =
              UserMetric.newBuilder(userMetric_).mergeFrom(value).buildPartial();
        } else {
          userMetric_ = value;
        }
        onChanged();
      } else {
        userMetricBuilder_.mergeFrom(value);
      }

      return this;
    }
  }

  /**
   * Both statics are set in the static block below. The parser creates each message through the
   * stream-reading constructor.
   */
  private static final RetrievedBellKnowledgePoint DEFAULT_INSTANCE;
  private static final Parser<RetrievedBellKnowledgePoint>
      PARSER;

  static {
    DEFAULT_INSTANCE = new RetrievedBellKnowledgePoint();
    PARSER = new com.liulishuo.relocate.protobuf.AbstractParser<RetrievedBellKnowledgePoint>() {
      @Override
      public RetrievedBellKnowledgePoint parsePartialFrom(
          com.liulishuo.relocate.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RetrievedBellKnowledgePoint(input, extensionRegistry);
      }
    };
  }

  /**
   * -1 means "not yet checked". isInitialized caches its answer here.
   */
  private byte memoizedIsInitialized = -1;
  private BellKnowledgePoint knowledgePoint_;
  private UserMetric userMetric_;

  /**
   * Used by buildPartial, which fills in the field values after construction.
   */
  private RetrievedBellKnowledgePoint(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  private RetrievedBellKnowledgePoint() {
  }

  private RetrievedBellKnowledgePoint(
      com.liulishuo.relocate.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // A null registry is rejected before any bytes are read.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    com.liulishuo.relocate.protobuf.UnknownFieldSet.Builder
        unknownFields = com.liulishuo.relocate.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which the switch treats as the end of the message.
        int tag = input.readTag();
        // Tag 10 carries field 1 (knowledge point), tag 18 field 2 (user metric).
        switch (tag) {
          case 0:
            done = true;
            break;
          // A tag is the field number shifted left by three, ORed with the wire type. With wire
          // type 2 (length-delimited), 1<<3|2 gives 10 and 2<<3|2 gives 18.
          case 10: {
            BellKnowledgePoint.Builder subBuilder = null;
            // If field 1 appears more than once in the input, the later occurrence is merged into
            // the earlier one rather than replacing it.
            if (knowledgePoint_ != null) {
              subBuilder = knowledgePoint_.toBuilder();
            }
            knowledgePoint_ = input.readMessage(BellKnowledgePoint.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(knowledgePoint_);
              knowledgePoint_ = subBuilder.buildPartial();
            }

            break;
          }
          case 18: {
            UserMetric.Builder subBuilder = null;
            // Repeated occurrences of field 2 are merged in the same way as those of field 1.
            if (userMetric_ != null) {
              subBuilder = userMetric_.toBuilder();
            }
            userMetric_ = input.readMessage(UserMetric.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(userMetric_);
              userMetric_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // Unrecognized tags are kept in unknownFields, so writeTo emits them again. A false
            // return from parseUnknownField ends the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.liulishuo.relocate.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so Builder.mergeFrom can keep the
      // fields read so far.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O errors are wrapped the same way, so callers see a single exception type that
      // carries the unfinished message.
      throw new com.liulishuo.relocate.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message gets a built
      // unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Reads the whole stream as one message with no length prefix, unlike parseDelimitedFrom.
   */
  public static RetrievedBellKnowledgePoint parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static RetrievedBellKnowledgePoint parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static RetrievedBellKnowledgePoint parseFrom(
      com.liulishuo.relocate.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static RetrievedBellKnowledgePoint parseFrom(
      com.liulishuo.relocate.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static RetrievedBellKnowledgePoint parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static RetrievedBellKnowledgePoint parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static RetrievedBellKnowledgePoint parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Malformed bytes raise InvalidProtocolBufferException rather than returning a partial message.
   */
  public static RetrievedBellKnowledgePoint parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static RetrievedBellKnowledgePoint parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Works like parseFrom(ByteBuffer) but resolves extensions through the given registry.
   */
  public static RetrievedBellKnowledgePoint parseFrom(ByteBuffer buffer,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(buffer, extensionRegistry);
  }
}
