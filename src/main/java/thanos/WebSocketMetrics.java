/*
 * Describes one WebSocket connection, its URL, peer IP, proxy flag, handshake timings and error,
 * as an immutable protobuf message with six optional fields. The Builder or ADAPTER.decode gathers
 * values, and build() passes them with any unknown fields to the full constructor; encodedSize and
 * encode walk tags 1 to 6 and append unknown fields last. The handshake at tag 4 is a nested
 * WebSocketHandshake that is written, read and redacted through that class's adapter. The nested
 * ErrorType maps the connection's error category to its wire number.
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

/**
 * Metrics of one WebSocket connection.
 */
public final class WebSocketMetrics extends Message<WebSocketMetrics, WebSocketMetrics.Builder> {
  /**
   * One stateless adapter passed to every instance's superclass and used for all encode, decode
   * and redact calls.
   */
  public static final ProtoAdapter<WebSocketMetrics> ADAPTER = new ProtoAdapter_WebSocketMetrics();

  private static final long serialVersionUID = 0L;

  /**
   * Never applied by build() or decode(): a field absent from the input stays null.
   */
  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_IP = "";

  public static final Boolean DEFAULT_IS_PROXY_CONNECTION = false;

  /**
   * NONE is wire number 0 in this class's own ErrorType, not in
   * NetworkTransactionMetricsResponse.ErrorType.
   */
  public static final WebSocketMetrics.ErrorType DEFAULT_ERROR_TYPE = WebSocketMetrics.ErrorType.NONE;

  public static final String DEFAULT_ERROR_CODE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ip;

  /**
   * BOOL encodes as a one-byte varint, so a present flag costs 2 bytes with its tag, whether true
   * or false.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_proxy_connection;

  /**
   * Nested length-delimited message: one tag byte, a varint holding
   * WebSocketHandshake.ADAPTER.encodedSize, then that many bytes.
   */
  @WireField(
      tag = 4,
      adapter = "thanos.WebSocketHandshake#ADAPTER"
  )
  public final WebSocketHandshake shake_hands;

  /**
   * An out-of-range number read at tag 5 is not stored here but among the unknown fields (see
   * decode).
   */
  @WireField(
      tag = 5,
      adapter = "thanos.WebSocketMetrics$ErrorType#ADAPTER"
  )
  public final WebSocketMetrics.ErrorType error_type;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_code;

  public WebSocketMetrics(String url, String ip, Boolean is_proxy_connection, WebSocketHandshake shake_hands, WebSocketMetrics.ErrorType error_type, String error_code) {
    // Creates a message with no unknown fields.
    this(url, ip, is_proxy_connection, shake_hands, error_type, error_code, ByteString.EMPTY);
  }

