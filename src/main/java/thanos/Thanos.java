/*
 * Holds an immutable protobuf message with three optional fields (a nested CommonProperty, a name
 * string and a raw byte payload) and converts it to and from the wire format through the Wire
 * library. Values are gathered in the mutable Builder and frozen by build(). The private adapter
 * reads tags in any order into a Builder. It writes them back in tag order 1, 2, 3, followed by
 * any unrecognized fields kept from decoding, so those fields survive a decode and re-encode.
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

public final class Thanos extends Message<Thanos, Thanos.Builder> {
  /**
   * Every constructor passes this adapter to the superclass, so all encoding of any instance goes
   * through this single stateless object.
   */
  public static final ProtoAdapter<Thanos> ADAPTER = new ThanosAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode fill in these defaults: a field absent from the input
   * stays null, and readers must treat null as the default themselves.
   */
  public static final ByteString DEFAULT_MESSAGE_BYTES = ByteString.EMPTY;

  public static final String DEFAULT_MESSAGE_NAME = "";

  @WireField(
      tag = 1,
      adapter = "thanos.CommonProperty#ADAPTER"
  )
  public final CommonProperty common_property;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message_name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString message_bytes;

  public Thanos(CommonProperty common_property, String message_name, ByteString message_bytes) {
    this(common_property, message_name, message_bytes, ByteString.EMPTY);
  }

  public Thanos(CommonProperty common_property, String message_name, ByteString message_bytes, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.common_property = common_property;
    this.message_name = message_name;
    this.message_bytes = message_bytes;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.common_property = common_property;
    builder.message_name = message_name;
    builder.message_bytes = message_bytes;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Thanos)) return false;
    Thanos o = (Thanos) other;
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(common_property, o.common_property)
        && Internal.equals(message_name, o.message_name)
        && Internal.equals(message_bytes, o.message_bytes);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means not yet computed, so a message
    // whose hash really is 0 recomputes it on each call. Each field folds in as result * 37 plus
    // its hash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (common_property != null ? common_property.hashCode() : 0);
      result = result * 37 + (message_name != null ? message_name.hashCode() : 0);
      result = result * 37 + (message_bytes != null ? message_bytes.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (common_property != null) builder.append(", common_property=").append(common_property);
    if (message_name != null) builder.append(", message_name=").append(message_name);
    if (message_bytes != null) builder.append(", message_bytes=").append(message_bytes);
    // Every appended part starts with ", " and replacing the first two characters swaps that
    // separator for the type name. For example, message_name "a" alone gives
    // "Thanos{message_name=a}", and with no fields set the empty buffer becomes "Thanos{}".
    return builder.replace(0, 2, "Thanos{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Thanos, Builder> {
    public CommonProperty common_property;

    public String message_name;

    public ByteString message_bytes;

    public Builder() {
    }

    public Builder common_property(CommonProperty common_property) {
      this.common_property = common_property;
      return this;
    }

    public Builder message_name(String message_name) {
      this.message_name = message_name;
      return this;
    }

    public Builder message_bytes(ByteString message_bytes) {
      this.message_bytes = message_bytes;
      return this;
    }

    @Override
    public Thanos build() {
      return new Thanos(common_property, message_name, message_bytes, super.buildUnknownFields());
    }
  }

  private static final class ThanosAdapter extends ProtoAdapter<Thanos> {
    public ThanosAdapter() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // length prefix followed by these encoded bytes.
      super(FieldEncoding.LENGTH_DELIMITED, Thanos.class);
    }

    @Override
    public int encodedSize(Thanos value) {
      // Must agree byte for byte with encode, because Wire uses this size as the length prefix
      // when nesting. A null field adds 0, and message_name "abc" adds 1 tag byte, 1 length byte
      // and 3 data bytes, which is 5.
      return CommonProperty.ADAPTER.encodedSizeWithTag(1, value.common_property)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.message_name)
          + ProtoAdapter.BYTES.encodedSizeWithTag(3, value.message_bytes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Thanos value) throws IOException {
      CommonProperty.ADAPTER.encodeWithTag(writer, 1, value.common_property);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message_name);
      ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.message_bytes);
      // Unknown fields go last as raw bytes that already hold their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Thanos decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a tag appears twice, the later
      // value overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.common_property(CommonProperty.ADAPTER.decode(reader)); break;
          case 2: builder.message_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.message_bytes(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept, so fields
            // this code does not know are not dropped.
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
    public Thanos redact(Thanos value) {
      Builder builder = value.newBuilder();
      // The nested property is redacted by its own adapter, the name and payload are kept as they
      // are, and every unknown field is dropped.
      if (builder.common_property != null) builder.common_property = CommonProperty.ADAPTER.redact(builder.common_property);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
