/*
 * Holds a protocol-buffer message with a float height (field 1) and an optional nested
 * IntonationHow (field 2), and converts it to and from the wire format. Parsing enters through the
 * shared PARSER, whose private constructor reads tags until end of input, merges repeated nested
 * values and keeps unrecognised fields. Serialization writes only non-zero height and a set type,
 * then the unknown fields, and caches the computed size. Instances are never changed after
 * construction; all edits go through the nested Builder, which copies fields back into a new
 * instance in buildPartial. DEFAULT_INSTANCE, with zero height and no type, also seeds newBuilder.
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
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.MessageOrBuilder;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.SingleFieldBuilderV3;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Message value type whose getters never return null and whose size and hash are cached after
 * first use.
 */
public final class IntonationFeedback extends GeneratedMessageV3 implements
    MessageOrBuilder {

    private static final long serialVersionUID = 0L;
    public static final int HEIGHT_FIELD_NUMBER = 1;
    /**
     * Zero stands for "absent", so a stored 0 and a missing field serialize identically (to
     * nothing).
     */
    private float height_;
    public static final int TYPE_FIELD_NUMBER = 2;
    /**
     * Null means the field was never set; hasType reads this directly, while getType substitutes
     * the default instance.
     */
    private IntonationHow type_;
    /**
     * Tri-state cache: -1 not yet checked, 1 initialized, 0 not initialized.
     */
    private byte memoizedIsInitialized = -1;

    private IntonationFeedback(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private IntonationFeedback() {
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new IntonationFeedback();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Parsing constructor used only by PARSER; it fills this fresh instance field by field from
     * the stream.
     */
    private IntonationFeedback(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        // Fields with unrecognised tags are collected here so they survive a parse and
        // re-serialize unchanged.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 means end of input, which ends the loop in case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // field 1: height (float)
                    case 13: {

                        // Tag 13 is (1 << 3) | 5: field 1 with the fixed 32-bit wire type used for
                        // floats; a later occurrence overwrites an earlier one.
                        height_ = input.readFloat();
                        break;
                    }
                    // field 2: type (message), merged into any value read before
                    case 18: {
                        // Tag 18 is (2 << 3) | 2: field 2, length-delimited. When the field
                        // appears twice, the second value is merged onto the first rather than
                        // replacing it.
                        IntonationHow.Builder subBuilder = null;
                        if (type_ != null) {
                            subBuilder = type_.toBuilder();
                        }
                        type_ = input.readMessage(IntonationHow.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(type_);
                            type_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    default: {
                        // parseUnknownField returns false for an end-group tag, which stops
                        // parsing of this message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partial instance lets callers recover whatever was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries its unknown
            // fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final
    Descriptors.Descriptor
    getDescriptor() {
        return IntonationFeedbackProto.DESCRIPTOR;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return IntonationFeedbackProto.fieldAccessorTable
                .ensureFieldAccessorsInitialized(IntonationFeedback.class, Builder.class);
    }

    public float getHeight() {
        return height_;
    }

    public boolean hasType() {
        return type_ != null;
    }

    /**
     * Never returns null, so callers must use hasType to tell an unset field from an empty one.
     */
    public IntonationHow getType() {
        return type_ == null ? IntonationHow.getDefaultInstance() : type_;
    }

    public IntonationHowOrBuilder getTypeOrBuilder() {
        return getType();
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked, so the first call stores 1 and every call returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // -0.0F compares equal to 0F and is therefore not written, so it parses back as 0.0; NaN
        // is not equal to 0F and is written.
        if (height_ != 0F) {
            output.writeFloat(1, height_);
        }
        if (type_ != null) {
            output.writeMessage(2, getType());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks "not computed". Example: height 1.5 with no type gives 1 tag byte plus 4 float
        // bytes, so 5 plus the unknown fields.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (height_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(1, height_);
        }
        if (type_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getType());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntonationFeedback)) {
            return super.equals(obj);
        }
        IntonationFeedback other = (IntonationFeedback) obj;

        // Comparing bit patterns makes NaN equal to itself but 0.0 unequal to -0.0, unlike the
        // float == operator.
        if (Float.floatToIntBits(getHeight())
                != Float.floatToIntBits(
                other.getHeight())) return false;
        if (hasType() != other.hasType()) return false;
        if (hasType()) {
            if (!getType()
                    .equals(other.getType())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks "not computed", so a hash that happens to come out as 0 is recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Height always contributes to the hash, while type contributes only when set, matching
        // the checks in equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getHeight());
        if (hasType()) {
            hash = (37 * hash) + TYPE_FIELD_NUMBER;
            hash = (53 * hash) + getType().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload delegates to PARSER; the InputStream and CodedInputStream forms go
     * through parseWithIOException, which rethrows plain I/O failures as IOException.
     */
    public static IntonationFeedback parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static IntonationFeedback parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static IntonationFeedback parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static IntonationFeedback parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static IntonationFeedback parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static IntonationFeedback parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static IntonationFeedback parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static IntonationFeedback parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited forms first read a varint length prefix and then parse only that many bytes,
     * so several messages can share one stream.
     */
    public static IntonationFeedback parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static IntonationFeedback parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static IntonationFeedback parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static IntonationFeedback parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static com.liulishuo.lq.atlas.IntonationFeedback.Builder newBuilder() {
        // Starting from the default instance, this yields an empty builder with zero height and no
        // type.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static com.liulishuo.lq.atlas.IntonationFeedback.Builder newBuilder(com.liulishuo.lq.atlas.IntonationFeedback prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance needs no merge, since it has no field that mergeFrom would copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MessageOrBuilder {

        /**
         * Builder-side copies of the message fields, holding the same "0 or null means unset"
         * meaning.
         */
        private float height_;
        private IntonationHow type_;
        private SingleFieldBuilderV3<IntonationHow, IntonationHow.Builder, IntonationHowOrBuilder> typeBuilder;

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        // Only reads the flag; no field builder is created eagerly.
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return IntonationFeedbackProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(IntonationFeedback.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return IntonationFeedbackProto.DESCRIPTOR;
        }

        @Override
        public IntonationFeedback getDefaultInstanceForType() {
            return IntonationFeedback.getDefaultInstance();
        }

        @Override
        public IntonationFeedback build() {
            // isInitialized always returns true here, so build does not throw and behaves like
            // buildPartial.
            IntonationFeedback result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public IntonationFeedback buildPartial() {
            // Copies the current builder state into a new message; the builder stays usable
            // afterwards.
            IntonationFeedback result = new IntonationFeedback(this);
            result.height_ = height_;
            if (typeBuilder == null) {
                result.type_ = type_;
            } else {
                result.type_ = typeBuilder.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof IntonationFeedback) {
                return mergeFrom((IntonationFeedback) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(IntonationFeedback other) {
            // Identity check against the default instance skips a merge that would change nothing.
            if (other == IntonationFeedback.getDefaultInstance()) return this;
            // A zero height in other is treated as absent, so merging can never reset this
            // builder's height to 0.
            if (other.getHeight() != 0F) {
                setHeight(other.getHeight());
            }
            if (other.hasType()) {
                mergeType(other.getType());
            }
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // On a parse failure the partially read message is still merged in the finally block
            // before the exception propagates, so the builder keeps every field read so far.
            IntonationFeedback parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (IntonationFeedback) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // I/O rather than malformed data.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public Builder setHeight(float value) {
            
            height_ = value;
            onChanged();
            return this;
        }

        public Builder mergeType(IntonationHow value) {
            // With no existing value the argument is adopted as is; otherwise the two are merged
            // field by field into a new IntonationHow.
            if (typeBuilder == null) {
                if (type_ != null) {
                    type_ =
                            IntonationHow.newBuilder(type_).mergeFrom(value).buildPartial();
                } else {
                    type_ = value;
                }
                onChanged();
            } else {
                // When a field builder exists it owns the nested value, so the merge goes to it
                // instead of type_.
                typeBuilder.mergeFrom(value);
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty instance: zero height, no type, no unknown fields.
     */
    private static final IntonationFeedback DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new com.liulishuo.lq.atlas.IntonationFeedback();
    }

    public static com.liulishuo.lq.atlas.IntonationFeedback getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single parser used by every static parse method and by Builder.mergeFrom; each call creates
     * a fresh instance through the parsing constructor.
     */
    private static final Parser<IntonationFeedback>
            PARSER = new AbstractParser<IntonationFeedback>() {
        @Override
        public IntonationFeedback parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new IntonationFeedback(input, extensionRegistry);
        }
    };

    public static Parser<IntonationFeedback> parser() {
        return PARSER;
    }

    @Override
    public Parser<IntonationFeedback> getParserForType() {
        return PARSER;
    }

    @Override
    public com.liulishuo.lq.atlas.IntonationFeedback getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
