/*
 * Holds three optional 64-bit byte counts for one request or response and converts them to and
 * from protobuf bytes. Messages are immutable: the Builder collects values, and the nested
 * adapter's decode fills a Builder tag by tag before calling build(). Tags other than 1 to 3 are
 * kept as raw unknown fields so that encode writes them back. The shared ADAPTER is the one path
 * for encode, decode and redact.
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
 * Byte sizes of one request or response.
 */
public final class NetworkTransactionMetricsCommonSize extends Message<NetworkTransactionMetricsCommonSize, NetworkTransactionMetricsCommonSize.Builder> {
  public static final ProtoAdapter<NetworkTransactionMetricsCommonSize> ADAPTER = new ProtoAdapter_NetworkTransactionMetricsCommonSize();

  private static final long serialVersionUID = 0L;

  /**
   * Never applied by build() or decode(): a field absent from the input stays null.
   */
  public static final Long DEFAULT_HEADER_LENGTH = 0L;

  public static final Long DEFAULT_BODY_LENGTH = 0L;

  public static final Long DEFAULT_TOTAL_LENGTH = 0L;

  /**
   * Each length may be null, meaning absent; encode skips a null field and encodedSize counts it
   * as zero bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long header_length;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long body_length;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long total_length;

  public NetworkTransactionMetricsCommonSize(Long header_length, Long body_length, Long total_length) {
    this(header_length, body_length, total_length, ByteString.EMPTY);
  }

  public NetworkTransactionMetricsCommonSize(Long header_length, Long body_length, Long total_length, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header_length = header_length;
    this.body_length = body_length;
    this.total_length = total_length;
  }

  /**
   * Copies each field reference and the unknown fields, so build() on an untouched builder gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header_length = header_length;
    builder.body_length = body_length;
    builder.total_length = total_length;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkTransactionMetricsCommonSize)) return false;
    NetworkTransactionMetricsCommonSize o = (NetworkTransactionMetricsCommonSize) other;
    // Unknown fields are compared too, so two messages with equal lengths but different unread
    // tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header_length, o.header_length)
        && Internal.equals(body_length, o.body_length)
        && Internal.equals(total_length, o.total_length);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a result
    // that happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, with a null field adding 0, so the
      // order of the fields changes the result.
      result = result * 37 + (header_length != null ? header_length.hashCode() : 0);
      result = result * 37 + (body_length != null ? body_length.hashCode() : 0);
      result = result * 37 + (total_length != null ? total_length.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (header_length != null) builder.append(", header_length=").append(header_length);
    if (body_length != null) builder.append(", body_length=").append(body_length);
    if (total_length != null) builder.append(", total_length=").append(total_length);
    // Each present field appends a leading ", ", and replace(0, 2, …) swaps the first one for the
    // class name. With only body_length=10 set this gives
    // NetworkTransactionMetricsCommonSize{body_length=10}; with all fields null the empty builder
    // becomes NetworkTransactionMetricsCommonSize{}.
    return builder.replace(0, 2, "NetworkTransactionMetricsCommonSize{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NetworkTransactionMetricsCommonSize, Builder> {
    public Long header_length;

    public Long body_length;

    public Long total_length;

    public Builder() {
    }

    public Builder header_length(Long header_length) {
      this.header_length = header_length;
      return this;
    }

    public Builder body_length(Long body_length) {
      this.body_length = body_length;
      return this;
    }

    public Builder total_length(Long total_length) {
      this.total_length = total_length;
      return this;
    }

    @Override
    public NetworkTransactionMetricsCommonSize build() {
      return new NetworkTransactionMetricsCommonSize(header_length, body_length, total_length, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NetworkTransactionMetricsCommonSize extends ProtoAdapter<NetworkTransactionMetricsCommonSize> {
    public ProtoAdapter_NetworkTransactionMetricsCommonSize() {
      super(FieldEncoding.LENGTH_DELIMITED, NetworkTransactionMetricsCommonSize.class);
    }

    @Override
    public int encodedSize(NetworkTransactionMetricsCommonSize value) {
      // Must count exactly the bytes encode writes, because an enclosing message uses this as the
      // length prefix; INT64 writes a negative value as a ten-byte varint.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.header_length)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.body_length)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.total_length)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkTransactionMetricsCommonSize value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.header_length);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.body_length);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.total_length);
      // Unknown fields are written after the known ones, so their original position among the tags
      // is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkTransactionMetricsCommonSize decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage to close this message's bounds,
      // which matters when it is nested inside another message.
      long token = reader.beginMessage();
      // A tag that repeats in the input overwrites the earlier value through the builder setter,
      // so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.header_length(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.body_length(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.total_length(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read by its wire type and kept in the builder, so re-encoding
            // does not lose it.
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
    public NetworkTransactionMetricsCommonSize redact(NetworkTransactionMetricsCommonSize value) {
      Builder builder = value.newBuilder();
      // Redaction only drops the unknown fields; all three lengths are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