  public WebSocketMetrics(String url, String ip, Boolean is_proxy_connection, WebSocketHandshake shake_hands, WebSocketMetrics.ErrorType error_type, String error_code, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
    this.ip = ip;
    this.is_proxy_connection = is_proxy_connection;
    this.shake_hands = shake_hands;
    this.error_type = error_type;
    this.error_code = error_code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The nested handshake is shared by reference; WebSocketHandshake has only final fields, so
    // the builder cannot change it.
    builder.url = url;
    builder.ip = ip;
    builder.is_proxy_connection = is_proxy_connection;
    builder.shake_hands = shake_hands;
    builder.error_type = error_type;
    builder.error_code = error_code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WebSocketMetrics)) return false;
    WebSocketMetrics o = (WebSocketMetrics) other;
    // shake_hands is compared through WebSocketHandshake.equals, so unknown fields at either level
    // make otherwise matching messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url)
        && Internal.equals(ip, o.ip)
        && Internal.equals(is_proxy_connection, o.is_proxy_connection)
        && Internal.equals(shake_hands, o.shake_hands)
        && Internal.equals(error_type, o.error_type)
        && Internal.equals(error_code, o.error_code);
  }

  @Override
  public int hashCode() {
    // Cached in the superclass; shake_hands contributes its own cached hash, so each nested hash
    // is computed once per instance.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      result = result * 37 + (is_proxy_connection != null ? is_proxy_connection.hashCode() : 0);
      result = result * 37 + (shake_hands != null ? shake_hands.hashCode() : 0);
      result = result * 37 + (error_type != null ? error_type.hashCode() : 0);
      result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    if (ip != null) builder.append(", ip=").append(ip);
    if (is_proxy_connection != null) builder.append(", is_proxy_connection=").append(is_proxy_connection);
    // Prints through WebSocketHandshake.toString, giving nested text such as
    // shake_hands=WebSocketHandshake{response_code=101}.
    if (shake_hands != null) builder.append(", shake_hands=").append(shake_hands);
    if (error_type != null) builder.append(", error_type=").append(error_type);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    // With only is_proxy_connection true this yields WebSocketMetrics{is_proxy_connection=true};
    // with nothing set, WebSocketMetrics{}.
    return builder.replace(0, 2, "WebSocketMetrics{").append('}').toString();
  }

  /**
   * Public fields with chaining setters; build() validates nothing, so any field may stay null.
   */
  public static final class Builder extends Message.Builder<WebSocketMetrics, Builder> {
    public String url;

    public String ip;

    public Boolean is_proxy_connection;

    public WebSocketHandshake shake_hands;

    public WebSocketMetrics.ErrorType error_type;

    public String error_code;

    public Builder() {
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder ip(String ip) {
      this.ip = ip;
      return this;
    }

    public Builder is_proxy_connection(Boolean is_proxy_connection) {
      this.is_proxy_connection = is_proxy_connection;
      return this;
    }

    public Builder shake_hands(WebSocketHandshake shake_hands) {
      this.shake_hands = shake_hands;
      return this;
    }

    public Builder error_type(WebSocketMetrics.ErrorType error_type) {
      this.error_type = error_type;
      return this;
    }

    public Builder error_code(String error_code) {
      this.error_code = error_code;
      return this;
    }

    @Override
    public WebSocketMetrics build() {
      // buildUnknownFields supplies what addUnknownField gathered during decode, or empty bytes.
      return new WebSocketMetrics(url, ip, is_proxy_connection, shake_hands, error_type, error_code, super.buildUnknownFields());
    }
  }

  /**
   * Three constants only: CANCEL is 2 here but 3 in NetworkTransactionMetricsResponse.ErrorType,
   * and there is no HTTP, so numbers 3 and up have no constant in this enum.
   */
  public static enum ErrorType implements WireEnum {
    NONE(0),

    NETWORK(1),

    CANCEL(2);

    public static final ProtoAdapter<WebSocketMetrics.ErrorType> ADAPTER = new EnumAdapter<WebSocketMetrics.ErrorType>(WebSocketMetrics.ErrorType.class) {
      @Override
      protected WebSocketMetrics.ErrorType fromValue(int value) {
        // A null from fromValue makes EnumAdapter throw the exception caught in decode.
        return WebSocketMetrics.ErrorType.fromValue(value);
      }
    };

    private final int value;

    ErrorType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null for a number with no constant.
     */
    public static WebSocketMetrics.ErrorType fromValue(int value) {
      switch (value) {
        case 0: return NONE;
        case 1: return NETWORK;
        case 2: return CANCEL;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  private static final class ProtoAdapter_WebSocketMetrics extends ProtoAdapter<WebSocketMetrics> {
    public ProtoAdapter_WebSocketMetrics() {
      super(FieldEncoding.LENGTH_DELIMITED, WebSocketMetrics.class);
    }

    @Override
    public int encodedSize(WebSocketMetrics value) {
      // Must match encode byte for byte; the shake_hands term already includes its tag and length
      // prefix, and null fields add 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.ip)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_proxy_connection)
          + WebSocketHandshake.ADAPTER.encodedSizeWithTag(4, value.shake_hands)
          + WebSocketMetrics.ErrorType.ADAPTER.encodedSizeWithTag(5, value.error_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.error_code)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WebSocketMetrics value) throws IOException {
      // Known tags go out in ascending order and unknown fields last, whatever order the input
      // had.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ip);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_proxy_connection);
      WebSocketHandshake.ADAPTER.encodeWithTag(writer, 4, value.shake_hands);
      WebSocketMetrics.ErrorType.ADAPTER.encodeWithTag(writer, 5, value.error_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.error_code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WebSocketMetrics decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must pair; nextTag returns -1 at the end of this message's
      // bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.ip(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.is_proxy_connection(ProtoAdapter.BOOL.decode(reader)); break;
          // Decodes the nested handshake within its own length prefix; a second tag 4 replaces the
          // first instead of merging with it.
          case 4: builder.shake_hands(WebSocketHandshake.ADAPTER.decode(reader)); break;
          case 5: {
            try {
              builder.error_type(WebSocketMetrics.ErrorType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no constant, e.g. 3, is kept as a VARINT unknown field under tag 5,
              // so re-encoding writes it back, while error_type keeps its earlier value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.error_code(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag outside 1 to 6 is read raw and kept, so it survives a decode-encode round
            // trip.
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
    public WebSocketMetrics redact(WebSocketMetrics value) {
      Builder builder = value.newBuilder();
      // The nested handshake's redact drops its unknown fields; the line below drops the outer
      // ones, and url, ip and the other scalars are copied unchanged.
      if (builder.shake_hands != null) builder.shake_hands = WebSocketHandshake.ADAPTER.redact(builder.shake_hands);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
