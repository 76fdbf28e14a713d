/*
 * Represents a client error as a string domain, an integer code and a text description, converted
 * to and from protobuf wire format through Wire. Instances are immutable; newBuilder copies the
 * fields and retained unknown fields into a Builder, and build() makes a new message. The nested
 * adapter decodes tags 1 to 3 into a Builder and keeps any other tag as unknown bytes. encode
 * writes those bytes back after the known fields, and encodedSize sums the same parts.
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

public final class ClientError extends Message<ClientError, ClientError.Builder> {
    public static final ProtoAdapter<ClientError> ADAPTER = new ClientErrorAdapter();
    public static final String DEFAULT_DOMAIN = "";
    /**
     * build() does not fill these in, so an error decoded without a code has a null code, not 0.
     */
    public static final Integer DEFAULT_CODE = 0;
    public static final String DEFAULT_ERROR_DESCRIPTION = "";
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String domain;
    /**
     * Encoded as INT32, so a negative code is sign-extended to a ten-byte varint on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer code;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String error_description;

    public ClientError(String domain, Integer code, String error_description) {
        this(domain, code, error_description, ByteString.EMPTY);
    }

    public ClientError(String domain, Integer code, String error_description, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.domain = domain;
        this.code = code;
        this.error_description = error_description;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.domain = this.domain;
        builder.code = this.code;
        builder.error_description = this.error_description;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ClientError)) {
            return false;
        } else {
            ClientError o = (ClientError) other;
            // Unknown fields count toward equality, and Internal.equals treats two nulls as equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.domain, o.domain) && Internal.equals(this.code, o.code) && Internal.equals(this.error_description, o.error_description);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited field with 0 meaning not yet computed, so a real
        // hash of 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.domain != null ? this.domain.hashCode() : 0);
            result = result * 37 + (this.code != null ? this.code.hashCode() : 0);
            result = result * 37 + (this.error_description != null ? this.error_description.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.domain != null) {
            builder.append(", domain=").append(this.domain);
        }

        if (this.code != null) {
            builder.append(", code=").append(this.code);
        }

        if (this.error_description != null) {
            builder.append(", error_description=").append(this.error_description);
        }

        // The leading ", " of the first present field becomes the prefix. For example, only code 5
        // set gives "ClientError{code=5}", and no fields gives "ClientError{}".
        return builder.replace(0, 2, "ClientError{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ClientError, Builder> {
        public String domain;
        public Integer code;
        public String error_description;

        public Builder() {
        }

        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder error_description(String error_description) {
            this.error_description = error_description;
            return this;
        }

        public ClientError build() {
            // Unset fields stay null rather than taking the DEFAULT_ values.
            return new ClientError(this.domain, this.code, this.error_description, super.buildUnknownFields());
        }
    }

    private static final class ClientErrorAdapter extends ProtoAdapter<ClientError> {
        public ClientErrorAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ClientError.class);
        }

        public ClientError decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 ends this message; endMessage must receive the token from
                // beginMessage before the builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.domain = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 2:
                        // A repeated tag overwrites the value read earlier.
                        builder.code = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 3:
                        builder.error_description = ProtoAdapter.STRING.decode(reader);
                        break;
                    default:
                        // Unknown tags are read by wire type and stored so a later encode writes
                        // them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, ClientError value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.domain);
            // encodeWithTag skips null values, so unset fields produce no bytes.
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.code);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_description);
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(ClientError value) {
            // Must match what encode writes, since a nested message's length prefix is taken from
            // this sum.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.domain) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.code) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.error_description) + value.unknownFields().size();
        }

        public ClientError redact(ClientError value) {
            Builder builder = value.newBuilder();
            // No field is redacted; only unknown fields are removed, so domain, code and
            // description all survive.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
