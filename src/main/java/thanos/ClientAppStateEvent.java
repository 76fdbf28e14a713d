/*
 * Records a client app state change as an immutable Wire protobuf message holding an event-type
 * enum and a microsecond timestamp. The Builder collects values for build(), and newBuilder()
 * copies a message back for edits, carrying its unknown fields along. The adapter writes tag 1 as
 * the enum's wire number and tag 2 as an int64, then the unknown bytes. Its decode loop reads tags
 * until the message ends. Enum numbers that EventType does not know are kept as unknown varint
 * fields instead of failing the decode.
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

public final class ClientAppStateEvent extends Message<ClientAppStateEvent, ClientAppStateEvent.Builder> {
    public static final ProtoAdapter<ClientAppStateEvent> ADAPTER = new ClientAppStateEventAdapter();
    /**
     * Constructors and build() do not apply these defaults; unset fields stay null.
     */
    public static final EventType DEFAULT_EVENT_TYPE = EventType.ACTIVE;
    public static final Long DEFAULT_TIMESTAMP_USEC = 0L;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "thanos.ClientAppStateEvent$EventType#ADAPTER", tag = 1)
    public final EventType event_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
    public final Long timestamp_usec;

    public ClientAppStateEvent(EventType event_type2, Long timestamp_usec2) {
        // Convenience constructor for messages that carry no unknown fields.
        this(event_type2, timestamp_usec2, ByteString.EMPTY);
    }

    public ClientAppStateEvent(EventType event_type2, Long timestamp_usec2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.event_type = event_type2;
        this.timestamp_usec = timestamp_usec2;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.event_type = this.event_type;
        builder.timestamp_usec = this.timestamp_usec;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientAppStateEvent)) {
            return false;
        }
        ClientAppStateEvent o = (ClientAppStateEvent) other;
        // Unknown fields take part in equality, so two events with the same type and timestamp but
        // different extra tags are not equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.event_type, o.event_type) || !Internal.equals(this.timestamp_usec, o.timestamp_usec)) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // Hash cached in the base-class field; 0 means not computed yet, so a real hash of 0 is
        // recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // With unknown-field hash u, type hash t and timestamp hash s, the result is (u*37 + t)*37
        // + s, wrapping on overflow; a null field counts as 0.
        int i = ((unknownFields().hashCode() * 37) + (this.event_type != null ? this.event_type.hashCode() : 0)) * 37;
        int result2 = i + (this.timestamp_usec != null ? this.timestamp_usec.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        // Each part opens with ", ", which the replace below swaps for the prefix. With neither
        // field set, the output is ClientAppStateEvent{}.
        StringBuilder builder = new StringBuilder();
        if (this.event_type != null) {
            builder.append(", event_type=");
            builder.append(this.event_type);
        }
        if (this.timestamp_usec != null) {
            builder.append(", timestamp_usec=");
            builder.append(this.timestamp_usec);
        }
        StringBuilder replace = builder.replace(0, 2, "ClientAppStateEvent{");
        replace.append('}');
        return replace.toString();
    }

    public enum EventType implements WireEnum {
        /**
         * These numbers are the wire values that getValue returns and that fromValue maps back.
         */
        ACTIVE(0),
        INACTIVE(1),
        BACKGROUND(2),
        WILL_TERMINATE(3);
        
        public static final ProtoAdapter<EventType> ADAPTER = new EventTypeAdapter();
        private final int value;

        private EventType(int value2) {
            this.value = value2;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Maps a wire number to its constant and returns null for any number outside 0 to 3; for
         * example, 7 gives null.
         */
        public static EventType fromValue(int value2) {
            if (value2 == 0) {
                return ACTIVE;
            }
            if (value2 == 1) {
                return INACTIVE;
            }
            if (value2 == 2) {
                return BACKGROUND;
            }
            if (value2 != 3) {
                return null;
            }
            return WILL_TERMINATE;
        }

        private static final class EventTypeAdapter extends EnumAdapter<EventType> {
            EventTypeAdapter() {
                super(EventType.class);
            }

            @Override // com.squareup.wire.EnumAdapter
            protected EventType fromValue(int value) {
                // A null result here makes EnumAdapter report the number as unknown, which decode
                // below catches.
                return EventType.fromValue(value);
            }
        }
    }

    private static final class ClientAppStateEventAdapter extends ProtoAdapter<ClientAppStateEvent> {
        public ClientAppStateEventAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ClientAppStateEvent.class);
        }

        public int encodedSize(ClientAppStateEvent value) {
            // Must agree with encode: null fields add no bytes, and the unknown fields add their
            // raw length.
            return EventType.ADAPTER.encodedSizeWithTag(1, value.event_type) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.timestamp_usec) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ClientAppStateEvent value) throws IOException {
            EventType.ADAPTER.encodeWithTag(writer, 1, value.event_type);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp_usec);
            // Unknown fields, including unrecognized enum numbers kept during decode, are written
            // back after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        public ClientAppStateEvent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs with endMessage to close this message.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // -1 means the message has no more fields.
                if (nextTag != -1) {
                    if (tag != 1) {
                        if (tag != 2) {
                            FieldEncoding peekFieldEncoding = reader.peekFieldEncoding();
                            FieldEncoding fieldEncoding = peekFieldEncoding;
                            // Unrecognized tags are stored raw with their wire encoding so that
                            // they are encoded again.
                            builder.addUnknownField(tag, peekFieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        } else {
                            builder.timestamp_usec(ProtoAdapter.INT64.decode(reader));
                        }
                    } else {
                        try {
                            builder.event_type(EventType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unknown enum number is kept as an unknown varint under tag 1, so
                            // re-encoding emits it again. For example, value 7 leaves event_type
                            // null and keeps 7.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public ClientAppStateEvent redact(ClientAppStateEvent value) {
            // Redaction only drops unknown fields, and that includes enum numbers kept that way
            // during decode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ClientAppStateEvent, Builder> {
        public EventType event_type;
        public Long timestamp_usec;

        public Builder event_type(EventType event_type2) {
            this.event_type = event_type2;
            return this;
        }

        public Builder timestamp_usec(Long timestamp_usec2) {
            this.timestamp_usec = timestamp_usec2;
            return this;
        }

        public ClientAppStateEvent build() {
            // Unknown fields added during decode or newBuilder are packed into the message here.
            return new ClientAppStateEvent(this.event_type, this.timestamp_usec, super.buildUnknownFields());
        }
    }
}
