/*
 * Holds the response half of one HTTP transaction as an immutable protobuf message with five
 * optional fields, and converts it to and from the protobuf wire format. Values enter through the
 * Builder, whose build() passes its fields and any collected unknown fields to the full
 * constructor, or through ADAPTER.decode, which fills a Builder tag by tag. ADAPTER.encodedSize
 * and encode walk the same five tags in ascending order and then append unknown fields verbatim,
 * so the two must always change together. The nested ErrorType enum maps the error category to its
 * wire number, and redact returns a copy with unknown fields dropped and common_size redacted
 * through its own adapter.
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
 * The response side of one HTTP transaction.
 */
public final class NetworkTransactionMetricsResponse extends Message<NetworkTransactionMetricsResponse, NetworkTransactionMetricsResponse.Builder> {
  /**
   * Declared before any constructor can run, so super(ADAPTER, ...) never receives null; this one
   * stateless instance serves every encode, decode and redact call.
   */
  public static final ProtoAdapter<NetworkTransactionMetricsResponse> ADAPTER = new ProtoAdapter_NetworkTransactionMetricsResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Never applied by build() or decode(): a field absent from the input stays null.
   */
  public static final Integer DEFAULT_STATUS_CODE = 0;

  /**
   * NONE carries wire number 0 in this class's own ErrorType.
   */
  public static final NetworkTransactionMetricsResponse.ErrorType DEFAULT_ERROR_TYPE = NetworkTransactionMetricsResponse.ErrorType.NONE;

  public static final String DEFAULT_ERROR_CODE = "";

  public static final String DEFAULT_X_B3_TRACE_ID = "";

  /**
   * Encoded as an INT32 varint: 200 needs tag byte 8 plus two payload bytes, 3 in total, while any
   * negative value takes ten payload bytes because INT32 sign-extends to 64 bits.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status_code;

  /**
   * Read through ErrorType.ADAPTER; a wire number with no constant is never stored here but kept
   * among the unknown fields (see decode), so this stays null or keeps an earlier value.
   */
  @WireField(
      tag = 2,
      adapter = "thanos.NetworkTransactionMetricsResponse$ErrorType#ADAPTER"
  )
  public final NetworkTransactionMetricsResponse.ErrorType error_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_code;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String x_b3_trace_id;

  /**
   * A nested length-delimited message: the writer emits the length from
   * NetworkTransactionMetricsCommonSize.ADAPTER.encodedSize before its bytes, and redact replaces
   * it with that adapter's redacted copy.
   */
  @WireField(
      tag = 5,
      adapter = "thanos.NetworkTransactionMetricsCommonSize#ADAPTER"
  )
  public final NetworkTransactionMetricsCommonSize common_size;

  public NetworkTransactionMetricsResponse(Integer status_code, NetworkTransactionMetricsResponse.ErrorType error_type, String error_code, String x_b3_trace_id, NetworkTransactionMetricsCommonSize common_size) {
    // Starts with no unknown fields, for messages built by hand rather than decoded.
    this(status_code, error_type, error_code, x_b3_trace_id, common_size, ByteString.EMPTY);
  }

