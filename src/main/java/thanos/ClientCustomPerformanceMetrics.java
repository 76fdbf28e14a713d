/*
 * Carries one named performance measurement (two strings, a timestamp, a double value and a
 * string-to-string attribute map) and maps it to and from protobuf wire format with Wire. The
 * constructor stores an immutable copy of the map, newBuilder hands out a mutable copy, and the
 * Builder's build() feeds its fields back through the constructor. The nested adapter decodes tags
 * into a Builder, and encode writes tags 1 to 5 followed by retained unknown bytes. encodedSize
 * reports a size made of the same parts. Unlike the scalar fields, the map is used without null
 * checks in equals, hashCode and toString.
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
import java.util.Map;

import okio.ByteString;

public final class ClientCustomPerformanceMetrics extends Message<ClientCustomPerformanceMetrics, ClientCustomPerformanceMetrics.Builder> {
    public static final ProtoAdapter<ClientCustomPerformanceMetrics> ADAPTER = new ClientCustomPerformanceMetricsAdapter();
    public static final String DEFAULT_DOMAIN = "";
    public static final String DEFAULT_ACTION = "";
    /**
     * These defaults are not substituted by the constructor or build(); absent scalar fields stay
     * null.
     */
    public static final Long DEFAULT_TIMESTAMP_USEC = 0L;
    public static final Double DEFAULT_VALUE = 0.0D;
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String domain;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String action;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 3
    )
    public final Long timestamp_usec;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
            tag = 4
    )
    public final Double value;
    /**
     * Key and value are both strings. On the wire each entry is its own tag-5 record, which is why
     * decode merges entries with putAll.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> attributes;

    public ClientCustomPerformanceMetrics(String domain, String action, Long timestamp_usec, Double value, Map<String, String> attributes) {
        this(domain, action, timestamp_usec, value, attributes, ByteString.EMPTY);
    }

    public ClientCustomPerformanceMetrics(String domain, String action, Long timestamp_usec, Double value, Map<String, String> attributes, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.domain = domain;
        this.action = action;
        this.timestamp_usec = timestamp_usec;
        this.value = value;
        // Stored as an immutable copy, so later changes to the caller's map or to a Builder's map
        // do not reach this instance.
        this.attributes = Internal.immutableCopyOf("attributes", attributes);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.domain = this.domain;
        builder.action = this.action;
        builder.timestamp_usec = this.timestamp_usec;
        builder.value = this.value;
        // A mutable copy lets the builder add or remove entries without touching this immutable
        // message.
        builder.attributes = Internal.copyOf("attributes", this.attributes);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof ClientCustomPerformanceMetrics) {
                ClientCustomPerformanceMetrics o = (ClientCustomPerformanceMetrics) other;
                // Maps are compared by content with Map.equals, so entry order does not matter.
                if (this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.domain, o.domain) && Internal.equals(this.action, o.action) && Internal.equals(this.timestamp_usec, o.timestamp_usec) && Internal.equals(this.value, o.value) && this.attributes.equals(o.attributes)) {
                    return true;
                }
            }

            return false;
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.domain != null ? this.domain.hashCode() : 0);
            result = result * 37 + (this.action != null ? this.action.hashCode() : 0);
            result = result * 37 + (this.timestamp_usec != null ? this.timestamp_usec.hashCode() : 0);
            result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
            // No null guard here, unlike the scalar fields, because the map is expected to be
            // non-null.
            result = result * 37 + this.attributes.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.domain != null) {
            builder.append(", domain=").append(this.domain);
        }

        if (this.action != null) {
            builder.append(", action=").append(this.action);
        }

        if (this.timestamp_usec != null) {
            builder.append(", timestamp_usec=").append(this.timestamp_usec);
        }

        if (this.value != null) {
            builder.append(", value=").append(this.value);
        }

        // An empty map is left out just as null scalars are. For example, domain "net" and no
        // attributes gives "ClientCustomPerformanceMetrics{domain=net}".
        if (!this.attributes.isEmpty()) {
            builder.append(", attributes=").append(this.attributes);
        }

        return builder.replace(0, 2, "ClientCustomPerformanceMetrics{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ClientCustomPerformanceMetrics, Builder> {
        public String domain;
        public String action;
        public Long timestamp_usec;
        public Double value;
        public Map<String, String> attributes;

        public Builder() {
            // Starting with an empty mutable map lets decode call putAll straight away without a
            // null check.
            this.attributes = Internal.newMutableMap();
        }

        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder timestamp_usec(Long timestamp_usec) {
            this.timestamp_usec = timestamp_usec;
            return this;
        }

        public Builder value(Double value) {
            this.value = value;
            return this;
        }

        public Builder attributes(Map<String, String> attributes) {
            // A null map or null keys or values are rejected here. The map is then held as given,
            // not copied, until build() copies it.
            Internal.checkElementsNotNull(attributes);
            this.attributes = attributes;
            return this;
        }

        public ClientCustomPerformanceMetrics build() {
            // Because the constructor copies the map, the Builder can keep being changed and
            // reused after build().
            return new ClientCustomPerformanceMetrics(this.domain, this.action, this.timestamp_usec, this.value, this.attributes, super.buildUnknownFields());
        }
    }

    private static final class ClientCustomPerformanceMetricsAdapter extends ProtoAdapter<ClientCustomPerformanceMetrics> {
        private final ProtoAdapter<Map<String, String>> attributesAdapter;

        ClientCustomPerformanceMetricsAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ClientCustomPerformanceMetrics.class);
            // The map adapter is created once per adapter instance and reused for every decode,
            // encode and size call.
            this.attributesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        public ClientCustomPerformanceMetrics decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.domain = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 2:
                        builder.action = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 3:
                        builder.timestamp_usec = ProtoAdapter.INT64.decode(reader);
                        break;
                    case 4:
                        builder.value = ProtoAdapter.DOUBLE.decode(reader);
                        break;
                    case 5:
                        // Entries are merged rather than replaced, and a repeated key keeps the
                        // value read last. Example: records {a:1}, {b:2}, {a:3} give {a:3, b:2}.
                        builder.attributes.putAll(this.attributesAdapter.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are decoded with the raw adapter for their wire type
                        // and kept so encode can write them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, ClientCustomPerformanceMetrics value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.domain);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.action);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp_usec);
            ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.value);
            // An empty map writes no tag-5 records, and null scalars above are skipped by
            // encodeWithTag.
            this.attributesAdapter.encodeWithTag(writer, 5, value.attributes);
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(ClientCustomPerformanceMetrics value) {
            // Must add up the same six parts encode writes, so a size prefix for a nested message
            // matches the bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.domain) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.action) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp_usec) + ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.value) + this.attributesAdapter.encodedSizeWithTag(5, value.attributes) + value.unknownFields().size();
        }

        public ClientCustomPerformanceMetrics redact(ClientCustomPerformanceMetrics value) {
            Builder builder = value.newBuilder();
            // No field is redacted here, so all five declared fields, attributes included, survive
            // and only unknown fields are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
