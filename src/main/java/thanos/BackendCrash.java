/*
 * Holds one crash report as an immutable protobuf message and converts it to and from the binary
 * wire format through the Wire library. Every construction path, whether the ten-argument
 * constructor, Builder.build or the adapter's decode, ends in the eleven-argument constructor,
 * which also keeps the bytes of fields the decoder did not recognise. The nested adapter,
 * published as ADAPTER, writes the known fields in tag order and then the retained unknown bytes,
 * and its size computation lists the same fields so the two agree. Field tags 2, 3 and 5 have no
 * mapping here, so decoding treats them as unknown fields and carries them along.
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
import java.util.List;

import okio.ByteString;

public final class BackendCrash extends Message<BackendCrash, BackendCrash.Builder> {
    /**
     * Single shared codec for this message type; the constructor passes it to the Message
     * superclass, so it is set in static initialisation before any instance exists.
     */
    public static final ProtoAdapter<BackendCrash> ADAPTER = new BackendCrashAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CRASH_APP_CODE_TYPE = "";

    public static final Long DEFAULT_CRASH_TIMESTAMP = 0L;

    public static final String DEFAULT_CRASH_OS_VERSION = "";

    public static final String DEFAULT_CRASH_EXCEPTION_TYPE = "";

    public static final String DEFAULT_CRASH_EXCEPTION_CODES = "";

    public static final String DEFAULT_CRASH_LOADED_IMAGES = "";

    public static final String DEFAULT_HARDWARE_ARCHITECTURE = "";

    public static final String DEFAULT_SYMBOLICATED_RAW_REPORT = "";

    /**
     * Nested message on tag 1, encoded, decoded and redacted through its own ADAPTER.
     */
    @WireField(
            tag = 1,
            adapter = "thanos.CommonContext#ADAPTER"
    )
    public final CommonContext context;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String crash_app_code_type;

    /**
     * Boxed Long so that null can stand apart from zero; toString and hashCode both test it for
     * null before use.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long crash_timestamp;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String crash_os_version;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String crash_exception_type;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String crash_exception_codes;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String crash_loaded_images;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String hardware_architecture;

    /**
     * Repeated field: on the wire each element is its own tag-12 record, and decode appends one
     * element per record in arrival order.
     */
    @WireField(
            tag = 12,
            adapter = "thanos.ThreadInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ThreadInfo> thread_info;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String symbolicated_raw_report;

    public BackendCrash(CommonContext context, String crash_app_code_type, Long crash_timestamp, String crash_os_version, String crash_exception_type, String crash_exception_codes, String crash_loaded_images, String hardware_architecture, List<ThreadInfo> thread_info, String symbolicated_raw_report) {
        // Passes ByteString.EMPTY, so a message built this way carries no unknown fields and
        // encodes only the listed fields.
        this(context, crash_app_code_type, crash_timestamp, crash_os_version, crash_exception_type, crash_exception_codes, crash_loaded_images, hardware_architecture, thread_info, symbolicated_raw_report, ByteString.EMPTY);
    }

    public BackendCrash(CommonContext context, String crash_app_code_type, Long crash_timestamp, String crash_os_version, String crash_exception_type, String crash_exception_codes, String crash_loaded_images, String hardware_architecture, List<ThreadInfo> thread_info, String symbolicated_raw_report, ByteString unknownFields) {
        // The adapter and unknown-field bytes go to the superclass first; unknownFields() later
        // reads them back for equals, hashCode, encoding and newBuilder.
        super(ADAPTER, unknownFields);
        this.context = context;
        this.crash_app_code_type = crash_app_code_type;
        this.crash_timestamp = crash_timestamp;
        this.crash_os_version = crash_os_version;
        this.crash_exception_type = crash_exception_type;
        this.crash_exception_codes = crash_exception_codes;
        this.crash_loaded_images = crash_loaded_images;
        this.hardware_architecture = hardware_architecture;
        // The list is the only field routed through an Internal helper rather than assigned
        // directly; equals, hashCode and toString all use this field without a null check.
        this.thread_info = Internal.immutableCopyOf("thread_info", thread_info);
        this.symbolicated_raw_report = symbolicated_raw_report;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field back into a fresh Builder so a caller can change a few values and
        // build a new message while this one stays as it is.
        Builder builder = new Builder();
        builder.context = context;
        builder.crash_app_code_type = crash_app_code_type;
        builder.crash_timestamp = crash_timestamp;
        builder.crash_os_version = crash_os_version;
        builder.crash_exception_type = crash_exception_type;
        builder.crash_exception_codes = crash_exception_codes;
        builder.crash_loaded_images = crash_loaded_images;
        builder.hardware_architecture = hardware_architecture;
        // Uses Internal.copyOf rather than assigning the field, unlike the scalar fields above.
        builder.thread_info = Internal.copyOf("thread_info", thread_info);
        builder.symbolicated_raw_report = symbolicated_raw_report;
        // Carries the unknown-field bytes over, so a rebuilt message still re-encodes fields this
        // class does not map.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BackendCrash)) return false;
        BackendCrash o = (BackendCrash) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different unmapped tags (such as tag 2) are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(context, o.context)
                && Internal.equals(crash_app_code_type, o.crash_app_code_type)
                && Internal.equals(crash_timestamp, o.crash_timestamp)
                && Internal.equals(crash_os_version, o.crash_os_version)
                && Internal.equals(crash_exception_type, o.crash_exception_type)
                && Internal.equals(crash_exception_codes, o.crash_exception_codes)
                && Internal.equals(crash_loaded_images, o.crash_loaded_images)
                && Internal.equals(hardware_architecture, o.hardware_architecture)
                && thread_info.equals(o.thread_info)
                && Internal.equals(symbolicated_raw_report, o.symbolicated_raw_report);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field with 0 meaning not yet computed; a
        // message whose hash works out to 0 repeats the computation on every call.
        int result = hashCode;
        if (result == 0) {
            // Starts from the unknown-field hash and folds in each field as result * 37 +
            // fieldHash in declaration order, with null counted as 0; for example a start of 1
            // followed by a null context gives 37.
            result = unknownFields().hashCode();
            result = result * 37 + (context != null ? context.hashCode() : 0);
            result = result * 37 + (crash_app_code_type != null ? crash_app_code_type.hashCode() : 0);
            result = result * 37 + (crash_timestamp != null ? crash_timestamp.hashCode() : 0);
            result = result * 37 + (crash_os_version != null ? crash_os_version.hashCode() : 0);
            result = result * 37 + (crash_exception_type != null ? crash_exception_type.hashCode() : 0);
            result = result * 37 + (crash_exception_codes != null ? crash_exception_codes.hashCode() : 0);
            result = result * 37 + (crash_loaded_images != null ? crash_loaded_images.hashCode() : 0);
            result = result * 37 + (hardware_architecture != null ? hardware_architecture.hashCode() : 0);
            result = result * 37 + thread_info.hashCode();
            result = result * 37 + (symbolicated_raw_report != null ? symbolicated_raw_report.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and null fields and an empty thread
        // list are left out entirely.
        StringBuilder builder = new StringBuilder();
        if (context != null) builder.append(", context=").append(context);
        if (crash_app_code_type != null) builder.append(", crash_app_code_type=").append(crash_app_code_type);
        if (crash_timestamp != null) builder.append(", crash_timestamp=").append(crash_timestamp);
        if (crash_os_version != null) builder.append(", crash_os_version=").append(crash_os_version);
        if (crash_exception_type != null) builder.append(", crash_exception_type=").append(crash_exception_type);
        if (crash_exception_codes != null) builder.append(", crash_exception_codes=").append(crash_exception_codes);
        if (crash_loaded_images != null) builder.append(", crash_loaded_images=").append(crash_loaded_images);
        if (hardware_architecture != null) builder.append(", hardware_architecture=").append(hardware_architecture);
        if (!thread_info.isEmpty()) builder.append(", thread_info=").append(thread_info);
        if (symbolicated_raw_report != null) builder.append(", symbolicated_raw_report=").append(symbolicated_raw_report);
        // Replacing the first two characters swaps the leading ", " for the prefix, so only
        // crash_os_version="x" yields "BackendCrash{crash_os_version=x}"; with nothing appended,
        // StringBuilder clamps the end index to zero and the result is "BackendCrash{}".
        return builder.replace(0, 2, "BackendCrash{").append('}').toString();
    }

    /**
     * Mutable holder used both by callers and by decode; its fields are public and may be set
     * directly or through the chained setters.
     */
    public static final class Builder extends Message.Builder<BackendCrash, Builder> {
        public CommonContext context;

        public String crash_app_code_type;

        public Long crash_timestamp;

        public String crash_os_version;

        public String crash_exception_type;

        public String crash_exception_codes;

        public String crash_loaded_images;

        public String hardware_architecture;

        public List<ThreadInfo> thread_info;

        public String symbolicated_raw_report;

        public Builder() {
            // Starts with an empty list so decode can call thread_info.add for each tag-12 record
            // without setting the list first.
            thread_info = Internal.newMutableList();
        }

        public Builder context(CommonContext context) {
            this.context = context;
            return this;
        }

        public Builder crash_app_code_type(String crash_app_code_type) {
            this.crash_app_code_type = crash_app_code_type;
            return this;
        }

        public Builder crash_timestamp(Long crash_timestamp) {
            this.crash_timestamp = crash_timestamp;
            return this;
        }

        public Builder crash_os_version(String crash_os_version) {
            this.crash_os_version = crash_os_version;
            return this;
        }

        public Builder crash_exception_type(String crash_exception_type) {
            this.crash_exception_type = crash_exception_type;
            return this;
        }

        public Builder crash_exception_codes(String crash_exception_codes) {
            this.crash_exception_codes = crash_exception_codes;
            return this;
        }

        public Builder crash_loaded_images(String crash_loaded_images) {
            this.crash_loaded_images = crash_loaded_images;
            return this;
        }

        public Builder hardware_architecture(String hardware_architecture) {
            this.hardware_architecture = hardware_architecture;
            return this;
        }

        public Builder thread_info(List<ThreadInfo> thread_info) {
            // Rejects null elements before storing the list.
            Internal.checkElementsNotNull(thread_info);
            // Stores the caller's list itself, so changes the caller makes to it before build()
            // are seen by the built message.
            this.thread_info = thread_info;
            return this;
        }

        public Builder symbolicated_raw_report(String symbolicated_raw_report) {
            this.symbolicated_raw_report = symbolicated_raw_report;
            return this;
        }

        @Override
        public BackendCrash build() {
            // super.buildUnknownFields() gathers the unknown fields added through addUnknownField
            // or addUnknownFields into the bytes kept by the message.
            return new BackendCrash(context, crash_app_code_type, crash_timestamp, crash_os_version, crash_exception_type, crash_exception_codes, crash_loaded_images, hardware_architecture, thread_info, symbolicated_raw_report, super.buildUnknownFields());
        }
    }

    private static final class BackendCrashAdapter extends ProtoAdapter<BackendCrash> {
        public BackendCrashAdapter() {
            // LENGTH_DELIMITED means a BackendCrash nested in another message is written as a
            // length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, BackendCrash.class);
        }

        @Override
        public int encodedSize(BackendCrash value) {
            // Must list exactly the same fields and tags as encode, because a parent message
            // writes this size as the length prefix before the bytes that encode produces.
            return CommonContext.ADAPTER.encodedSizeWithTag(1, value.context)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.crash_app_code_type)
                    + ProtoAdapter.INT64.encodedSizeWithTag(6, value.crash_timestamp)
                    + ProtoAdapter.STRING.encodedSizeWithTag(7, value.crash_os_version)
                    + ProtoAdapter.STRING.encodedSizeWithTag(8, value.crash_exception_type)
                    + ProtoAdapter.STRING.encodedSizeWithTag(9, value.crash_exception_codes)
                    + ProtoAdapter.STRING.encodedSizeWithTag(10, value.crash_loaded_images)
                    + ProtoAdapter.STRING.encodedSizeWithTag(11, value.hardware_architecture)
                    + ThreadInfo.ADAPTER.asRepeated().encodedSizeWithTag(12, value.thread_info)
                    + ProtoAdapter.STRING.encodedSizeWithTag(13, value.symbolicated_raw_report)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BackendCrash value) throws IOException {
            CommonContext.ADAPTER.encodeWithTag(writer, 1, value.context);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.crash_app_code_type);
            ProtoAdapter.INT64.encodeWithTag(writer, 6, value.crash_timestamp);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.crash_os_version);
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.crash_exception_type);
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.crash_exception_codes);
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.crash_loaded_images);
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.hardware_architecture);
            ThreadInfo.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.thread_info);
            ProtoAdapter.STRING.encodeWithTag(writer, 13, value.symbolicated_raw_report);
            // Unknown fields are written as raw bytes after the known ones, so they come back out
            // with the tags they arrived with.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BackendCrash decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage once nextTag returns -1;
            // this pairing marks where this message's bytes end inside a larger stream.
            long token = reader.beginMessage();
            // For a scalar tag seen more than once, each setter call overwrites the last, so the
            // final occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.context(CommonContext.ADAPTER.decode(reader)); break;
                    case 4: builder.crash_app_code_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.crash_timestamp(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.crash_os_version(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.crash_exception_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.crash_exception_codes(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.crash_loaded_images(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.hardware_architecture(ProtoAdapter.STRING.decode(reader)); break;
                    // Appends rather than replaces, so the list grows with each tag-12 record,
                    // including records that are not adjacent.
                    case 12: builder.thread_info.add(ThreadInfo.ADAPTER.decode(reader)); break;
                    case 13: builder.symbolicated_raw_report(ProtoAdapter.STRING.decode(reader)); break;
                    // Any unmapped tag, including 2, 3 and 5, is read with the raw adapter for its
                    // wire encoding and kept so it can be written back unchanged.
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

        @Override
        public BackendCrash redact(BackendCrash value) {
            // Works on a builder copy so the original message is left as it is.
            Builder builder = value.newBuilder();
            // Only the nested context and each thread_info element are redacted, using their own
            // adapters; the string and timestamp fields pass through unchanged.
            if (builder.context != null) builder.context = CommonContext.ADAPTER.redact(builder.context);
            Internal.redactElements(builder.thread_info, ThreadInfo.ADAPTER);
            // Unknown fields are dropped because their contents cannot be inspected here.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