  public NetworkTransactionMetricsResponse(Integer status_code, NetworkTransactionMetricsResponse.ErrorType error_type, String error_code, String x_b3_trace_id, NetworkTransactionMetricsCommonSize common_size, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes that encode later appends after
    // the five known fields.
    super(ADAPTER, unknownFields);
    this.status_code = status_code;
    this.error_type = error_type;
    this.error_code = error_code;
    this.x_b3_trace_id = x_b3_trace_id;
    this.common_size = common_size;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field reference plus the unknown fields, so build() on an untouched builder
    // yields a message equal to this one.
    Builder builder = new Builder();
    builder.status_code = status_code;
    builder.error_type = error_type;
    builder.error_code = error_code;
    builder.x_b3_trace_id = x_b3_trace_id;
    builder.common_size = common_size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkTransactionMetricsResponse)) return false;
    NetworkTransactionMetricsResponse o = (NetworkTransactionMetricsResponse) other;
    // Unknown fields are compared first, so messages with identical known values differ if one
    // carries extra bytes, such as an out-of-range error_type number; Internal.equals treats two
    // nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status_code, o.status_code)
        && Internal.equals(error_type, o.error_type)
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(x_b3_trace_id, o.x_b3_trace_id)
        && Internal.equals(common_size, o.common_size);
  }

  @Override
  public int hashCode() {
    // hashCode is the superclass's cache and 0 means not yet computed, so a message whose hash
    // really is 0 recomputes it on each call, which gives the same answer since every field is
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, null counting as 0: with
      // unknown-field hash u and status_code 200 (Integer hash 200) this line gives u*37+200, the
      // later lines fold in the same way, and overflow wraps silently.
      result = result * 37 + (status_code != null ? status_code.hashCode() : 0);
      result = result * 37 + (error_type != null ? error_type.hashCode() : 0);
      result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
      result = result * 37 + (x_b3_trace_id != null ? x_b3_trace_id.hashCode() : 0);
      result = result * 37 + (common_size != null ? common_size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", "; absent fields are left out rather than printed as
    // null.
    if (status_code != null) builder.append(", status_code=").append(status_code);
    if (error_type != null) builder.append(", error_type=").append(error_type);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (x_b3_trace_id != null) builder.append(", x_b3_trace_id=").append(x_b3_trace_id);
    if (common_size != null) builder.append(", common_size=").append(common_size);
    // Swaps the leading ", " for the class name: with only status_code 200 set this yields
    // NetworkTransactionMetricsResponse{status_code=200}, and with nothing set replace clamps to
    // the empty length and yields NetworkTransactionMetricsResponse{}.
    return builder.replace(0, 2, "NetworkTransactionMetricsResponse{").append('}').toString();
  }

  /**
   * Fields are public and unchecked, so any of them may be null at build(); the setters only
   * assign and return this for chaining.
   */
  public static final class Builder extends Message.Builder<NetworkTransactionMetricsResponse, Builder> {
    public Integer status_code;

    public NetworkTransactionMetricsResponse.ErrorType error_type;

    public String error_code;

    public String x_b3_trace_id;

    public NetworkTransactionMetricsCommonSize common_size;

    public Builder() {
    }

    public Builder status_code(Integer status_code) {
      this.status_code = status_code;
      return this;
    }

    public Builder error_type(NetworkTransactionMetricsResponse.ErrorType error_type) {
      this.error_type = error_type;
      return this;
    }

    public Builder error_code(String error_code) {
      this.error_code = error_code;
      return this;
    }

    public Builder x_b3_trace_id(String x_b3_trace_id) {
      this.x_b3_trace_id = x_b3_trace_id;
      return this;
    }

    public Builder common_size(NetworkTransactionMetricsCommonSize common_size) {
      this.common_size = common_size;
      return this;
    }

    @Override
    public NetworkTransactionMetricsResponse build() {
      // buildUnknownFields turns whatever addUnknownField gathered during decode into the bytes
      // the new message carries.
      return new NetworkTransactionMetricsResponse(status_code, error_type, error_code, x_b3_trace_id, common_size, super.buildUnknownFields());
    }
  }

  /**
   * Wire numbers come from the constructor argument, not declaration order, so reordering
   * constants leaves the encoding unchanged; CANCEL is 3 here but 2 in WebSocketMetrics.ErrorType,
   * so the two enums do not map onto each other by number.
   */
  public static enum ErrorType implements WireEnum {
    NONE(0),

    NETWORK(1),

    HTTP(2),

    CANCEL(3);

    public static final ProtoAdapter<NetworkTransactionMetricsResponse.ErrorType> ADAPTER = new EnumAdapter<NetworkTransactionMetricsResponse.ErrorType>(NetworkTransactionMetricsResponse.ErrorType.class) {
      @Override
      protected NetworkTransactionMetricsResponse.ErrorType fromValue(int value) {
        // A null from fromValue makes EnumAdapter raise the EnumConstantNotFoundException that
        // decode catches.
        return NetworkTransactionMetricsResponse.ErrorType.fromValue(value);
      }
    };

    private final int value;

    ErrorType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null for a number with no constant.
     */
    public static NetworkTransactionMetricsResponse.ErrorType fromValue(int value) {
      switch (value) {
        case 0: return NONE;
        case 1: return NETWORK;
        case 2: return HTTP;
        case 3: return CANCEL;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  private static final class ProtoAdapter_NetworkTransactionMetricsResponse extends ProtoAdapter<NetworkTransactionMetricsResponse> {
    public ProtoAdapter_NetworkTransactionMetricsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, NetworkTransactionMetricsResponse.class);
    }

    @Override
    public int encodedSize(NetworkTransactionMetricsResponse value) {
      // Must equal the byte count encode writes, since a length-delimited caller writes this
      // number as the length prefix; null fields add 0 because encodedSizeWithTag skips them.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.status_code)
          + NetworkTransactionMetricsResponse.ErrorType.ADAPTER.encodedSizeWithTag(2, value.error_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.error_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.x_b3_trace_id)
          + NetworkTransactionMetricsCommonSize.ADAPTER.encodedSizeWithTag(5, value.common_size)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkTransactionMetricsResponse value) throws IOException {
      // Known tags go out in ascending order and unknown fields last, so input that interleaved
      // unknown tags is re-encoded in a different order with the same content.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status_code);
      NetworkTransactionMetricsResponse.ErrorType.ADAPTER.encodeWithTag(writer, 2, value.error_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.x_b3_trace_id);
      NetworkTransactionMetricsCommonSize.ADAPTER.encodeWithTag(writer, 5, value.common_size);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkTransactionMetricsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed back to endMessage after the loop; nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the builder field, so the last occurrence wins; for
          // common_size a later submessage replaces the earlier one outright.
          case 1: builder.status_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: {
            try {
              builder.error_type(NetworkTransactionMetricsResponse.ErrorType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized number, e.g. 7, is kept as a VARINT unknown field under tag 2, so
              // re-encoding writes it back while error_type stays as it was.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.error_code(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.x_b3_trace_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.common_size(NetworkTransactionMetricsCommonSize.ADAPTER.decode(reader)); break;
          default: {
            // Tags outside 1 to 5 are read in their raw wire form and stored, so fields this class
            // has no tag for survive a decode-encode round trip.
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
    public NetworkTransactionMetricsResponse redact(NetworkTransactionMetricsResponse value) {
      Builder builder = value.newBuilder();
      // Only common_size is redacted recursively; the four scalar fields are copied as they are.
      if (builder.common_size != null) builder.common_size = NetworkTransactionMetricsCommonSize.ADAPTER.redact(builder.common_size);
      // Once unknown fields are dropped, a redacted copy of a message that had any no longer
      // equals the original, even with matching known values.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
