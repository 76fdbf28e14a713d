/*
 * Records one WebSocket opening handshake, its overall, TCP and TLS start and end times plus a
 * response code, as an immutable protobuf message with seven optional INT64 fields. The Builder
 * collects values and build() passes them with any unknown fields to the full constructor;
 * ADAPTER.decode fills a Builder tag by tag, while encodedSize and encode walk tags 1 to 7 in the
 * same order and append unknown fields last. No value is checked, so an end may precede its start
 * and any field may be null. WebSocketMetrics nests this message at tag 4 and redacts it through
 * this adapter.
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
 * Timings of a WebSocket opening handshake, in microseconds.
 */
public final class WebSocketHandshake extends Message<WebSocketHandshake, WebSocketHandshake.Builder> {
  /**
   * One shared stateless adapter passed to every instance's superclass; WebSocketMetrics uses it
   * for the nested handshake, where its encodedSize becomes the length prefix.
   */
  public static final ProtoAdapter<WebSocketHandshake> ADAPTER = new ProtoAdapter_WebSocketHandshake();

  /**
   * Fixed stream version for the Serializable Message superclass.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Never applied by build() or decode(): a field absent from the input stays null.
   */
  public static final Long DEFAULT_START_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_END_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_TCP_START_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_TCP_END_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_TLS_START_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_TLS_END_TIMESTAMP_USEC = 0L;

  /**
   * A Long rather than an Integer because response_code is declared INT64 at tag 7.
   */
  public static final Long DEFAULT_RESPONSE_CODE = 0L;

  /**
   * INT64 varint: 1,000,000 microseconds (one second) fits in three payload bytes plus one tag
   * byte, 4 in total; larger absolute values take more bytes, and any negative value takes ten.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long start_timestamp_usec;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long end_timestamp_usec;

  /**
   * The TCP and TLS phases each have their own start and end pair at tags 3 to 6; nothing in this
   * class ties them to the overall pair at tags 1 and 2.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tcp_start_timestamp_usec;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tcp_end_timestamp_usec;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tls_start_timestamp_usec;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tls_end_timestamp_usec;

  /**
   * Stored as INT64 like the timestamps, so a code such as 101 costs one tag byte plus one payload
   * byte.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long response_code;

  public WebSocketHandshake(Long start_timestamp_usec, Long end_timestamp_usec, Long tcp_start_timestamp_usec, Long tcp_end_timestamp_usec, Long tls_start_timestamp_usec, Long tls_end_timestamp_usec, Long response_code) {
    // Creates a message with no unknown fields.
    this(start_timestamp_usec, end_timestamp_usec, tcp_start_timestamp_usec, tcp_end_timestamp_usec, tls_start_timestamp_usec, tls_end_timestamp_usec, response_code, ByteString.EMPTY);
  }

  public WebSocketHandshake(Long start_timestamp_usec, Long end_timestamp_usec, Long tcp_start_timestamp_usec, Long tcp_end_timestamp_usec, Long tls_start_timestamp_usec, Long tls_end_timestamp_usec, Long response_code, ByteString unknownFields) {
    // The unknown-field bytes go to the superclass, and encode appends them after tag 7.
    super(ADAPTER, unknownFields);
    this.start_timestamp_usec = start_timestamp_usec;
    this.end_timestamp_usec = end_timestamp_usec;
    this.tcp_start_timestamp_usec = tcp_start_timestamp_usec;
    this.tcp_end_timestamp_usec = tcp_end_timestamp_usec;
    this.tls_start_timestamp_usec = tls_start_timestamp_usec;
    this.tls_end_timestamp_usec = tls_end_timestamp_usec;
    this.response_code = response_code;
  }

  @Override
  public Builder newBuilder() {
    // Copies all seven references and the unknown fields; Long values are immutable, so the
    // builder and this message can share them.
    Builder builder = new Builder();
    builder.start_timestamp_usec = start_timestamp_usec;
    builder.end_timestamp_usec = end_timestamp_usec;
    builder.tcp_start_timestamp_usec = tcp_start_timestamp_usec;
    builder.tcp_end_timestamp_usec = tcp_end_timestamp_usec;
    builder.tls_start_timestamp_usec = tls_start_timestamp_usec;
    builder.tls_end_timestamp_usec = tls_end_timestamp_usec;
    builder.response_code = response_code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WebSocketHandshake)) return false;
    WebSocketHandshake o = (WebSocketHandshake) other;
    // Unknown fields are compared first; the Long fields then go through Internal.equals, which
    // treats null as equal only to null, so an absent field and an explicit 0 differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(start_timestamp_usec, o.start_timestamp_usec)
        && Internal.equals(end_timestamp_usec, o.end_timestamp_usec)
        && Internal.equals(tcp_start_timestamp_usec, o.tcp_start_timestamp_usec)
        && Internal.equals(tcp_end_timestamp_usec, o.tcp_end_timestamp_usec)
        && Internal.equals(tls_start_timestamp_usec, o.tls_start_timestamp_usec)
        && Internal.equals(tls_end_timestamp_usec, o.tls_end_timestamp_usec)
        && Internal.equals(response_code, o.response_code);
  }

  @Override
  public int hashCode() {
    // The superclass cache uses 0 for not yet computed, so a hash that really comes out as 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Long.hashCode XORs the high and low 32 bits, so 1,000,000 hashes to 1,000,000; for
      // unknown-field hash u this line gives u*37 + 1,000,000, and overflow wraps.
      result = result * 37 + (start_timestamp_usec != null ? start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (end_timestamp_usec != null ? end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (tcp_start_timestamp_usec != null ? tcp_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (tcp_end_timestamp_usec != null ? tcp_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (tls_start_timestamp_usec != null ? tls_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (tls_end_timestamp_usec != null ? tls_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (response_code != null ? response_code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Absent fields are left out rather than printed as null.
    if (start_timestamp_usec != null) builder.append(", start_timestamp_usec=").append(start_timestamp_usec);
    if (end_timestamp_usec != null) builder.append(", end_timestamp_usec=").append(end_timestamp_usec);
    if (tcp_start_timestamp_usec != null) builder.append(", tcp_start_timestamp_usec=").append(tcp_start_timestamp_usec);
    if (tcp_end_timestamp_usec != null) builder.append(", tcp_end_timestamp_usec=").append(tcp_end_timestamp_usec);
    if (tls_start_timestamp_usec != null) builder.append(", tls_start_timestamp_usec=").append(tls_start_timestamp_usec);
    if (tls_end_timestamp_usec != null) builder.append(", tls_end_timestamp_usec=").append(tls_end_timestamp_usec);
    if (response_code != null) builder.append(", response_code=").append(response_code);
    // Swaps the leading ", " for the class name: with only response_code 101 set this yields
    // WebSocketHandshake{response_code=101}, and with nothing set WebSocketHandshake{}.
    return builder.replace(0, 2, "WebSocketHandshake{").append('}').toString();
  }

  /**
   * The public fields can be set directly or through the chaining setters; build() validates
   * nothing.
   */
  public static final class Builder extends Message.Builder<WebSocketHandshake, Builder> {
    public Long start_timestamp_usec;

