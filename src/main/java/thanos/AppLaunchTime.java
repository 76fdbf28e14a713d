/*
 * Defines an immutable Wire protobuf message holding eight optional fields: a start timestamp, a
 * COLD/HOT launch type, several int64 durations and a page id string. Instances are made either
 * through the constructors or through Builder, and newBuilder copies every field, including
 * unknown fields, back into a fresh Builder. The private adapter writes fields in tag order 1 to 8
 * and then appends the raw unknown-field bytes. Decoding fills a Builder tag by tag. Unrecognised
 * tags and unrecognised enum numbers are kept as unknown fields, so a decode followed by an encode
 * reproduces them. equals and hashCode cover the known fields plus the unknown fields, and
 * hashCode caches its result in the inherited hashCode field.
 */
package thanos;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AppLaunchTime extends Message<AppLaunchTime, AppLaunchTime.Builder> {
    /**
     * Sole codec for this message; both constructors hand it to Message, so any serialization of
     * an instance goes through AppLaunchTimeAdapter below.
     */
    public static final ProtoAdapter<AppLaunchTime> ADAPTER = new AppLaunchTimeAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class applies these DEFAULT_ constants: a field absent from the input stays
     * null after decode and after build, so callers must read the default themselves.
     */
    public static final Long DEFAULT_LAUNCH_START_TIMESTAMP_USEC = 0L;

    /**
     * COLD is the constant whose wire value is 0.
     */
    public static final LaunchType DEFAULT_TYPE = LaunchType.COLD;

    public static final Long DEFAULT_COLD_LAUNCH_DURATION_USEC = 0L;

    public static final Long DEFAULT_INITIALIZE_DURATION_USEC = 0L;

    public static final Long DEFAULT_CREATE_DURATION_USEC = 0L;

    public static final Long DEFAULT_PAGE_LOAD_DURATION_USEC = 0L;

    public static final String DEFAULT_PAGE_ID = "";

    public static final Long DEFAULT_HOT_LAUNCH_DURATION_USEC = 0L;

    /**
     * Each tag number here must match the tag used for the same field in encodedSize, encode and
     * decode; changing only one of them breaks compatibility with data already written.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long launch_start_timestamp_usec;

    /**
     * Stays null when tag 2 is absent, and also when tag 2 carries a number LaunchType does not
     * know, because decode then files that number as an unknown field instead.
     */
    @WireField(
            adapter = "thanos.AppLaunchTime$LaunchType#ADAPTER",
            tag = 2
    )
    public final LaunchType type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 3
    )
    public final Long cold_launch_duration_usec;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 4
    )
    public final Long initialize_duration_usec;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 5
    )
    public final Long create_duration_usec;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 6
    )
    public final Long page_load_duration_usec;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String page_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 8
    )
    public final Long hot_launch_duration_usec;

    public AppLaunchTime(Long launch_start_timestamp_usec, LaunchType type, Long cold_launch_duration_usec, Long initialize_duration_usec, Long create_duration_usec, Long page_load_duration_usec, String page_id, Long hot_launch_duration_usec) {
        // Convenience form for messages built in code, which carry no unknown fields.
        this(launch_start_timestamp_usec, type, cold_launch_duration_usec, initialize_duration_usec, create_duration_usec, page_load_duration_usec, page_id, hot_launch_duration_usec, ByteString.EMPTY);
    }

    public AppLaunchTime(Long launch_start_timestamp_usec, LaunchType type, Long cold_launch_duration_usec, Long initialize_duration_usec, Long create_duration_usec, Long page_load_duration_usec, String page_id, Long hot_launch_duration_usec, ByteString unknownFields) {
        // Message keeps unknownFields and returns it from unknownFields(), which equals, hashCode,
        // encode and redact all read.
        super(ADAPTER, unknownFields);
        this.launch_start_timestamp_usec = launch_start_timestamp_usec;
        this.type = type;
        this.cold_launch_duration_usec = cold_launch_duration_usec;
        this.initialize_duration_usec = initialize_duration_usec;
        this.create_duration_usec = create_duration_usec;
        this.page_load_duration_usec = page_load_duration_usec;
        this.page_id = page_id;
        this.hot_launch_duration_usec = hot_launch_duration_usec;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.launch_start_timestamp_usec = launch_start_timestamp_usec;
        builder.type = type;
        builder.cold_launch_duration_usec = cold_launch_duration_usec;
        builder.initialize_duration_usec = initialize_duration_usec;
        builder.create_duration_usec = create_duration_usec;
        builder.page_load_duration_usec = page_load_duration_usec;
        builder.page_id = page_id;
        builder.hot_launch_duration_usec = hot_launch_duration_usec;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AppLaunchTime)) return false;
        AppLaunchTime o = (AppLaunchTime) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different preserved unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(launch_start_timestamp_usec, o.launch_start_timestamp_usec)
                && Internal.equals(type, o.type)
                && Internal.equals(cold_launch_duration_usec, o.cold_launch_duration_usec)
                && Internal.equals(initialize_duration_usec, o.initialize_duration_usec)
                && Internal.equals(create_duration_usec, o.create_duration_usec)
                && Internal.equals(page_load_duration_usec, o.page_load_duration_usec)
                && Internal.equals(page_id, o.page_id)
                && Internal.equals(hot_launch_duration_usec, o.hot_launch_duration_usec);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not yet computed"; if the real hash happens to be 0, it is
        // recomputed on every call, which is harmless because the fields never change.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, with 0 for null; for example,
            // if every field is null, the hash is just the unknown-fields hash times 37 to the
            // eighth power, with int overflow.
            result = result * 37 + (launch_start_timestamp_usec != null ? launch_start_timestamp_usec.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (cold_launch_duration_usec != null ? cold_launch_duration_usec.hashCode() : 0);
            result = result * 37 + (initialize_duration_usec != null ? initialize_duration_usec.hashCode() : 0);
            result = result * 37 + (create_duration_usec != null ? create_duration_usec.hashCode() : 0);
            result = result * 37 + (page_load_duration_usec != null ? page_load_duration_usec.hashCode() : 0);
            result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
            result = result * 37 + (hot_launch_duration_usec != null ? hot_launch_duration_usec.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is written with a leading ", " so the first two characters can be
        // swapped for the class name at the end.
        if (launch_start_timestamp_usec != null) builder.append(", launch_start_timestamp_usec=").append(launch_start_timestamp_usec);
        if (type != null) builder.append(", type=").append(type);
        if (cold_launch_duration_usec != null) builder.append(", cold_launch_duration_usec=").append(cold_launch_duration_usec);
        if (initialize_duration_usec != null) builder.append(", initialize_duration_usec=").append(initialize_duration_usec);
        if (create_duration_usec != null) builder.append(", create_duration_usec=").append(create_duration_usec);
        if (page_load_duration_usec != null) builder.append(", page_load_duration_usec=").append(page_load_duration_usec);
        if (page_id != null) builder.append(", page_id=").append(page_id);
        if (hot_launch_duration_usec != null) builder.append(", hot_launch_duration_usec=").append(hot_launch_duration_usec);
        // Example: with only type set to HOT, the buffer holds ", type=HOT" and becomes
        // "AppLaunchTime{type=HOT}"; with every field null the buffer is empty, replace clamps its
        // end to length 0, and the result is "AppLaunchTime{}".
        return builder.replace(0, 2, "AppLaunchTime{").append('}').toString();
    }

    /**
     * The numbers in parentheses are the values written on the wire, so they must never be
     * renumbered once data exists.
     */
    public enum LaunchType implements WireEnum {
        COLD(0),

        HOT(1);

        public static final ProtoAdapter<LaunchType> ADAPTER = new LaunchTypeAdapter();

        private final int value;

        LaunchType(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static LaunchType fromValue(int value) {
            // Returning null for any other number is how the adapter learns that a wire value has
            // no matching constant.
            switch(value) {
                case 0: return COLD;
                case 1: return HOT;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * EnumAdapter handles the varint reading and writing; this subclass only supplies the
         * number-to-constant lookup.
         */
        private static final class LaunchTypeAdapter extends EnumAdapter<LaunchType> {
            LaunchTypeAdapter() {
                super(LaunchType.class);
            }

            @Override
            protected LaunchType fromValue(int value) {
                return LaunchType.fromValue(value);
            }
        }
    }

    /**
     * Fields are public and mutable and build() does no checking, so any of them may still be null
     * in the built message.
     */
    public static final class Builder extends Message.Builder<AppLaunchTime, Builder> {
        public Long launch_start_timestamp_usec;

        public LaunchType type;

        public Long cold_launch_duration_usec;

        public Long initialize_duration_usec;

        public Long create_duration_usec;

        public Long page_load_duration_usec;

        public String page_id;

        public Long hot_launch_duration_usec;

        public Builder() {
        }

        public Builder launch_start_timestamp_usec(Long launch_start_timestamp_usec) {
            this.launch_start_timestamp_usec = launch_start_timestamp_usec;
            return this;
        }

        public Builder type(LaunchType type) {
            this.type = type;
            return this;
        }

        public Builder cold_launch_duration_usec(Long cold_launch_duration_usec) {
            this.cold_launch_duration_usec = cold_launch_duration_usec;
            return this;
        }

        public Builder initialize_duration_usec(Long initialize_duration_usec) {
            this.initialize_duration_usec = initialize_duration_usec;
            return this;
        }

        public Builder create_duration_usec(Long create_duration_usec) {
            this.create_duration_usec = create_duration_usec;
            return this;
        }

        public Builder page_load_duration_usec(Long page_load_duration_usec) {
            this.page_load_duration_usec = page_load_duration_usec;
            return this;
        }

        public Builder page_id(String page_id) {
            this.page_id = page_id;
            return this;
        }

        public Builder hot_launch_duration_usec(Long hot_launch_duration_usec) {
            this.hot_launch_duration_usec = hot_launch_duration_usec;
            return this;
        }

        @Override
        public AppLaunchTime build() {
            // buildUnknownFields gathers whatever addUnknownFields or addUnknownField put into
            // this builder, which is how decode's preserved fields reach the message.
            return new AppLaunchTime(launch_start_timestamp_usec, type, cold_launch_duration_usec, initialize_duration_usec, create_duration_usec, page_load_duration_usec, page_id, hot_launch_duration_usec, super.buildUnknownFields());
        }
    }

    private static final class AppLaunchTimeAdapter extends ProtoAdapter<AppLaunchTime> {
        public AppLaunchTimeAdapter() {
            // LENGTH_DELIMITED because a message nested in another is written as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AppLaunchTime.class);
        }

        @Override
        public int encodedSize(AppLaunchTime value) {
            // Must add up to exactly the number of bytes encode writes; a field added to one
            // method but not the other corrupts the length prefix of any enclosing message.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.launch_start_timestamp_usec)
                    + LaunchType.ADAPTER.encodedSizeWithTag(2, value.type)
                    + ProtoAdapter.INT64.encodedSizeWithTag(3, value.cold_launch_duration_usec)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.initialize_duration_usec)
                    + ProtoAdapter.INT64.encodedSizeWithTag(5, value.create_duration_usec)
                    + ProtoAdapter.INT64.encodedSizeWithTag(6, value.page_load_duration_usec)
                    + ProtoAdapter.STRING.encodedSizeWithTag(7, value.page_id)
                    + ProtoAdapter.INT64.encodedSizeWithTag(8, value.hot_launch_duration_usec)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AppLaunchTime value) throws IOException {
            // Wire's encodeWithTag writes nothing for a null value, so unset fields cost no bytes.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.launch_start_timestamp_usec);
            LaunchType.ADAPTER.encodeWithTag(writer, 2, value.type);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.cold_launch_duration_usec);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.initialize_duration_usec);
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.create_duration_usec);
            ProtoAdapter.INT64.encodeWithTag(writer, 6, value.page_load_duration_usec);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.page_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 8, value.hot_launch_duration_usec);
            // Unknown fields are appended verbatim after the known ones, so data from an
            // unrecognised tag is written back unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AppLaunchTime decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once the loop ends; it
            // marks where this message's bytes stop.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A tag seen twice is decoded twice,
            // and the later value replaces the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.launch_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: {
                        try {
                            // If the varint has no constant, the adapter throws
                            // EnumConstantNotFoundException after consuming it, and type keeps
                            // whatever value it had.
                            builder.type(LaunchType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Example: a wire value of 2 becomes an unknown VARINT field with tag
                            // 2 and value 2, so a later encode emits it again instead of dropping
                            // it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.cold_launch_duration_usec(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.initialize_duration_usec(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.create_duration_usec(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.page_load_duration_usec(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.page_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.hot_launch_duration_usec(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Any tag outside 1 to 8 is read according to its wire encoding and stored
                        // raw, keeping fields this class does not know about.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() is reached only after endMessage succeeds, so a truncated or malformed input
            // ends in an IOException rather than a partial message.
            return builder.build();
        }

        @Override
        public AppLaunchTime redact(AppLaunchTime value) {
            // No field of this message is marked for redaction, so redacting keeps all eight known
            // fields and only drops the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
