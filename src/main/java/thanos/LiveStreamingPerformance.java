/*
 * Models one live-streaming performance report as an immutable Wire protobuf message: a
 * common-properties part plus nested NetworkPerformance and MediaPerformance messages. Each of the
 * three message types pairs a final-field value class with a private ProtoAdapter, which converts
 * it to and from the protobuf wire format, and a mutable public Builder, which assembles
 * instances. Decoding fills a Builder field by field and then calls build(). Encoding writes the
 * known fields in tag order and then the preserved unknown bytes. Each adapter's encodedSize must
 * add up exactly the pieces its encode writes, because the enclosing writer uses that size as the
 * length prefix of the nested message.
 */
package thanos;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Top-level message holding three optional sub-messages; any of them may be null, and a null one
 * is omitted from the encoded bytes and from toString.
 */
public final class LiveStreamingPerformance extends Message<LiveStreamingPerformance, LiveStreamingPerformance.Builder> {
    /**
     * Single shared codec for this type; every constructor passes it to the Message superclass, so
     * encode, decode and redact all route through LiveStreamingPerformanceAdapter.
     */
    public static final ProtoAdapter<LiveStreamingPerformance> ADAPTER = new LiveStreamingPerformanceAdapter();

    /**
     * Message instances are Serializable through the Wire base class; keeping this at 0 keeps the
     * serialized form compatible as long as the fields stay the same.
     */
    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "thanos.LiveStreamingMetricsCommonProperties#ADAPTER"
    )
    public final LiveStreamingMetricsCommonProperties common_properties;

    /**
     * The adapter string names a nested class with '$', so Wire can resolve the ADAPTER of
     * LiveStreamingPerformance.NetworkPerformance by its binary class name.
     */
    @WireField(
            tag = 2,
            adapter = "thanos.LiveStreamingPerformance$NetworkPerformance#ADAPTER"
    )
    public final NetworkPerformance network_performance;

    /**
     * Same naming scheme as tag 2; null here means the media section was absent from the input or
     * never set.
     */
    @WireField(
            tag = 3,
            adapter = "thanos.LiveStreamingPerformance$MediaPerformance#ADAPTER"
    )
    public final MediaPerformance media_performance;

    /**
     * Convenience constructor for callers with no unknown fields; it delegates with
     * ByteString.EMPTY, so equals and hashCode treat the instance as having no extra bytes.
     */
    public LiveStreamingPerformance(LiveStreamingMetricsCommonProperties common_properties, NetworkPerformance network_performance, MediaPerformance media_performance) {
        this(common_properties, network_performance, media_performance, ByteString.EMPTY);
    }

    /**
     * Main constructor used by Builder.build(); unknownFields carries bytes for tags this class
     * does not know, so they survive a decode and re-encode.
     */
    public LiveStreamingPerformance(LiveStreamingMetricsCommonProperties common_properties, NetworkPerformance network_performance, MediaPerformance media_performance, ByteString unknownFields) {
        // ADAPTER is a static field that is already set by the time any instance is constructed,
        // so the superclass always receives a non-null adapter here.
        super(ADAPTER, unknownFields);
        this.common_properties = common_properties;
        this.network_performance = network_performance;
        this.media_performance = media_performance;
    }

    /**
     * Copies every field reference and the unknown bytes into a fresh Builder; nested messages are
     * shared by reference, not copied, which is fine because they are immutable.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.common_properties = common_properties;
        builder.network_performance = network_performance;
        builder.media_performance = media_performance;
        // Without this step, a message rebuilt from newBuilder() would silently lose any unknown
        // tags it was decoded with.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two reports are equal only if their unknown bytes match as well as their three sub-messages,
     * so messages with identical known fields but different extra tags compare unequal.
     */
    @Override
    public boolean equals(Object other) {
        // Identity shortcut avoids comparing nested messages field by field when an instance is
        // compared with itself.
        if (other == this) return true;
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(other instanceof LiveStreamingPerformance)) return false;
        LiveStreamingPerformance o = (LiveStreamingPerformance) other;
        // Unknown bytes are compared first because a ByteString comparison is usually cheaper than
        // descending into the nested messages; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(common_properties, o.common_properties)
                && Internal.equals(network_performance, o.network_performance)
                && Internal.equals(media_performance, o.media_performance);
    }

    /**
     * Caches the hash in the base class's hashCode field after the first computation, which is
     * safe because every field is final.
     */
    @Override
    public int hashCode() {
        // A value of 0 means not yet computed; a message whose real hash happens to be 0 is simply
        // recomputed on each call, with the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Multiplying by 37 before each addition makes field order matter; a null field
            // contributes 0, and int overflow just wraps around.
            result = result * 37 + (common_properties != null ? common_properties.hashCode() : 0);
            result = result * 37 + (network_performance != null ? network_performance.hashCode() : 0);
            result = result * 37 + (media_performance != null ? media_performance.hashCode() : 0);
            // The write is an unsynchronized race, but every thread computes the same value from
            // the same final fields, so any thread may store it.
            hashCode = result;
        }
        return result;
    }

    /**
     * Builds "Name{field=value, ...}" from only the non-null fields by prefixing each with ", "
     * and then replacing the first two characters.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nested messages print through their own toString, so output nests, e.g.
        // LiveStreamingPerformance{network_performance=NetworkPerformance{upstream_rtt=40}}.
        if (common_properties != null) builder.append(", common_properties=").append(common_properties);
        if (network_performance != null) builder.append(", network_performance=").append(network_performance);
        if (media_performance != null) builder.append(", media_performance=").append(media_performance);
        // If every field is null, the builder is empty and replace(0, 2, ...) clamps to length 0,
        // giving "LiveStreamingPerformance{}"; otherwise it overwrites the leading ", " of the
        // first field.
        return builder.replace(0, 2, "LiveStreamingPerformance{").append('}').toString();
    }

    /**
     * Codec for the top-level message; it delegates each field to the nested types' adapters and
     * carries unknown tags through unchanged.
     */
    private static final class LiveStreamingPerformanceAdapter extends ProtoAdapter<LiveStreamingPerformance> {
        public LiveStreamingPerformanceAdapter() {
            // LENGTH_DELIMITED tells Wire that this message is written as wire type 2, a varint
            // length followed by the payload, wherever it is nested.
            super(FieldEncoding.LENGTH_DELIMITED, LiveStreamingPerformance.class);
        }

        /**
         * Must stay in step with encode below: the same tags, the same adapters and the same
         * unknown bytes, or the length prefix written by an outer writer will not match the bytes
         * that follow.
         */
        @Override
        public int encodedSize(LiveStreamingPerformance value) {
            // encodedSizeWithTag returns 0 for a null value; for a present sub-message it counts
            // the key byte, the varint length and the payload, e.g. a NetworkPerformance holding
            // only upstream_rtt=40 has a 2-byte payload and costs 1+1+2 = 4 bytes at tag 2.
            return LiveStreamingMetricsCommonProperties.ADAPTER.encodedSizeWithTag(1, value.common_properties)
                    + NetworkPerformance.ADAPTER.encodedSizeWithTag(2, value.network_performance)
                    + MediaPerformance.ADAPTER.encodedSizeWithTag(3, value.media_performance)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order; encodeWithTag writes nothing for a null value, so
         * absent sections take no space.
         */
        @Override
        public void encode(ProtoWriter writer, LiveStreamingPerformance value) throws IOException {
            // Each nested adapter first writes its own encodedSize as the length prefix, which is
            // why those size methods must be exact.
            LiveStreamingMetricsCommonProperties.ADAPTER.encodeWithTag(writer, 1, value.common_properties);
            NetworkPerformance.ADAPTER.encodeWithTag(writer, 2, value.network_performance);
            MediaPerformance.ADAPTER.encodeWithTag(writer, 3, value.media_performance);
            // Unknown bytes were captured already framed with their original keys, so they are
            // appended raw after the known fields; after a round trip they sit after the known
            // fields, whatever their original position.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads key/value pairs until the end of this message's bounds, routing known tags to the
         * Builder and keeping all others as unknown fields.
         */
        @Override
        public LiveStreamingPerformance decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage limits the reader to this message's length-delimited range; the
            // returned token must be handed back to endMessage to restore the outer bounds.
            long token = reader.beginMessage();
            // nextTag returns -1 once the range opened by beginMessage is used up, which ends the
            // loop; an empty payload yields a message with all fields null.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats, the later sub-message replaces the earlier one in the
                    // Builder, because the setter simply overwrites the reference.
                    case 1: builder.common_properties(LiveStreamingMetricsCommonProperties.ADAPTER.decode(reader)); break;
                    case 2: builder.network_performance(NetworkPerformance.ADAPTER.decode(reader)); break;
                    case 3: builder.media_performance(MediaPerformance.ADAPTER.decode(reader)); break;
                    // Unrecognized tags are kept rather than skipped, so a newer schema's fields
                    // pass through this code intact.
                    default: {
                        // The wire type of the current key determines how many bytes belong to the
                        // value, so it must be read before the value is consumed.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // rawProtoAdapter decodes the value in its raw form for that wire type,
                        // advancing the reader past it so the loop stays aligned on the next key.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Re-encodes the tag, wire type and value into the Builder's unknown-field
                        // buffer, which build() later turns into the message's unknownFields.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Skipping this call would leave the reader's limit pointing inside this message, so
            // the enclosing decoder would misread the bytes that follow.
            reader.endMessage(token);
            // Builds after endMessage so the result is returned only once the whole
            // length-delimited range has been consumed without error.
            return builder.build();
        }

        /**
         * Produces a copy in which each present sub-message has been redacted by its own adapter
         * and unknown bytes are dropped.
         */
        @Override
        public LiveStreamingPerformance redact(LiveStreamingPerformance value) {
            // Starts from a copy so the input message, which is immutable, is left unchanged.
            Builder builder = value.newBuilder();
            // The null checks skip absent sections; the nested redact calls clear the unknown
            // fields inside each sub-message too.
            if (builder.common_properties != null) builder.common_properties = LiveStreamingMetricsCommonProperties.ADAPTER.redact(builder.common_properties);
            if (builder.network_performance != null) builder.network_performance = NetworkPerformance.ADAPTER.redact(builder.network_performance);
            if (builder.media_performance != null) builder.media_performance = MediaPerformance.ADAPTER.redact(builder.media_performance);
            // Unknown fields are removed because their contents cannot be inspected, so they
            // cannot be vouched for in a redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable, non-thread-safe assembler for LiveStreamingPerformance; fields can be set directly
     * or through the chained setters, and build() may be called repeatedly.
     */
    public static final class Builder extends Message.Builder<LiveStreamingPerformance, Builder> {
        /**
         * The public fields are what newBuilder, decode and redact write to directly; null means
         * the section is absent.
         */
        public LiveStreamingMetricsCommonProperties common_properties;

        public NetworkPerformance network_performance;

        public MediaPerformance media_performance;

        public Builder() {
        }

        /**
         * Each setter stores the reference as-is, including null, and returns this so calls can be
         * chained.
         */
        public Builder common_properties(LiveStreamingMetricsCommonProperties common_properties) {
            this.common_properties = common_properties;
            return this;
        }

        public Builder network_performance(NetworkPerformance network_performance) {
            this.network_performance = network_performance;
            return this;
        }

        public Builder media_performance(MediaPerformance media_performance) {
            this.media_performance = media_performance;
            return this;
        }

        /**
         * Snapshots the current field values into a new immutable message; later Builder changes
         * do not affect messages already built.
         */
        @Override
        public LiveStreamingPerformance build() {
            // buildUnknownFields turns any unknown tags added during decode or copied by
            // newBuilder into the ByteString kept by the message.
            return new LiveStreamingPerformance(common_properties, network_performance, media_performance, super.buildUnknownFields());
        }
    }

    /**
     * Nested message of thirteen optional double metrics covering capture, encoding target,
     * sending, receiving and rendering for audio and video.
     */
    public static final class MediaPerformance extends Message<MediaPerformance, MediaPerformance.Builder> {
        /**
         * Codec for this nested type, used both directly and by LiveStreamingPerformanceAdapter
         * for tag 3.
         */
        public static final ProtoAdapter<MediaPerformance> ADAPTER = new MediaPerformanceAdapter();

        /**
         * Each DEFAULT_ constant is a boxed zero of its field's type; a field that is merely
         * absent stays null in the message.
         */
        public static final Double DEFAULT_AUDIO_CAPTURING_FPS = 0.0D;

        public static final Double DEFAULT_VIDEO_CAPTURING_FPS = 0.0D;

        public static final Double DEFAULT_VIDEO_ENCODING_TARGET_FPS = 0.0D;

        public static final Double DEFAULT_AUDIO_SENDING_FPS = 0.0D;

        public static final Double DEFAULT_VIDEO_SENDING_FPS = 0.0D;

        public static final Double DEFAULT_AUDIO_SENDING_KBPS = 0.0D;

        public static final Double DEFAULT_VIDEO_SENDING_KBPS = 0.0D;

        public static final Double DEFAULT_AUDIO_RECEIVING_FPS = 0.0D;

        public static final Double DEFAULT_VIDEO_RECEIVING_FPS = 0.0D;

        public static final Double DEFAULT_AUDIO_RECEIVING_KBPS = 0.0D;

        public static final Double DEFAULT_VIDEO_RECEIVING_KBPS = 0.0D;

        public static final Double DEFAULT_AUDIO_RENDERING_FPS = 0.0D;

        public static final Double DEFAULT_VIDEO_RENDERING_FPS = 0.0D;

        private static final long serialVersionUID = 0L;

        /**
         * Every field in this class uses the DOUBLE adapter, which writes fixed 8-byte values, so
         * each present field always costs the same number of bytes no matter its value.
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double audio_capturing_fps;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double video_capturing_fps;

        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double video_encoding_target_fps;

        @WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double audio_sending_fps;

        @WireField(
                tag = 5,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double video_sending_fps;

        @WireField(
                tag = 6,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double audio_sending_kbps;

        @WireField(
                tag = 7,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double video_sending_kbps;

        @WireField(
                tag = 8,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double audio_receiving_fps;

        @WireField(
                tag = 9,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double video_receiving_fps;

        @WireField(
                tag = 10,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double audio_receiving_kbps;

        @WireField(
                tag = 11,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double video_receiving_kbps;

        @WireField(
                tag = 12,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double audio_rendering_fps;

        @WireField(
                tag = 13,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double video_rendering_fps;

        /**
         * Convenience constructor with no unknown bytes; argument order follows tag order 1 to 13,
         * so swapping two adjacent Double parameters would compile but mislabel the data.
         */
        public MediaPerformance(Double audio_capturing_fps, Double video_capturing_fps, Double video_encoding_target_fps,
                                Double audio_sending_fps, Double video_sending_fps,
                                Double audio_sending_kbps, Double video_sending_kbps,
                                Double audio_receiving_fps, Double video_receiving_fps,
                                Double audio_receiving_kbps, Double video_receiving_kbps,
                                Double audio_rendering_fps, Double video_rendering_fps) {
            this(audio_capturing_fps, video_capturing_fps, video_encoding_target_fps,
                    audio_sending_fps, video_sending_fps,
                    audio_sending_kbps, video_sending_kbps,
                    audio_receiving_fps, video_receiving_fps,
                    audio_receiving_kbps, video_receiving_kbps,
                    audio_rendering_fps, video_rendering_fps,
                    ByteString.EMPTY);
        }

        /**
         * Main constructor used by Builder.build(); its parameter order is the same tag order as
         * the shorter constructor, followed by the unknown bytes.
         */
        public MediaPerformance(Double audio_capturing_fps, Double video_capturing_fps, Double video_encoding_target_fps,
                                Double audio_sending_fps, Double video_sending_fps,
                                Double audio_sending_kbps, Double video_sending_kbps,
                                Double audio_receiving_fps, Double video_receiving_fps,
                                Double audio_receiving_kbps, Double video_receiving_kbps,
                                Double audio_rendering_fps, Double video_rendering_fps,
                                ByteString unknownFields) {
            // Registers ADAPTER with the base class so this instance encodes through
            // MediaPerformanceAdapter.
            super(ADAPTER, unknownFields);
            this.audio_capturing_fps = audio_capturing_fps;
            this.video_capturing_fps = video_capturing_fps;
            this.video_encoding_target_fps = video_encoding_target_fps;
            this.audio_sending_fps = audio_sending_fps;
            this.video_sending_fps = video_sending_fps;
            this.audio_sending_kbps = audio_sending_kbps;
            this.video_sending_kbps = video_sending_kbps;
            this.audio_receiving_fps = audio_receiving_fps;
            this.video_receiving_fps = video_receiving_fps;
            this.audio_receiving_kbps = audio_receiving_kbps;
            this.video_receiving_kbps = video_receiving_kbps;
            this.audio_rendering_fps = audio_rendering_fps;
            this.video_rendering_fps = video_rendering_fps;
        }

        /**
         * Copies all thirteen values into a new Builder; Double objects are immutable, so sharing
         * the references is harmless.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.audio_capturing_fps = audio_capturing_fps;
            builder.video_capturing_fps = video_capturing_fps;
            builder.video_encoding_target_fps = video_encoding_target_fps;
            builder.audio_sending_fps = audio_sending_fps;
            builder.video_sending_fps = video_sending_fps;
            builder.audio_sending_kbps = audio_sending_kbps;
            builder.video_sending_kbps = video_sending_kbps;
            builder.audio_receiving_fps = audio_receiving_fps;
            builder.video_receiving_fps = video_receiving_fps;
            builder.audio_receiving_kbps = audio_receiving_kbps;
            builder.video_receiving_kbps = video_receiving_kbps;
            builder.audio_rendering_fps = audio_rendering_fps;
            builder.video_rendering_fps = video_rendering_fps;
            // Keeps unknown tags across a newBuilder().build() round trip.
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Compares unknown bytes and then each metric with Internal.equals, which handles nulls;
         * Double.equals treats two NaN values as equal and 0.0 and -0.0 as different.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof MediaPerformance)) return false;
            MediaPerformance o = (MediaPerformance) other;
            // The && chain stops at the first mismatch, so the cost depends on how early two
            // reports differ.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(audio_capturing_fps, o.audio_capturing_fps)
                    && Internal.equals(video_capturing_fps, o.video_capturing_fps)
                    && Internal.equals(video_encoding_target_fps, o.video_encoding_target_fps)
                    && Internal.equals(audio_sending_fps, o.audio_sending_fps)
                    && Internal.equals(video_sending_fps, o.video_sending_fps)
                    && Internal.equals(audio_sending_kbps, o.audio_sending_kbps)
                    && Internal.equals(video_sending_kbps, o.video_sending_kbps)
                    && Internal.equals(audio_receiving_fps, o.audio_receiving_fps)
                    && Internal.equals(video_receiving_fps, o.video_receiving_fps)
                    && Internal.equals(audio_receiving_kbps, o.audio_receiving_kbps)
                    && Internal.equals(video_receiving_kbps, o.video_receiving_kbps)
                    && Internal.equals(audio_rendering_fps, o.audio_rendering_fps)
                    && Internal.equals(video_rendering_fps, o.video_rendering_fps);
        }

        /**
         * Same cached 37-multiplier scheme as the outer class; Double.hashCode is derived from the
         * bit pattern, so 0.0 and -0.0 hash differently, matching equals.
         */
        @Override
        public int hashCode() {
            int result = hashCode;
            // Recomputes whenever the cached value is 0, including the rare case where the
            // computed hash itself is 0.
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (audio_capturing_fps != null ? audio_capturing_fps.hashCode() : 0);
                result = result * 37 + (video_capturing_fps != null ? video_capturing_fps.hashCode() : 0);
                result = result * 37 + (video_encoding_target_fps != null ? video_encoding_target_fps.hashCode() : 0);
                result = result * 37 + (audio_sending_fps != null ? audio_sending_fps.hashCode() : 0);
                result = result * 37 + (video_sending_fps != null ? video_sending_fps.hashCode() : 0);
                result = result * 37 + (audio_sending_kbps != null ? audio_sending_kbps.hashCode() : 0);
                result = result * 37 + (video_sending_kbps != null ? video_sending_kbps.hashCode() : 0);
                result = result * 37 + (audio_receiving_fps != null ? audio_receiving_fps.hashCode() : 0);
                result = result * 37 + (video_receiving_fps != null ? video_receiving_fps.hashCode() : 0);
                result = result * 37 + (audio_receiving_kbps != null ? audio_receiving_kbps.hashCode() : 0);
                result = result * 37 + (video_receiving_kbps != null ? video_receiving_kbps.hashCode() : 0);
                result = result * 37 + (audio_rendering_fps != null ? audio_rendering_fps.hashCode() : 0);
                result = result * 37 + (video_rendering_fps != null ? video_rendering_fps.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * Lists only the metrics that are present, e.g. only video_sending_kbps=1200.0 set gives
         * "MediaPerformance{video_sending_kbps=1200.0}".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (audio_capturing_fps != null) builder.append(", audio_capturing_fps=").append(audio_capturing_fps);
            if (video_capturing_fps != null) builder.append(", video_capturing_fps=").append(video_capturing_fps);
            if (video_encoding_target_fps != null) builder.append(", video_encoding_target_fps=").append(video_encoding_target_fps);
            if (audio_sending_fps != null) builder.append(", audio_sending_fps=").append(audio_sending_fps);
            if (video_sending_fps != null) builder.append(", video_sending_fps=").append(video_sending_fps);
            if (audio_sending_kbps != null) builder.append(", audio_sending_kbps=").append(audio_sending_kbps);
            if (video_sending_kbps != null) builder.append(", video_sending_kbps=").append(video_sending_kbps);
            if (audio_receiving_fps != null) builder.append(", audio_receiving_fps=").append(audio_receiving_fps);
            if (video_receiving_fps != null) builder.append(", video_receiving_fps=").append(video_receiving_fps);
            if (audio_receiving_kbps != null) builder.append(", audio_receiving_kbps=").append(audio_receiving_kbps);
            if (video_receiving_kbps != null) builder.append(", video_receiving_kbps=").append(video_receiving_kbps);
            if (audio_rendering_fps != null) builder.append(", audio_rendering_fps=").append(audio_rendering_fps);
            if (video_rendering_fps != null) builder.append(", video_rendering_fps=").append(video_rendering_fps);
            // When no metric is set, the empty builder is clamped by replace and the result is
            // "MediaPerformance{}".
            return builder.replace(0, 2, "MediaPerformance{").append('}').toString();
        }

        /**
         * Codec for MediaPerformance; like the other adapters it writes known fields in tag order
         * and passes unknown ones through.
         */
        private static final class MediaPerformanceAdapter extends ProtoAdapter<MediaPerformance> {
            public MediaPerformanceAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, MediaPerformance.class);
            }

            /**
             * Each present double with a tag of 1 to 15 costs 9 bytes: one key byte ((tag << 3) |
             * 1, e.g. 9 for tag 1) plus 8 value bytes, so all thirteen present give 117 bytes plus
             * any unknown bytes.
             */
            @Override
            public int encodedSize(MediaPerformance value) {
                // Null metrics add 0, so a message with no metrics set and no unknown bytes has
                // size 0 and encodes as an empty payload.
                return ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.audio_capturing_fps)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.video_capturing_fps)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.video_encoding_target_fps)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.audio_sending_fps)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.video_sending_fps)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.audio_sending_kbps)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(7, value.video_sending_kbps)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(8, value.audio_receiving_fps)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(9, value.video_receiving_fps)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(10, value.audio_receiving_kbps)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(11, value.video_receiving_kbps)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(12, value.audio_rendering_fps)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(13, value.video_rendering_fps)
                        + value.unknownFields().size();
            }

            /**
             * Must write exactly what encodedSize counted; adding a field to one method and not
             * the other corrupts the length prefix of the enclosing message.
             */
            @Override
            public void encode(ProtoWriter writer, MediaPerformance value) throws IOException {
                // encodeWithTag writes nothing for a null metric, so only metrics that have a
                // value reach the output.
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.audio_capturing_fps);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.video_capturing_fps);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.video_encoding_target_fps);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.audio_sending_fps);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.video_sending_fps);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.audio_sending_kbps);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.video_sending_kbps);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.audio_receiving_fps);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 9, value.video_receiving_fps);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 10, value.audio_receiving_kbps);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 11, value.video_receiving_kbps);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 12, value.audio_rendering_fps);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 13, value.video_rendering_fps);
                // Unknown bytes always go last, after tag 13.
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Same loop as the outer decoder: each known tag sets its Builder field, a repeated
             * tag keeps the last value, and unknown tags are preserved.
             */
            @Override
            public MediaPerformance decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                // Stops at -1, the end of this message's range set by beginMessage, not at the end
                // of the whole input.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // A value sent with a wire type other than fixed64 under tag 1 would be
                        // rejected by the reader, since DOUBLE expects 8 fixed bytes.
                        case 1: builder.audio_capturing_fps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 2: builder.video_capturing_fps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 3: builder.video_encoding_target_fps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 4: builder.audio_sending_fps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 5: builder.video_sending_fps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 6: builder.audio_sending_kbps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 7: builder.video_sending_kbps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 8: builder.audio_receiving_fps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 9: builder.video_receiving_fps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 10: builder.audio_receiving_kbps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 11: builder.video_receiving_kbps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 12: builder.audio_rendering_fps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 13: builder.video_rendering_fps(ProtoAdapter.DOUBLE.decode(reader)); break;
                        // Unrecognized tags, including tags above 13, are stored in the Builder's
                        // unknown-field buffer instead of being dropped.
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * No metric is cleared here, so redaction only drops the unknown bytes and keeps every
             * metric value.
             */
            @Override
            public MediaPerformance redact(MediaPerformance value) {
                Builder builder = value.newBuilder();
                // Removes the preserved unknown tags, so the redacted copy encodes only tags 1 to
                // 13.
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        /**
         * Mutable assembler for MediaPerformance; decode, newBuilder and redact all fill it before
         * calling build().
         */
        public static final class Builder extends Message.Builder<MediaPerformance, Builder> {

            public Double audio_capturing_fps;

            public Double video_capturing_fps;

            public Double video_encoding_target_fps;

            public Double audio_sending_fps;

            public Double video_sending_fps;

            public Double audio_sending_kbps;

            public Double video_sending_kbps;

            public Double audio_receiving_fps;

            public Double video_receiving_fps;

            public Double audio_receiving_kbps;

            public Double video_receiving_kbps;

            public Double audio_rendering_fps;

            public Double video_rendering_fps;

            public Builder() {
            }

            /**
             * Each setter accepts null to clear a metric and returns this for chaining.
             */
            public Builder audio_capturing_fps(Double audio_capturing_fps) {
                this.audio_capturing_fps = audio_capturing_fps;
                return this;
            }

            public Builder video_capturing_fps(Double video_capturing_fps) {
                this.video_capturing_fps = video_capturing_fps;
                return this;
            }

            public Builder video_encoding_target_fps(Double video_encoding_target_fps) {
                this.video_encoding_target_fps = video_encoding_target_fps;
                return this;
            }

            public Builder audio_sending_fps(Double audio_sending_fps) {
                this.audio_sending_fps = audio_sending_fps;
                return this;
            }

            public Builder video_sending_fps(Double video_sending_fps) {
                this.video_sending_fps = video_sending_fps;
                return this;
            }

            public Builder audio_sending_kbps(Double audio_sending_kbps) {
                this.audio_sending_kbps = audio_sending_kbps;
                return this;
            }

            public Builder video_sending_kbps(Double video_sending_kbps) {
                this.video_sending_kbps = video_sending_kbps;
                return this;
            }

            public Builder audio_receiving_fps(Double audio_receiving_fps) {
                this.audio_receiving_fps = audio_receiving_fps;
                return this;
            }

            public Builder video_receiving_fps(Double video_receiving_fps) {
                this.video_receiving_fps = video_receiving_fps;
                return this;
            }

            public Builder audio_receiving_kbps(Double audio_receiving_kbps) {
                this.audio_receiving_kbps = audio_receiving_kbps;
                return this;
            }

            public Builder video_receiving_kbps(Double video_receiving_kbps) {
                this.video_receiving_kbps = video_receiving_kbps;
                return this;
            }

            public Builder audio_rendering_fps(Double audio_rendering_fps) {
                this.audio_rendering_fps = audio_rendering_fps;
                return this;
            }

            public Builder video_rendering_fps(Double video_rendering_fps) {
                this.video_rendering_fps = video_rendering_fps;
                return this;
            }

            /**
             * Passes the thirteen metrics in the constructor's tag order together with the
             * accumulated unknown bytes.
             */
            @Override
            public MediaPerformance build() {
                return new MediaPerformance(
                        audio_capturing_fps, video_capturing_fps, video_encoding_target_fps,
                        audio_sending_fps, video_sending_fps,
                        audio_sending_kbps, video_sending_kbps,
                        audio_receiving_fps, video_receiving_fps,
                        audio_receiving_kbps, video_receiving_kbps,
                        audio_rendering_fps, video_rendering_fps,
                        super.buildUnknownFields()
                );
            }
        }
    }

    /**
     * Nested message of round-trip, loss-rate and peer-to-peer metrics; integer metrics use varint
     * INT32 and rates use fixed 8-byte DOUBLE.
     */
    public static final class NetworkPerformance extends Message<NetworkPerformance, NetworkPerformance.Builder> {
        public static final ProtoAdapter<NetworkPerformance> ADAPTER = new NetworkPerformanceAdapter();

        /**
         * Boxed zero for each field's type; absent fields remain null in the message, not these
         * values.
         */
        public static final Integer DEFAULT_UPSTREAM_RTT = 0;

        public static final Integer DEFAULT_DOWNSTREAM_RTT = 0;

        public static final Double DEFAULT_UPSTREAM_PACKAGE_LOSS_RATE = 0.0D;

        public static final Double DEFAULT_DOWNSTREAM_PACKAGE_LOSS_RATE = 0.0D;

        public static final Integer DEFAULT_PEER_TO_PEER_DELAY = 0;

        public static final Double DEFAULT_PEER_TO_PEER_PACKAGE_LOSS_RATE = 0.0D;

        private static final long serialVersionUID = 0L;

        /**
         * INT32 is a varint, so small values are compact: 40 takes 1 byte and 150 takes 2, while a
         * negative value is sign-extended to 10 bytes.
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#INT32"
        )
        public final Integer upstream_rtt;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#INT32"
        )
        public final Integer downstream_rtt;

        /**
         * DOUBLE fields cost a fixed 9 bytes each when present, whatever the value.
         */
        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double upstream_package_loss_rate;

        @WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double downstream_package_loss_rate;

        @WireField(
                tag = 5,
                adapter = "com.squareup.wire.ProtoAdapter#INT32"
        )
        public final Integer peer_to_peer_delay;

        @WireField(
                tag = 6,
                adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
        )
        public final Double peer_to_peer_package_loss_rate;

        /**
         * Convenience constructor without unknown bytes; the parameters alternate between Integer
         * and Double types, so the compiler catches some, but not all, misordering.
         */
        public NetworkPerformance(Integer upstream_rtt, Integer downstream_rtt,
                                  Double upstream_package_loss_rate, Double downstream_package_loss_rate,
                                  Integer peer_to_peer_delay, Double peer_to_peer_package_loss_rate) {
            this(upstream_rtt, downstream_rtt,
                    upstream_package_loss_rate, downstream_package_loss_rate,
                    peer_to_peer_delay, peer_to_peer_package_loss_rate,
                    ByteString.EMPTY);
        }

        /**
         * Main constructor used by Builder.build(), taking the six metrics in tag order followed
         * by the unknown bytes.
         */
        public NetworkPerformance(Integer upstream_rtt, Integer downstream_rtt,
                                  Double upstream_package_loss_rate, Double downstream_package_loss_rate,
                                  Integer peer_to_peer_delay, Double peer_to_peer_package_loss_rate,
                                  ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.upstream_rtt = upstream_rtt;
            this.downstream_rtt = downstream_rtt;
            this.upstream_package_loss_rate = upstream_package_loss_rate;
            this.downstream_package_loss_rate = downstream_package_loss_rate;
            this.peer_to_peer_delay = peer_to_peer_delay;
            this.peer_to_peer_package_loss_rate = peer_to_peer_package_loss_rate;
        }

        /**
         * Copies the six metrics and the unknown bytes into a Builder so a caller can change one
         * metric and rebuild.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.upstream_rtt = upstream_rtt;
            builder.downstream_rtt = downstream_rtt;
            builder.upstream_package_loss_rate = upstream_package_loss_rate;
            builder.downstream_package_loss_rate = downstream_package_loss_rate;
            builder.peer_to_peer_delay = peer_to_peer_delay;
            builder.peer_to_peer_package_loss_rate = peer_to_peer_package_loss_rate;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Unknown bytes must match as well as the six metrics; an Integer metric never equals a
         * Double one, because Internal.equals relies on the boxed type's equals.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof NetworkPerformance)) return false;
            NetworkPerformance o = (NetworkPerformance) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(upstream_rtt, o.upstream_rtt)
                    && Internal.equals(downstream_rtt, o.downstream_rtt)
                    && Internal.equals(upstream_package_loss_rate, o.upstream_package_loss_rate)
                    && Internal.equals(downstream_package_loss_rate, o.downstream_package_loss_rate)
                    && Internal.equals(peer_to_peer_delay, o.peer_to_peer_delay)
                    && Internal.equals(peer_to_peer_package_loss_rate, o.peer_to_peer_package_loss_rate);
        }

        /**
         * Cached hash built with the same 37-multiplier scheme; a null metric contributes 0.
         */
        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (upstream_rtt != null ? upstream_rtt.hashCode() : 0);
                result = result * 37 + (downstream_rtt != null ? downstream_rtt.hashCode() : 0);
                result = result * 37 + (upstream_package_loss_rate != null ? upstream_package_loss_rate.hashCode() : 0);
                result = result * 37 + (downstream_package_loss_rate != null ? downstream_package_loss_rate.hashCode() : 0);
                result = result * 37 + (peer_to_peer_delay != null ? peer_to_peer_delay.hashCode() : 0);
                result = result * 37 + (peer_to_peer_package_loss_rate != null ? peer_to_peer_package_loss_rate.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * Prints only the set metrics, e.g. upstream_rtt=40 alone gives ", upstream_rtt=40", which
         * then becomes "NetworkPerformance{upstream_rtt=40}".
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (upstream_rtt != null) builder.append(", upstream_rtt=").append(upstream_rtt);
            if (downstream_rtt != null) builder.append(", downstream_rtt=").append(downstream_rtt);
            if (upstream_package_loss_rate != null) builder.append(", upstream_package_loss_rate=").append(upstream_package_loss_rate);
            if (downstream_package_loss_rate != null) builder.append(", downstream_package_loss_rate=").append(downstream_package_loss_rate);
            if (peer_to_peer_delay != null) builder.append(", peer_to_peer_delay=").append(peer_to_peer_delay);
            if (peer_to_peer_package_loss_rate != null) builder.append(", peer_to_peer_package_loss_rate=").append(peer_to_peer_package_loss_rate);
            // With no metric set, the builder is empty and the result is "NetworkPerformance{}".
            return builder.replace(0, 2, "NetworkPerformance{").append('}').toString();
        }

        /**
         * Codec for NetworkPerformance, used directly and by the outer adapter for tag 2.
         */
        private static final class NetworkPerformanceAdapter extends ProtoAdapter<NetworkPerformance> {
            public NetworkPerformanceAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, NetworkPerformance.class);
            }

            /**
             * Sizes depend on the values: upstream_rtt=40 costs 2 bytes (key plus one varint
             * byte), a negative RTT costs 11, and each present rate costs 9.
             */
            @Override
            public int encodedSize(NetworkPerformance value) {
                // The mix of INT32 and DOUBLE adapters here must match the adapters named in the
                // @WireField annotations and used in encode and decode.
                return ProtoAdapter.INT32.encodedSizeWithTag(1, value.upstream_rtt)
                        + ProtoAdapter.INT32.encodedSizeWithTag(2, value.downstream_rtt)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.upstream_package_loss_rate)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.downstream_package_loss_rate)
                        + ProtoAdapter.INT32.encodedSizeWithTag(5, value.peer_to_peer_delay)
                        + ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.peer_to_peer_package_loss_rate)
                        + value.unknownFields().size();
            }

            /**
             * Writes the six metrics in tag order with the same adapters encodedSize uses, then
             * the unknown bytes.
             */
            @Override
            public void encode(ProtoWriter writer, NetworkPerformance value) throws IOException {
                // A null metric writes nothing; a zero metric is still written, because only null
                // counts as absent here.
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.upstream_rtt);
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.downstream_rtt);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.upstream_package_loss_rate);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.downstream_package_loss_rate);
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.peer_to_peer_delay);
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.peer_to_peer_package_loss_rate);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Decodes key/value pairs within this message's bounds; a repeated tag overwrites the
             * earlier value in the Builder.
             */
            @Override
            public NetworkPerformance decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        // INT32 decodes a varint and truncates it to 32 bits, so a sign-extended
                        // 10-byte negative value reads back as the original int.
                        case 1: builder.upstream_rtt(ProtoAdapter.INT32.decode(reader)); break;
                        case 2: builder.downstream_rtt(ProtoAdapter.INT32.decode(reader)); break;
                        case 3: builder.upstream_package_loss_rate(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 4: builder.downstream_package_loss_rate(ProtoAdapter.DOUBLE.decode(reader)); break;
                        case 5: builder.peer_to_peer_delay(ProtoAdapter.INT32.decode(reader)); break;
                        case 6: builder.peer_to_peer_package_loss_rate(ProtoAdapter.DOUBLE.decode(reader)); break;
                        // Tags other than 1 to 6 are kept as unknown fields so that they survive
                        // re-encoding.
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * Keeps all six metrics and removes only the unknown bytes.
             */
            @Override
            public NetworkPerformance redact(NetworkPerformance value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        /**
         * Mutable assembler for NetworkPerformance; its public fields are written directly by
         * newBuilder and filled through the setters during decode.
         */
        public static final class Builder extends Message.Builder<NetworkPerformance, NetworkPerformance.Builder> {

            public Integer upstream_rtt;

            public Integer downstream_rtt;

            public Double upstream_package_loss_rate;

            public Double downstream_package_loss_rate;

            public Integer peer_to_peer_delay;

            public Double peer_to_peer_package_loss_rate;

            public Builder() {
            }

            public Builder upstream_rtt(Integer upstream_rtt) {
                this.upstream_rtt = upstream_rtt;
                return this;
            }

            public Builder downstream_rtt(Integer downstream_rtt) {
                this.downstream_rtt = downstream_rtt;
                return this;
            }

            public Builder upstream_package_loss_rate(Double upstream_package_loss_rate) {
                this.upstream_package_loss_rate = upstream_package_loss_rate;
                return this;
            }

            public Builder downstream_package_loss_rate(Double downstream_package_loss_rate) {
                this.downstream_package_loss_rate = downstream_package_loss_rate;
                return this;
            }

            public Builder peer_to_peer_delay(Integer peer_to_peer_delay) {
                this.peer_to_peer_delay = peer_to_peer_delay;
                return this;
            }

            public Builder peer_to_peer_package_loss_rate(Double peer_to_peer_package_loss_rate) {
                this.peer_to_peer_package_loss_rate = peer_to_peer_package_loss_rate;
                return this;
            }

            /**
             * Creates the immutable message from the current field values and any unknown bytes
             * gathered so far.
             */
            @Override
            public NetworkPerformance build() {
                return new NetworkPerformance(
                        upstream_rtt, downstream_rtt,
                        upstream_package_loss_rate, downstream_package_loss_rate,
                        peer_to_peer_delay, peer_to_peer_package_loss_rate,
                        super.buildUnknownFields());
            }
        }
    }
}
