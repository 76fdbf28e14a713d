/*
 * A protocol buffers message with three fields: a string activity id (field 1), a Type enum (field
 * 2) and a repeated string list of node ids (field 3). Every static parseFrom overload goes
 * through PARSER, whose parsePartialFrom runs the stream constructor to read tags until the input
 * ends. writeTo emits the same fields, and getSerializedSize computes and memoizes their byte
 * count. The nested Builder collects values and buildPartial hands them to a new instance. The
 * Type enum maps wire numbers to constants and falls back to UNRECOGNIZED for numbers other than
 * 0, 1 and 2.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.relocate.protobuf.AbstractMessage;
import com.liulishuo.relocate.protobuf.AbstractParser;
import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.Internal;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.LazyStringArrayList;
import com.liulishuo.relocate.protobuf.LazyStringList;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolStringList;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BellKnowledgePointRelation extends GeneratedMessageV3 implements BellKnowledgePointRelationOrBuilder {

  public static final int ACTIVITY_ID_FIELD_NUMBER = 1;
  public static final int NODE_ID_FIELD_NUMBER = 3;
  public static final int TYPE_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  private static final BellKnowledgePointRelation DEFAULT_INSTANCE;
  private static final Parser<BellKnowledgePointRelation> PARSER;
  /**
   * Holds -1 until isInitialized runs, then 1; the shown code never sets 0.
   */
  private byte memoizedIsInitialized;
  /**
   * Holds either a String or a ByteString. getActivityId and getActivityIdBytes each convert it on
   * demand and cache the result here, and volatile makes that cached swap visible to other
   * threads.
   */
  private volatile Object activityId_;
  /**
   * Keeps the raw enum number from the wire, so values outside 0..2 survive a parse and are
   * written back unchanged.
   */
  private int type_;
  /**
   * Starts as the shared empty list and is replaced by a private list only when the stream
   * constructor reads a node id.
   */
  private LazyStringList nodeId_;

  static {
    DEFAULT_INSTANCE = new BellKnowledgePointRelation();
    // A single stateless parser shared by every parseFrom overload, by parser() and by
    // Builder.mergeFrom(CodedInputStream).
    PARSER = new AbstractParser<BellKnowledgePointRelation>() {
      @Override
      public BellKnowledgePointRelation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new BellKnowledgePointRelation(input, extensionRegistry);
      }
    };
  }

  /**
   * The builder path leaves the fields at their Java defaults, because buildPartial assigns all
   * three right after this returns.
   */
  private BellKnowledgePointRelation(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    memoizedIsInitialized = -1;
  }

  private BellKnowledgePointRelation() {
    memoizedIsInitialized = -1;
    activityId_ = "";
    type_ = 0;
    nodeId_ = LazyStringArrayList.EMPTY;
  }

  /**
   * Reads tag/value pairs until end of input. Later occurrences of fields 1 and 2 overwrite
   * earlier ones, while each field 3 entry is appended.
   */
  private BellKnowledgePointRelation(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected up front rather than when an unknown field first needs it.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0 records whether nodeId_ has been replaced by a private mutable list, so the shared
    // EMPTY list is never appended to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();

        switch (tag) {
          // A tag of 0 means readTag hit the end of the input.
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (length-delimited), since (1 << 3) | 2 = 10.
          case 10: {
            activityId_ = input.readStringRequireUtf8();
            break;
          }
          // Tag 16 is field 2 as a varint, (2 << 3) | 0. Any number is stored, including ones Type
          // does not define.
          case 16: {
            int rawValue = input.readEnum();

            type_ = rawValue;
            break;
          }
          // Tag 26 is field 3 length-delimited, (3 << 3) | 2. Each occurrence adds one entry, so
          // ["a","b"] arrives as two separate tags.
          case 26: {
            String s = input.readStringRequireUtf8();

            if ((mutable_bitField0_ & 0x00000001) == 0) {
              nodeId_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            nodeId_.add(s);
            break;
          }
          default: {
            // Unrecognised tags are kept in unknownFields so writeTo can emit them again. A false
            // return ends the loop, as it does for an end-group tag.
            if (!parseUnknownField(input, unknownFields,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on error as well, so the unfinished message attached to the exception still has a
      // frozen list and built unknown fields.
      if ((mutable_bitField0_ & 0x00000001) != 0) {
        nodeId_ = nodeId_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Gt3Binding.bellKnowledgePointRelationDescriptor;
  }

  public static BellKnowledgePointRelation parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BellKnowledgePointRelation parseFrom(ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static BellKnowledgePointRelation parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BellKnowledgePointRelation parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static BellKnowledgePointRelation parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BellKnowledgePointRelation parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static BellKnowledgePointRelation parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static BellKnowledgePointRelation parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static BellKnowledgePointRelation parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static BellKnowledgePointRelation parseFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static BellKnowledgePointRelation parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static BellKnowledgePointRelation parseDelimitedFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static Parser<BellKnowledgePointRelation> parser() {
    return PARSER;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    // Objects of other classes fall through to the superclass comparison instead of returning
    // false at once.
    if (!(obj instanceof BellKnowledgePointRelation)) {
      return super.equals(obj);
    }
    BellKnowledgePointRelation other = (BellKnowledgePointRelation) obj;

    if (!getActivityId()
        .equals(other.getActivityId())) {
      return false;
    }
    if (type_ != other.type_) {
      return false;
    }
    if (!getNodeIdList()
        .equals(other.getNodeIdList())) {
      return false;
    }
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  /**
   * On a ByteString, decodes it as UTF-8 and caches the String, so later calls return the cached
   * value without decoding again.
   */
  public String getActivityId() {
    Object ref = activityId_;

    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;

      String s = bs.toStringUtf8();

      activityId_ = s;
      return s;
    }
  }

  /**
   * The reverse of getActivityId: encodes a cached String as UTF-8 once and keeps the bytes for
   * writeTo and getSerializedSize.
   */
  public ByteString getActivityIdBytes() {
    Object ref = activityId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      activityId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public BellKnowledgePointRelation getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public String getNodeId(int index) {
    return nodeId_.get(index);
  }

  public ByteString getNodeIdBytes(int index) {
    return nodeId_.getByteString(index);
  }

  public int getNodeIdCount() {
    return nodeId_.size();
  }

  /**
   * Returns the list itself; after parsing or building it is an unmodifiable view.
   */
  public ProtocolStringList getNodeIdList() {
    return nodeId_;
  }

  @Override
  public Parser<BellKnowledgePointRelation> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call. The message is not changed after construction, so
    // the cached count stays valid.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Fields at their default (empty string, enum 0, empty list) take no bytes, matching what
    // writeTo skips.
    if (!getActivityIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, activityId_);
    }
    if (type_ != Type.UNKNOWN.getNumber()) {
      size += CodedOutputStream
          .computeEnumSize(2, type_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < nodeId_.size(); i++) {
        dataSize += computeStringSizeNoTag(nodeId_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getNodeIdList().size();
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Maps the stored number to a constant. For example, a parsed 5 has no constant, so this returns
   * UNRECOGNIZED while getTypeValue still gives 5.
   */
  public Type getType() {
    Type result = Type.valueOf(type_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  public int getTypeValue() {
    return type_;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  @Override
  public int hashCode() {
    // A value of 0 means not yet computed. If a hash happens to come out as 0, it is recomputed on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ACTIVITY_ID_FIELD_NUMBER;
    hash = (53 * hash) + getActivityId().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    // The node id list adds to the hash only when it is non-empty, unlike the two scalar fields,
    // which always do.
    if (getNodeIdCount() > 0) {
      hash = (37 * hash) + NODE_ID_FIELD_NUMBER;
      hash = (53 * hash) + getNodeIdList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    return Gt3Binding.bellKnowledgePointRelationFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BellKnowledgePointRelation.class, BellKnowledgePointRelation.Builder.class);
  }

  @Override
  public final boolean isInitialized() {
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
  public BellKnowledgePointRelation.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected BellKnowledgePointRelation.Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    BellKnowledgePointRelation.Builder builder = new BellKnowledgePointRelation.Builder(parent);
    return builder;
  }

  @Override
  protected Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new BellKnowledgePointRelation();
  }

  /**
   * Field order and default skipping must stay in step with getSerializedSize, because callers
   * size buffers from that count.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    if (!getActivityIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, activityId_);
    }
    // UNKNOWN.getNumber() is 0. UNRECOGNIZED is never used here, since its getNumber throws.
    if (type_ != Type.UNKNOWN.getNumber()) {
      output.writeEnum(2, type_);
    }
    for (int i = 0; i < nodeId_.size(); i++) {
      GeneratedMessageV3.writeString(output, 3, nodeId_.getRaw(i));
    }
    unknownFields.writeTo(output);
  }

  public static BellKnowledgePointRelation getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The default instance always takes the branch in toBuilder that creates a fresh, empty Builder.
   */
  public static BellKnowledgePointRelation.Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static BellKnowledgePointRelation.Builder newBuilder(BellKnowledgePointRelation prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public BellKnowledgePointRelation.Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge. Any other message is copied
    // field by field through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new BellKnowledgePointRelation.Builder() : new BellKnowledgePointRelation.Builder()
        .mergeFrom(this);
  }

  public static final class Builder extends GeneratedMessageV3.Builder<
      BellKnowledgePointRelation.Builder> implements BellKnowledgePointRelationOrBuilder {

    /**
     * Bit 0 set means nodeId_ is a list owned by this builder and may be changed in place.
     */
    private int bitField0_;
    private Object activityId_ = "";
    private int type_ = 0;
    private LazyStringList nodeId_
        = LazyStringArrayList.EMPTY;

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    /**
     * Copy-on-write: the first change after sharing another list copies it here, so neither a
     * built message nor a merged source ever sees the edits.
     */
    private void ensureNodeIdIsMutable() {
      if ((bitField0_ & 0x00000001) == 0) {
        nodeId_ = new LazyStringArrayList(nodeId_);
        bitField0_ |= 0x00000001;
      }
    }

    private void maybeForceBuilderInitialization() {
      // Only reads the flag; this message has no nested field builders.
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      return Gt3Binding.bellKnowledgePointRelationFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              BellKnowledgePointRelation.class, BellKnowledgePointRelation.Builder.class);
    }

    @Override
    public BellKnowledgePointRelation.Builder setField(
        Descriptors.FieldDescriptor field, Object value) {
      return super.setField(field, value);
    }

    @Override
    public BellKnowledgePointRelation build() {
      BellKnowledgePointRelation result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public BellKnowledgePointRelation buildPartial() {
      // The new message shares the builder's String or ByteString and list references instead of
      // copying their contents.
      BellKnowledgePointRelation result = new BellKnowledgePointRelation(this);
      result.activityId_ = activityId_;
      result.type_ = type_;
      // Freezes a list this builder owns and clears the bit. A later edit through this builder
      // then copies first instead of changing the built message's list.
      if ((bitField0_ & 0x00000001) != 0) {
        nodeId_ = nodeId_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.nodeId_ = nodeId_;
      onBuilt();
      return result;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return Gt3Binding.bellKnowledgePointRelationDescriptor;
    }

    @Override
    public BellKnowledgePointRelation.Builder clone() {
      return super.clone();
    }

    @Override
    public BellKnowledgePointRelation getDefaultInstanceForType() {
      return BellKnowledgePointRelation.getDefaultInstance();
    }

    /**
     * Follows proto3 merge rules: a non-empty activity id and a non-zero type overwrite, and node
     * ids are appended. For example, this builder's ["a"] merged with ["b","c"] gives
     * ["a","b","c"].
     */
    public BellKnowledgePointRelation.Builder mergeFrom(BellKnowledgePointRelation other) {
      if (other == BellKnowledgePointRelation.getDefaultInstance()) {
        return this;
      }
      if (!other.getActivityId().isEmpty()) {
        // Copies the raw field, so the source's String or ByteString form is kept without
        // conversion.
        activityId_ = other.activityId_;
        onChanged();
      }
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      if (!other.nodeId_.isEmpty()) {
        // When this list is empty, the other message's list is borrowed rather than copied.
        // Clearing bit 0 forces ensureNodeIdIsMutable to copy it before any later change.
        if (nodeId_.isEmpty()) {
          nodeId_ = other.nodeId_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureNodeIdIsMutable();
          nodeId_.addAll(other.nodeId_);
        }
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public BellKnowledgePointRelation.Builder mergeFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // If parsing fails partway, the fields read before the error are still merged in the finally
      // block, and then the underlying IOException is rethrown.
      BellKnowledgePointRelation parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (BellKnowledgePointRelation) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public BellKnowledgePointRelation.Builder mergeFrom(Message other) {
      // Messages of this exact class take the typed merge above. Others go through the
      // superclass's merge.
      if (other instanceof BellKnowledgePointRelation) {
        return mergeFrom((BellKnowledgePointRelation) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    @Override
    public final BellKnowledgePointRelation.Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    @Override
    public BellKnowledgePointRelation.Builder addRepeatedField(
        Descriptors.FieldDescriptor field, Object value) {
      return super.addRepeatedField(field, value);
    }

    /**
     * Accepts any number, including ones Type does not define. mergeFrom uses this to copy the raw
     * value.
     */
    public BellKnowledgePointRelation.Builder setTypeValue(int value) {
      type_ = value;
      onChanged();
      return this;
    }

    @Override
    public final BellKnowledgePointRelation.Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }
  }

  /**
   * Wire numbers 0, 1 and 2 map to constants. UNRECOGNIZED (-1) stands for any other number and
   * has no descriptor and no number of its own.
   */
  public enum Type implements ProtocolMessageEnum {
    UNKNOWN(0),
    PRIMARY(1),
    DISPLAY(2),
    UNRECOGNIZED(-1),
    ;

    public static final int DISPLAY_VALUE = 2;
    public static final int PRIMARY_VALUE = 1;
    public static final int UNKNOWN_VALUE = 0;
    private static final Internal.EnumLiteMap<Type> VALUE_MAP
        = new Internal.EnumLiteMap<Type>() {
      @Override
      public Type findValueByNumber(int number) {
        return Type.forNumber(number);
      }
    };
    private static final Type[] VALUES = values();
    private final int value;

    private Type(int value) {
      this.value = value;
    }

    @Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number outside 0..2. getType turns that null into UNRECOGNIZED.
     */
    public static Type forNumber(int value) {
      switch (value) {
        case 0:
          return UNKNOWN;
        case 1:
          return PRIMARY;
        case 2:
          return DISPLAY;
        default:
          return null;
      }
    }

    public static final Descriptors.EnumDescriptor
    getDescriptor() {
      // This is the first enum type declared in the message's descriptor.
      return BellKnowledgePointRelation.getDescriptor().getEnumTypes().get(0);
    }

    public static Internal.EnumLiteMap<Type> internalGetValueMap() {
      return VALUE_MAP;
    }

    /**
     * Rejects descriptors of other enums. Index -1 maps to UNRECOGNIZED, and any other index picks
     * the constant in declaration order, which for UNKNOWN, PRIMARY and DISPLAY matches their
     * descriptor positions.
     */
    public static Type valueOf(Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
    }

    @Override
    public final int getNumber() {
      // Only UNRECOGNIZED throws. The other constants return 0, 1 or 2.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Looks up the descriptor by ordinal, which lines up with the descriptor's value list for
      // the three defined constants.
      return getDescriptor().getValues().get(ordinal());
    }
  }
}
