/*
 * Wire protobuf message with no declared fields, so all its content is whatever unknown fields a
 * decoder meets. decode keeps every tag through the builder as an unknown field, and build packs
 * those fields into one byte string. encode and encodedSize then write and measure just those
 * bytes, so data from a richer schema comes back out unchanged. Equality and hashing rest only on
 * those bytes, and redact returns an empty message.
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
 * One message exchange on a WebSocket; no fields are recorded yet.
 */
public final class WebSocketTransactionMetrics extends Message<WebSocketTransactionMetrics, WebSocketTransactionMetrics.Builder> {
  /**
   * Each constructor hands this single codec instance to the superclass, so encoding any instance
   * goes through the private adapter below.
   */
  public static final ProtoAdapter<WebSocketTransactionMetrics> ADAPTER = new ProtoAdapter_WebSocketTransactionMetrics();

  private static final long serialVersionUID = 0L;

  public WebSocketTransactionMetrics() {
    this(ByteString.EMPTY);
  }

  public WebSocketTransactionMetrics(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WebSocketTransactionMetrics)) return false;
    return unknownFields().equals(((WebSocketTransactionMetrics) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field is a cache where 0 means not yet computed, so a hash that
    // really is 0 is worked out again on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is empty, so replace(0, 2, ...) clamps its end to 0 and simply inserts the name,
    // giving WebSocketTransactionMetrics{}.
    return builder.replace(0, 2, "WebSocketTransactionMetrics{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WebSocketTransactionMetrics, Builder> {
    public Builder() {
    }

    @Override
    public WebSocketTransactionMetrics build() {
      return new WebSocketTransactionMetrics(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WebSocketTransactionMetrics extends ProtoAdapter<WebSocketTransactionMetrics> {
    public ProtoAdapter_WebSocketTransactionMetrics() {
      super(FieldEncoding.LENGTH_DELIMITED, WebSocketTransactionMetrics.class);
    }

    @Override
    public int encodedSize(WebSocketTransactionMetrics value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WebSocketTransactionMetrics value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WebSocketTransactionMetrics decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. Each tag, whatever its number,
      // is read with the raw adapter for its wire type and appended, so repeated tags are all kept
      // in arrival order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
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
    public WebSocketTransactionMetrics redact(WebSocketTransactionMetrics value) {
      Builder builder = value.newBuilder();
      // Unknown fields are the only content, so clearing them yields a message equal to new
      // WebSocketTransactionMetrics().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
