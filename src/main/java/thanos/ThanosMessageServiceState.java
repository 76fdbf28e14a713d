/*
 * Holds an immutable protobuf message pairing one ThanosMessageService with a disabled flag, and
 * converts it to and from the wire format through the Wire library. The Builder gathers values,
 * and build() freezes them together with any unknown fields. The private adapter writes tag 1 as
 * an enum varint and tag 2 as a bool. When reading, it keeps enum numbers this code does not know
 * as unknown fields rather than failing.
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
 * Thanos中每个Service的状态
 */
public final class ThanosMessageServiceState extends Message<ThanosMessageServiceState, ThanosMessageServiceState.Builder> {
  public static final ProtoAdapter<ThanosMessageServiceState> ADAPTER = new ThanosMessageServiceStateAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode apply these defaults, so an absent service or flag stays
   * null rather than becoming UNKONWN or false.
   */
  public static final ThanosMessageService DEFAULT_THANOS_MESSAGE_SERVICE = ThanosMessageService.UNKONWN;

  public static final Boolean DEFAULT_DISABLED = false;

  @WireField(
      tag = 1,
      adapter = "thanos.ThanosMessageService#ADAPTER"
  )
  public final ThanosMessageService thanos_message_service;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean disabled;

  public ThanosMessageServiceState(ThanosMessageService thanos_message_service, Boolean disabled) {
    this(thanos_message_service, disabled, ByteString.EMPTY);
  }

  public ThanosMessageServiceState(ThanosMessageService thanos_message_service, Boolean disabled, ByteString unknownFields) {
    // Unknown fields live in the superclass and count in equality, hashing and encoding, so two
    // states differing only there are unequal.
    super(ADAPTER, unknownFields);
    this.thanos_message_service = thanos_message_service;
    this.disabled = disabled;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.thanos_message_service = thanos_message_service;
    builder.disabled = disabled;
    // Copying the unknown fields lets an edited copy still write out the bytes it was decoded
    // with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ThanosMessageServiceState)) return false;
    ThanosMessageServiceState o = (ThanosMessageServiceState) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(thanos_message_service, o.thanos_message_service)
        && Internal.equals(disabled, o.disabled);
  }

  @Override
  public int hashCode() {
    // The cached value 0 means not computed, and each field folds in as result * 37 plus its hash,
    // with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (thanos_message_service != null ? thanos_message_service.hashCode() : 0);
      result = result * 37 + (disabled != null ? disabled.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (thanos_message_service != null) builder.append(", thanos_message_service=").append(thanos_message_service);
    if (disabled != null) builder.append(", disabled=").append(disabled);
    // The leading ", " of the first part is replaced by the type name; disabled true alone gives
    // "ThanosMessageServiceState{disabled=true}".
    return builder.replace(0, 2, "ThanosMessageServiceState{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ThanosMessageServiceState, Builder> {
    public ThanosMessageService thanos_message_service;

    public Boolean disabled;

    public Builder() {
    }

    public Builder thanos_message_service(ThanosMessageService thanos_message_service) {
      this.thanos_message_service = thanos_message_service;
      return this;
    }

    public Builder disabled(Boolean disabled) {
      this.disabled = disabled;
      return this;
    }

    @Override
    public ThanosMessageServiceState build() {
      return new ThanosMessageServiceState(thanos_message_service, disabled, super.buildUnknownFields());
    }
  }

  private static final class ThanosMessageServiceStateAdapter extends ProtoAdapter<ThanosMessageServiceState> {
    public ThanosMessageServiceStateAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ThanosMessageServiceState.class);
    }

    @Override
    public int encodedSize(ThanosMessageServiceState value) {
      // A null field costs nothing. Service CLIENT_ERROR (3) costs 1 tag byte plus 1 varint byte,
      // which is 2, and disabled true costs another 2, for 4 plus the unknown bytes. This sum must
      // match what encode writes.
      return ThanosMessageService.ADAPTER.encodedSizeWithTag(1, value.thanos_message_service)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.disabled)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ThanosMessageServiceState value) throws IOException {
      ThanosMessageService.ADAPTER.encodeWithTag(writer, 1, value.thanos_message_service);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.disabled);
      // Unknown fields are appended after tags 1 and 2 as raw bytes that carry their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ThanosMessageServiceState decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag lets the last value read
      // win.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // For a number fromValue does not know, such as 11, the adapter throws. The number
              // is then stored as a VARINT unknown field under tag 1, so re-encoding writes it
              // back, while thanos_message_service keeps any earlier value, or null if there was
              // none.
              builder.thanos_message_service(ThanosMessageService.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.disabled(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Other tags are read by the raw adapter for their encoding and kept as unknown
            // fields.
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
    public ThanosMessageServiceState redact(ThanosMessageServiceState value) {
      // No field here is marked redacted, so redaction only removes the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