    public Long end_timestamp_usec;

    public Long tcp_start_timestamp_usec;

    public Long tcp_end_timestamp_usec;

    public Long tls_start_timestamp_usec;

    public Long tls_end_timestamp_usec;

    public Long response_code;

    public Builder() {
    }

    public Builder start_timestamp_usec(Long start_timestamp_usec) {
      this.start_timestamp_usec = start_timestamp_usec;
      return this;
    }

    public Builder end_timestamp_usec(Long end_timestamp_usec) {
      this.end_timestamp_usec = end_timestamp_usec;
      return this;
    }

    public Builder tcp_start_timestamp_usec(Long tcp_start_timestamp_usec) {
      this.tcp_start_timestamp_usec = tcp_start_timestamp_usec;
      return this;
    }

    public Builder tcp_end_timestamp_usec(Long tcp_end_timestamp_usec) {
      this.tcp_end_timestamp_usec = tcp_end_timestamp_usec;
      return this;
    }

    public Builder tls_start_timestamp_usec(Long tls_start_timestamp_usec) {
      this.tls_start_timestamp_usec = tls_start_timestamp_usec;
      return this;
    }

    public Builder tls_end_timestamp_usec(Long tls_end_timestamp_usec) {
      this.tls_end_timestamp_usec = tls_end_timestamp_usec;
      return this;
    }

    public Builder response_code(Long response_code) {
      this.response_code = response_code;
      return this;
    }

    @Override
    public WebSocketHandshake build() {
      // buildUnknownFields supplies whatever addUnknownField gathered during decode, or empty
      // bytes.
      return new WebSocketHandshake(start_timestamp_usec, end_timestamp_usec, tcp_start_timestamp_usec, tcp_end_timestamp_usec, tls_start_timestamp_usec, tls_end_timestamp_usec, response_code, super.buildUnknownFields());
    }
  }

  /**
   * Framed as LENGTH_DELIMITED, so when nested the writer emits encodedSize as a varint length
   * before the fields.
   */
  private static final class ProtoAdapter_WebSocketHandshake extends ProtoAdapter<WebSocketHandshake> {
    public ProtoAdapter_WebSocketHandshake() {
      super(FieldEncoding.LENGTH_DELIMITED, WebSocketHandshake.class);
    }

    @Override
    public int encodedSize(WebSocketHandshake value) {
      // Sum of each tagged field's size, 0 for nulls, plus the raw unknown-field length; it must
      // match encode byte for byte, or the length prefix in a parent WebSocketMetrics will be
      // wrong.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.end_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.tcp_start_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.tcp_end_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.tls_start_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.tls_end_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.response_code)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WebSocketHandshake value) throws IOException {
      // This tag order fixes the byte layout, and unknown fields always come after tag 7 wherever
      // they appeared in the input.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.tcp_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.tcp_end_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.tls_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.tls_end_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.response_code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WebSocketHandshake decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes and must pair; nextTag yields -1
      // once they are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice overwrites the earlier value, so the last occurrence wins.
          case 1: builder.start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.tcp_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.tcp_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.tls_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.tls_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.response_code(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any tag other than 1 to 7 is read in its raw wire form and kept, so re-encoding
            // reproduces it.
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
    public WebSocketHandshake redact(WebSocketHandshake value) {
      // Keeps all seven values unchanged and drops only unknown fields, so a redacted copy equals
      // the original exactly when the original had none.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
