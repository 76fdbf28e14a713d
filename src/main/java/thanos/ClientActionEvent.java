/*
 * Holds one client action event as an immutable Wire protobuf message: a view id, a page id, a
 * microsecond timestamp and a string-to-string attribute map. Values are collected in the mutable
 * Builder and frozen by build(), while newBuilder() copies a message back into a Builder for
 * edits. The nested adapter writes tags 1, 2, 4 and 5 in that order and then any unknown fields.
 * Its decode loop fills a Builder tag by tag until the message ends and then calls build().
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

public final class ClientActionEvent extends Message<ClientActionEvent, ClientActionEvent.Builder> {
    /**
     * Shared codec for every instance; the constructor passes it to the Message base, so encoding
     * goes through the adapter below.
     */
    public static final ProtoAdapter<ClientActionEvent> ADAPTER = new ClientActionEventAdapter();
    /**
     * Constructors and build() leave unset fields null rather than filling in these defaults.
     */
    public static final Long DEFAULT_ACTION_TIMESTAMP_USEC = 0L;
    public static final String DEFAULT_ACTION_VIEW_ID = "";
    public static final String DEFAULT_PAGE_ID = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long action_timestamp_usec;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String action_view_id;
    /**
     * Map field: on the wire each entry is a separate tag-5 record holding a string key and a
     * string value.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final Map<String, String> attributes;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String page_id;

    public ClientActionEvent(String action_view_id2, String page_id2, Long action_timestamp_usec2, Map<String, String> attributes2) {
        // Convenience constructor for messages that carry no unknown fields.
        this(action_view_id2, page_id2, action_timestamp_usec2, attributes2, ByteString.EMPTY);
    }

    public ClientActionEvent(String action_view_id2, String page_id2, Long action_timestamp_usec2, Map<String, String> attributes2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.action_view_id = action_view_id2;
        this.page_id = page_id2;
        this.action_timestamp_usec = action_timestamp_usec2;
        // Stores an immutable copy, so later changes to a Builder's map do not reach this message.
        this.attributes = Internal.immutableCopyOf("attributes", attributes2);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.action_view_id = this.action_view_id;
        builder.page_id = this.page_id;
        builder.action_timestamp_usec = this.action_timestamp_usec;
        // Mutable copy, so edits made through the builder never touch this message's immutable
        // map.
        builder.attributes = Internal.copyOf("attributes", this.attributes);
        // Unknown fields are carried over, so a round trip through the builder keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientActionEvent)) {
            return false;
        }
        ClientActionEvent o = (ClientActionEvent) other;
        // Unknown fields count toward equality; the map is compared with equals directly, while
        // the other fields go through null-tolerant Internal.equals.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.action_view_id, o.action_view_id) || !Internal.equals(this.page_id, o.page_id) || !Internal.equals(this.action_timestamp_usec, o.action_timestamp_usec) || !this.attributes.equals(o.attributes)) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // The hash is cached in the base-class field, and 0 means not yet computed, so a real hash
        // of 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds in the unknown fields and then each field with multiplier 37, with null counting
        // as 0. For example, with every field null, an empty map and unknown-field hash u, the
        // result is u*37^4, which wraps on overflow.
        int i = ((unknownFields().hashCode() * 37) + (this.action_view_id != null ? this.action_view_id.hashCode() : 0)) * 37;
        int result2 = (i + (this.page_id != null ? this.page_id.hashCode() : 0)) * 37;
        int result3 = (result2 + (this.action_timestamp_usec != null ? this.action_timestamp_usec.hashCode() : 0)) * 37;
        int result4 = result3 + this.attributes.hashCode();
        this.hashCode = result4;
        return result4;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " so that the replace at the end can swap the first separator
        // for the class prefix.
        if (this.action_view_id != null) {
            builder.append(", action_view_id=");
            builder.append(this.action_view_id);
        }
        if (this.page_id != null) {
            builder.append(", page_id=");
            builder.append(this.page_id);
        }
        if (this.action_timestamp_usec != null) {
            builder.append(", action_timestamp_usec=");
            builder.append(this.action_timestamp_usec);
        }
        if (!this.attributes.isEmpty()) {
            builder.append(", attributes=");
            builder.append(this.attributes);
        }
        // Replaces the leading ", ". With nothing set the buffer is empty, the end index is
        // clamped and the result is ClientActionEvent{}. With only page_id "p" set, the result is
        // ClientActionEvent{page_id=p}.
        StringBuilder replace = builder.replace(0, 2, "ClientActionEvent{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ClientActionEventAdapter extends ProtoAdapter<ClientActionEvent> {
        /**
         * Map adapter that encodes each entry as a nested key/value record under the field tag.
         */
        private final ProtoAdapter<Map<String, String>> attributesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ClientActionEventAdapter() {
            // Length-delimited, because the message is written with a length prefix when nested in
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, ClientActionEvent.class);
        }

        public int encodedSize(ClientActionEvent value) {
            // Must match what encode writes: null fields add no bytes, and the unknown fields add
            // their raw size.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.action_view_id) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_id) + ProtoAdapter.INT64.encodedSizeWithTag(4, value.action_timestamp_usec) + this.attributesAdapter.encodedSizeWithTag(5, value.attributes) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ClientActionEvent value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action_view_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.action_timestamp_usec);
            this.attributesAdapter.encodeWithTag(writer, 5, value.attributes);
            // Unknown fields are written back verbatim after the known ones, which preserves
            // fields this class does not model.
            writer.writeBytes(value.unknownFields());
        }

        public ClientActionEvent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here is what endMessage needs to close this message.
            long token = reader.beginMessage();
            while (true) {
                // -1 marks the end of this message.
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    if (tag != 1) {
                        if (tag != 2) {
                            if (tag != 4) {
                                if (tag != 5) {
                                    FieldEncoding peekFieldEncoding = reader.peekFieldEncoding();
                                    FieldEncoding fieldEncoding = peekFieldEncoding;
                                    // Unrecognized tags, including 3, are read with their wire
                                    // encoding and kept as unknown fields so that they are encoded
                                    // again.
                                    builder.addUnknownField(tag, peekFieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                                } else {
                                    // Each tag-5 record decodes to a single entry that is merged
                                    // in, so a repeated key keeps the later value.
                                    builder.attributes.putAll(this.attributesAdapter.decode(reader));
                                }
                            } else {
                                // A repeated scalar tag overwrites the earlier value, so the last
                                // occurrence wins.
                                builder.action_timestamp_usec(ProtoAdapter.INT64.decode(reader));
                            }
                        } else {
                            builder.page_id(ProtoAdapter.STRING.decode(reader));
                        }
                    } else {
                        builder.action_view_id(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public ClientActionEvent redact(ClientActionEvent value) {
            // Redaction here only drops unknown fields; all declared fields are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ClientActionEvent, Builder> {
        public Long action_timestamp_usec;
        public String action_view_id;
        /**
         * Starts as an empty mutable map so that decode can putAll entries into it.
         */
        public Map<String, String> attributes = Internal.newMutableMap();
        public String page_id;

        public Builder action_view_id(String action_view_id2) {
            this.action_view_id = action_view_id2;
            return this;
        }

        public Builder page_id(String page_id2) {
            this.page_id = page_id2;
            return this;
        }

        public Builder action_timestamp_usec(Long action_timestamp_usec2) {
            this.action_timestamp_usec = action_timestamp_usec2;
            return this;
        }

        public Builder attributes(Map<String, String> attributes2) {
            // Checks the entries for nulls; the map is held by reference until build() makes its
            // immutable copy.
            Internal.checkElementsNotNull(attributes2);
            this.attributes = attributes2;
            return this;
        }

        public ClientActionEvent build() {
            // Unknown fields added to the builder are packed into one ByteString for the new
            // message.
            return new ClientActionEvent(this.action_view_id, this.page_id, this.action_timestamp_usec, this.attributes, super.buildUnknownFields());
        }
    }
}
