/*
 * Holds one crash report: a shared context sub-message plus two opaque byte payloads, converted to
 * and from protobuf wire format through Wire. Instances are immutable, so changes go through
 * newBuilder, which copies every field and the retained unknown fields into a mutable Builder
 * whose build() makes a fresh message. The nested adapter reads tags into a Builder during decode,
 * and encode writes tags 1 to 3 and then the raw unknown bytes. encodedSize adds up the same parts
 * so the two stay in step. Redaction passes the context through its own adapter and drops unknown
 * fields.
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

public final class ClientCrashReport extends Message<ClientCrashReport, ClientCrashReport.Builder> {
    public static final ProtoAdapter<ClientCrashReport> ADAPTER = new ClientCrashReportAdapter();
    /**
     * Neither byte default is applied by the constructors or build(). An absent payload stays
     * null, and these constants only name the empty default.
     */
    public static final ByteString DEFAULT_CRASH_BYTES = ByteString.EMPTY;
    public static final ByteString DEFAULT_JAVA_CRASH_BYTES = DEFAULT_CRASH_BYTES;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "thanos.CommonContext#ADAPTER",
            tag = 1
    )
    public final CommonContext context;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            tag = 2
    )
    public final ByteString crash_bytes;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            tag = 3
    )
    public final ByteString java_crash_bytes;

    /**
     * Convenience form for building in code: no unknown fields are carried, so encoding writes
     * only the declared tags.
     */
    public ClientCrashReport(CommonContext context, ByteString crash_bytes, ByteString java_crash_bytes) {
        this(context, crash_bytes, java_crash_bytes, ByteString.EMPTY);
    }

    public ClientCrashReport(CommonContext context, ByteString crash_bytes, ByteString java_crash_bytes, ByteString unknownFields) {
        // The parent keeps the adapter and the unknown-field bytes, and encode appends those bytes
        // verbatim after the known tags.
        super(ADAPTER, unknownFields);
        this.context = context;
        this.crash_bytes = crash_bytes;
        this.java_crash_bytes = java_crash_bytes;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.context = this.context;
        builder.crash_bytes = this.crash_bytes;
        builder.java_crash_bytes = this.java_crash_bytes;
        // Copying unknown fields keeps tags this class does not model across a rebuild, so decode,
        // change, encode round-trips them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ClientCrashReport)) {
            return false;
        } else {
            ClientCrashReport o = (ClientCrashReport) other;
            // Unknown fields take part in equality, so two reports with equal declared fields but
            // different unrecognised tags differ. Internal.equals treats two nulls as equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.context, o.context) && Internal.equals(this.crash_bytes, o.crash_bytes) && Internal.equals(this.java_crash_bytes, o.java_crash_bytes);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // hash that really comes out as 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.context != null ? this.context.hashCode() : 0);
            result = result * 37 + (this.crash_bytes != null ? this.crash_bytes.hashCode() : 0);
            result = result * 37 + (this.java_crash_bytes != null ? this.java_crash_bytes.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.context != null) {
            builder.append(", context=").append(this.context);
        }

        if (this.crash_bytes != null) {
            builder.append(", crash_bytes=").append(this.crash_bytes);
        }

        if (this.java_crash_bytes != null) {
            builder.append(", java_crash_bytes=").append(this.java_crash_bytes);
        }

        // Each present field adds a leading ", " and replacing the first two characters turns that
        // into the prefix. With no fields the buffer is empty, replace clamps its end to the
        // length, and the result is "ClientCrashReport{}".
        return builder.replace(0, 2, "ClientCrashReport{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ClientCrashReport, Builder> {
        public CommonContext context;
        public ByteString crash_bytes;
        public ByteString java_crash_bytes;

        public Builder() {
        }

        public Builder context(CommonContext context) {
            this.context = context;
            return this;
        }

        public Builder crash_bytes(ByteString crash_bytes) {
            this.crash_bytes = crash_bytes;
            return this;
        }

        public Builder java_crash_bytes(ByteString java_crash_bytes) {
            this.java_crash_bytes = java_crash_bytes;
            return this;
        }

        public ClientCrashReport build() {
            // Unset fields stay null rather than taking the DEFAULT_ values; buildUnknownFields
            // packs whatever addUnknownField or addUnknownFields collected.
            return new ClientCrashReport(this.context, this.crash_bytes, this.java_crash_bytes, super.buildUnknownFields());
        }
    }

    private static final class ClientCrashReportAdapter extends ProtoAdapter<ClientCrashReport> {
        public ClientCrashReportAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ClientCrashReport.class);
        }

        public ClientCrashReport decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes, and endMessage must get the
                // token from beginMessage before building.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // If a tag repeats, the later occurrence replaces the earlier value.
                        builder.context = CommonContext.ADAPTER.decode(reader);
                        continue;
                    case 2:
                        builder.crash_bytes = ProtoAdapter.BYTES.decode(reader);
                        continue;
                    case 3:
                        builder.java_crash_bytes = ProtoAdapter.BYTES.decode(reader);
                        continue;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored so encode can write them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, ClientCrashReport value) throws IOException {
            // Wire's encodeWithTag writes nothing for a null value, so unset fields are left out
            // of the output.
            CommonContext.ADAPTER.encodeWithTag(writer, 1, value.context);
            ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.crash_bytes);
            ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.java_crash_bytes);
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(ClientCrashReport value) {
            // Must cover exactly what encode writes, because a nested length-delimited message is
            // prefixed with this size.
            return CommonContext.ADAPTER.encodedSizeWithTag(1, value.context) + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.crash_bytes) + ProtoAdapter.BYTES.encodedSizeWithTag(3, value.java_crash_bytes) + value.unknownFields().size();
        }

        public ClientCrashReport redact(ClientCrashReport value) {
            Builder builder = value.newBuilder();
            if (builder.context != null) {
                builder.context = CommonContext.ADAPTER.redact(builder.context);
            }

            // Only context is redacted; both byte payloads are kept as they are, and unknown
            // fields are dropped since they cannot be inspected.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
