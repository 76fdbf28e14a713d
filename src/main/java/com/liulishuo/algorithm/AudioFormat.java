package com.liulishuo.algorithm;

import com.liulishuo.relocate.protobuf.AbstractMessage;
import com.liulishuo.relocate.protobuf.AbstractMessageLite;
import com.liulishuo.relocate.protobuf.AbstractParser;
import com.liulishuo.relocate.protobuf.ByteString;
import com.liulishuo.relocate.protobuf.CodedInputStream;
import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.ExtensionRegistryLite;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;
import com.liulishuo.relocate.protobuf.Internal;
import com.liulishuo.relocate.protobuf.InvalidProtocolBufferException;
import com.liulishuo.relocate.protobuf.Message;
import com.liulishuo.relocate.protobuf.Parser;
import com.liulishuo.relocate.protobuf.ProtocolMessageEnum;
import com.liulishuo.relocate.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * <pre>
 *  Audio Format
 * </pre>
 */
public final class AudioFormat extends
        GeneratedMessageV3 implements
        AudioFormatOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use AudioFormat.newBuilder() to construct.
    private AudioFormat(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private AudioFormat() {
        type_ = 0;
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new AudioFormat();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return AudioFormatProto.audioFormatDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return AudioFormatProto.fieldAccessorTable
                .ensureFieldAccessorsInitialized(AudioFormat.class, Builder.class);
    }

    public enum Type
            implements ProtocolMessageEnum {
        /**
         * <pre>
         * unknown format
         * </pre>
         *
         * <code>UNKNOWN = 0;</code>
         */
        UNKNOWN(0),
        /**
         * <pre>
         * wav format
         * </pre>
         *
         * <code>WAV = 1;</code>
         */
        WAV(1),
        /**
         * <pre>
         * speex format
         * </pre>
         *
         * <code>SPEEX = 2;</code>
         */
        SPEEX(2),
        /**
         * <pre>
         * aac format
         * </pre>
         *
         * <code>AAC = 3;</code>
         */
        AAC(3),
        /**
         * <pre>
         * flc format
         * </pre>
         *
         * <code>FLC = 4;</code>
         */
        FLC(4),
        /**
         * <pre>
         * mp3 format
         * </pre>
         *
         * <code>MP3 = 5;</code>
         */
        MP3(5),
        /**
         * <pre>
         * ogg format
         * </pre>
         *
         * <code>OGG = 6;</code>
         */
        OGG(6),
        /**
         * <pre>
         * amr format
         * </pre>
         *
         * <code>AMR = 7;</code>
         */
        AMR(7),
        /**
         * <pre>
         * silk format
         * </pre>
         *
         * <code>SILK = 8;</code>
         */
        SILK(8),
        /**
         * <pre>
         * opus format
         * </pre>
         *
         * <code>OPUS = 9;</code>
         */
        OPUS(9),
        /**
         * <pre>
         * aiff format
         * </pre>
         *
         * <code>AIFF = 10;</code>
         */
        AIFF(10),
        /**
         * <pre>
         * m4a format
         * </pre>
         *
         * <code>M4A = 11;</code>
         */
        M4A(11),
        /**
         * <pre>
         * pcm format
         * </pre>
         *
         * <code>PCM = 12;</code>
         */
        PCM(12),
        /**
         * <pre>
         * speex format used in WeChat
         * </pre>
         *
         * <code>SPEEX_WECHAT = 13;</code>
         */
        SPEEX_WECHAT(13),
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         * unknown format
         * </pre>
         *
         * <code>UNKNOWN = 0;</code>
         */
        public static final int UNKNOWN_VALUE = 0;
        /**
         * <pre>
         * wav format
         * </pre>
         *
         * <code>WAV = 1;</code>
         */
        public static final int WAV_VALUE = 1;
        /**
         * <pre>
         * speex format
         * </pre>
         *
         * <code>SPEEX = 2;</code>
         */
        public static final int SPEEX_VALUE = 2;
        /**
         * <pre>
         * aac format
         * </pre>
         *
         * <code>AAC = 3;</code>
         */
        public static final int AAC_VALUE = 3;
        /**
         * <pre>
         * flc format
         * </pre>
         *
         * <code>FLC = 4;</code>
         */
        public static final int FLC_VALUE = 4;
        /**
         * <pre>
         * mp3 format
         * </pre>
         *
         * <code>MP3 = 5;</code>
         */
        public static final int MP3_VALUE = 5;
        /**
         * <pre>
         * ogg format
         * </pre>
         *
         * <code>OGG = 6;</code>
         */
        public static final int OGG_VALUE = 6;
        /**
         * <pre>
         * amr format
         * </pre>
         *
         * <code>AMR = 7;</code>
         */
        public static final int AMR_VALUE = 7;
        /**
         * <pre>
         * silk format
         * </pre>
         *
         * <code>SILK = 8;</code>
         */
        public static final int SILK_VALUE = 8;
        /**
         * <pre>
         * opus format
         * </pre>
         *
         * <code>OPUS = 9;</code>
         */
        public static final int OPUS_VALUE = 9;
        /**
         * <pre>
         * aiff format
         * </pre>
         *
         * <code>AIFF = 10;</code>
         */
        public static final int AIFF_VALUE = 10;
        /**
         * <pre>
         * m4a format
         * </pre>
         *
         * <code>M4A = 11;</code>
         */
        public static final int M4A_VALUE = 11;
        /**
         * <pre>
         * pcm format
         * </pre>
         *
         * <code>PCM = 12;</code>
         */
        public static final int PCM_VALUE = 12;
        /**
         * <pre>
         * speex format used in WeChat
         * </pre>
         *
         * <code>SPEEX_WECHAT = 13;</code>
         */
        public static final int SPEEX_WECHAT_VALUE = 13;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return WAV;
                case 2:
                    return SPEEX;
                case 3:
                    return AAC;
                case 4:
                    return FLC;
                case 5:
                    return MP3;
                case 6:
                    return OGG;
                case 7:
                    return AMR;
                case 8:
                    return SILK;
                case 9:
                    return OPUS;
                case 10:
                    return AIFF;
                case 11:
                    return M4A;
                case 12:
                    return PCM;
                case 13:
                    return SPEEX_WECHAT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            return valueMap;
        }

        private static final Internal.EnumLiteMap<
                Type> valueMap =
                new Internal.EnumLiteMap<Type>() {
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };

        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return AudioFormat.getDescriptor().getEnumTypes().get(0);
        }

        private static final Type[] VALUES = values();

        public static Type valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private Type(int value) {
            this.value = value;
        }
    }

    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;

    /**
     * <pre>
     * format type
     * </pre>
     *
     * @return The enum numeric value on the wire for type.
     */
    public int getTypeValue() {
        return type_;
    }

    /**
     * <pre>
     * format type
     * </pre>
     *
     * @return The type.
     */
    public Type getType() {
        @SuppressWarnings("deprecation")
        Type result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    public static final int QUALITY_FIELD_NUMBER = 2;
    private int quality_;

    /**
     * <pre>
     * quality
     * </pre>
     *
     * @return The quality.
     */
    public int getQuality() {
        return quality_;
    }

    public static final int AUDIO_CHANNEL_FIELD_NUMBER = 3;
    private int audioChannel_;

    /**
     * <pre>
     * audio channel
     * </pre>
     *
     * @return The audioChannel.
     */
    public int getAudioChannel() {
        return audioChannel_;
    }

    public static final int AUDIO_SAMPLE_RATE_FIELD_NUMBER = 4;
    private int audioSampleRate_;

    /**
     * <pre>
     * audio sample rate
     * </pre>
     *
     * @return The audioSampleRate.
     */
    public int getAudioSampleRate() {
        return audioSampleRate_;
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (type_ != Type.UNKNOWN.getNumber()) {
            output.writeEnum(1, type_);
        }
        if (quality_ != 0) {
            output.writeInt32(2, quality_);
        }
        if (audioChannel_ != 0) {
            output.writeInt32(3, audioChannel_);
        }
        if (audioSampleRate_ != 0) {
            output.writeInt32(4, audioSampleRate_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (type_ != Type.UNKNOWN.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, type_);
        }
        if (quality_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, quality_);
        }
        if (audioChannel_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, audioChannel_);
        }
        if (audioSampleRate_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(4, audioSampleRate_);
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
        if (!(obj instanceof AudioFormat)) {
            return super.equals(obj);
        }
        AudioFormat other = (AudioFormat) obj;

        if (type_ != other.type_) return false;
        if (getQuality()
                != other.getQuality()) return false;
        if (getAudioChannel()
                != other.getAudioChannel()) return false;
        if (getAudioSampleRate()
                != other.getAudioSampleRate()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
        hash = (37 * hash) + QUALITY_FIELD_NUMBER;
        hash = (53 * hash) + getQuality();
        hash = (37 * hash) + AUDIO_CHANNEL_FIELD_NUMBER;
        hash = (53 * hash) + getAudioChannel();
        hash = (37 * hash) + AUDIO_SAMPLE_RATE_FIELD_NUMBER;
        hash = (53 * hash) + getAudioSampleRate();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static AudioFormat parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AudioFormat parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AudioFormat parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AudioFormat parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AudioFormat parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AudioFormat parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AudioFormat parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AudioFormat parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AudioFormat parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static AudioFormat parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AudioFormat parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AudioFormat parseFrom(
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

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AudioFormat prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * <pre>
     *  Audio Format
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
            AudioFormatOrBuilder {
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AudioFormatProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(AudioFormat.class, AudioFormat.Builder.class);
        }

        // Construct using com.liulishuo.algorithm.AudioFormat.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AudioFormatProto.audioFormatDescriptor;
        }

        @Override
        public AudioFormat getDefaultInstanceForType() {
            return AudioFormat.getDefaultInstance();
        }

        @Override
        public AudioFormat build() {
            AudioFormat result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AudioFormat buildPartial() {
            AudioFormat result = new AudioFormat(this);
            result.type_ = type_;
            result.quality_ = quality_;
            result.audioChannel_ = audioChannel_;
            result.audioSampleRate_ = audioSampleRate_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof AudioFormat) {
                return mergeFrom((AudioFormat) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(AudioFormat other) {
            if (other == AudioFormat.getDefaultInstance()) return this;
            if (other.type_ != 0) {
                setType(other.getTypeValue());
            }
            if (other.getQuality() != 0) {
                setQuality(other.getQuality());
            }
            if (other.getAudioChannel() != 0) {
                setAudioChannel(other.getAudioChannel());
            }
            if (other.getAudioSampleRate() != 0) {
                setAudioSampleRate(other.getAudioSampleRate());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }


        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            AudioFormat parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (AudioFormat) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        private int type_ = 0;

        /**
         * <pre>
         * format type
         * </pre>
         *
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setType(int value) {
            type_ = value;
            onChanged();
            return this;
        }

        private int quality_;

        /**
         * <pre>
         * quality
         * </pre>
         *
         * @param value The quality to set.
         * @return This builder for chaining.
         */
        public Builder setQuality(int value) {

            quality_ = value;
            onChanged();
            return this;
        }

        private int audioChannel_;

        /**
         * <pre>
         * audio channel
         * </pre>
         *
         * @param value The audioChannel to set.
         * @return This builder for chaining.
         */
        public Builder setAudioChannel(int value) {

            audioChannel_ = value;
            onChanged();
            return this;
        }

        private int audioSampleRate_;

        /**
         * <pre>
         * audio sample rate
         * </pre>
         *
         * @param value The audioSampleRate to set.
         * @return This builder for chaining.
         */
        public Builder setAudioSampleRate(int value) {

            audioSampleRate_ = value;
            onChanged();
            return this;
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
    }

    private static final AudioFormat DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AudioFormat();
    }

    public static AudioFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<AudioFormat>
            PARSER = new AbstractParser<AudioFormat>() {
        @Override
        public AudioFormat parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new AudioFormat(input, extensionRegistry);
        }
    };

    public static Parser<AudioFormat> parser() {
        return PARSER;
    }

    @Override
    public Parser<AudioFormat> getParserForType() {
        return PARSER;
    }

    @Override
    public AudioFormat getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private AudioFormat(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        int rawValue = input.readEnum();

                        type_ = rawValue;
                        break;
                    }
                    case 16: {

                        quality_ = input.readInt32();
                        break;
                    }
                    case 24: {

                        audioChannel_ = input.readInt32();
                        break;
                    }
                    case 32: {

                        audioSampleRate_ = input.readInt32();
                        break;
                    }
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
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
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
}
