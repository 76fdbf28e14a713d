/*
 * Carries a client crash report as an immutable Wire protobuf message: a nested CommonContext at
 * tag 1 and two opaque byte payloads at tags 2 and 3. The Builder collects fields for build(), and
 * newBuilder() copies a message back for edits, together with its unknown fields. The adapter
 * hands the context to CommonContext.ADAPTER for sizing, encoding, decoding and redaction, so that
 * message's rules apply inside this one. The payload bytes are passed through unchanged.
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

public final class ClientCrash extends Message<ClientCrash, ClientCrash.Builder> {
    public static final ProtoAdapter<ClientCrash> ADAPTER = new ClientCrashAdapter();
    /**
     * Both defaults are the same empty ByteString; constructors and build() leave unset payloads
     * null rather than using them.
     */
    public static final ByteString DEFAULT_CRASH_BYTES = ByteString.EMPTY;
    public static final ByteString DEFAULT_JAVA_CRASH_BYTES = DEFAULT_CRASH_BYTES;
    private static final long serialVersionUID = 0;
    /**
     * Nested message field, encoded and decoded through CommonContext's own adapter.
     */
    @WireField(adapter = "thanos.CommonContext#ADAPTER", tag = 1)
    public final CommonContext context;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 2)
    public final ByteString crash_bytes;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 3)
    public final ByteString java_crash_bytes;

    public ClientCrash(CommonContext context2, ByteString crash_bytes2, ByteString java_crash_bytes2) {
        this(context2, crash_bytes2, java_crash_bytes2, ByteString.EMPTY);
    }

    public ClientCrash(CommonContext context2, ByteString crash_bytes2, ByteString java_crash_bytes2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.context = context2;
        this.crash_bytes = crash_bytes2;
        // ByteString is immutable, so the payloads are stored as given without copying.
        this.java_crash_bytes = java_crash_bytes2;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.context = this.context;
        builder.crash_bytes = this.crash_bytes;
        builder.java_crash_bytes = this.java_crash_bytes;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientCrash)) {
            return false;
        }
        ClientCrash o = (ClientCrash) other;
        // Each field is compared null-tolerantly, and unknown fields count toward equality too.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.context, o.context) || !Internal.equals(this.crash_bytes, o.crash_bytes) || !Internal.equals(this.java_crash_bytes, o.java_crash_bytes)) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // With hashes u, c, b and j for the unknown fields, context and the two payloads, the
        // result is ((u*37 + c)*37 + b)*37 + j, wrapping on overflow; a null field counts as 0.
        int i = ((unknownFields().hashCode() * 37) + (this.context != null ? this.context.hashCode() : 0)) * 37;
        int result2 = i + (this.crash_bytes != null ? this.crash_bytes.hashCode() : 0);
        int result3 = (result2 * 37) + (this.java_crash_bytes != null ? this.java_crash_bytes.hashCode() : 0);
        this.hashCode = result3;
        return result3;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " for the replace below; with no field set, the output is
        // ClientCrash{}.
        if (this.context != null) {
            builder.append(", context=");
            builder.append(this.context);
        }
        if (this.crash_bytes != null) {
            builder.append(", crash_bytes=");
            builder.append(this.crash_bytes);
        }
        if (this.java_crash_bytes != null) {
            builder.append(", java_crash_bytes=");
            builder.append(this.java_crash_bytes);
        }
        StringBuilder replace = builder.replace(0, 2, "ClientCrash{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ClientCrashAdapter extends ProtoAdapter<ClientCrash> {
        public ClientCrashAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ClientCrash.class);
        }

        public int encodedSize(ClientCrash value) {
            // The context's share includes its tag and length prefix, as computed by the nested
            // adapter; null fields add nothing.
            return CommonContext.ADAPTER.encodedSizeWithTag(1, value.context) + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.crash_bytes) + ProtoAdapter.BYTES.encodedSizeWithTag(3, value.java_crash_bytes) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ClientCrash value) throws IOException {
            CommonContext.ADAPTER.encodeWithTag(writer, 1, value.context);
            ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.crash_bytes);
            ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.java_crash_bytes);
            // Unknown fields follow the known fields verbatim, so tags this class does not model
            // survive re-encoding.
            writer.writeBytes(value.unknownFields());
        }

        public ClientCrash decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs with endMessage to close this message.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // -1 marks the end of the message.
                if (nextTag != -1) {
                    if (tag != 1) {
                        if (tag != 2) {
                            if (tag != 3) {
                                FieldEncoding peekFieldEncoding = reader.peekFieldEncoding();
                                FieldEncoding fieldEncoding = peekFieldEncoding;
                                // Unrecognized tags are kept raw with their encoding for later
                                // re-encoding.
                                builder.addUnknownField(tag, peekFieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            } else {
                                builder.java_crash_bytes(ProtoAdapter.BYTES.decode(reader));
                            }
                        } else {
                            builder.crash_bytes(ProtoAdapter.BYTES.decode(reader));
                        }
                    } else {
                        // The nested context is decoded as a whole submessage, and a repeated tag
                        // 1 replaces the earlier context rather than merging into it.
                        builder.context(CommonContext.ADAPTER.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public ClientCrash redact(ClientCrash value) {
            Builder builder = value.newBuilder();
            // Redacts the nested context with its own adapter so that its redaction rules apply; a
            // null context is left alone.
            if (builder.context != null) {
                builder.context = CommonContext.ADAPTER.redact(builder.context);
            }
            // Both byte payloads are kept; only unknown fields are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ClientCrash, Builder> {
        public CommonContext context;
        public ByteString crash_bytes;
        public ByteString java_crash_bytes;

        public Builder context(CommonContext context2) {
            this.context = context2;
            return this;
        }

        public Builder crash_bytes(ByteString crash_bytes2) {
            this.crash_bytes = crash_bytes2;
            return this;
        }

        public Builder java_crash_bytes(ByteString java_crash_bytes2) {
            this.java_crash_bytes = java_crash_bytes2;
            return this;
        }

        public ClientCrash build() {
            // Unknown fields gathered in the builder are packed into one ByteString for the
            // message.
            return new ClientCrash(this.context, this.crash_bytes, this.java_crash_bytes, super.buildUnknownFields());
        }
    }
}
