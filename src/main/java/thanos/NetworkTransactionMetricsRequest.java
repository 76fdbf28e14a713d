/*
 * Holds the string fields url, ip, network_operator and radio_access_technology, an enum
 * network_state and a nested common_size, and converts them to and from protobuf bytes. The
 * Builder collects values, and the nested adapter's decode reads tag by tag into a Builder. It
 * hands tag 3 to the NetworkState enum adapter and tag 6 to the size message's ADAPTER, then
 * builds an immutable message. Unrecognised tags, and enum numbers with no constant, are kept as
 * unknown fields, and encode writes them back after the known fields. Redaction drops unknown
 * fields at this level and, through the size adapter, in the nested record.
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
 * The request side of one HTTP transaction.
 */
public final class NetworkTransactionMetricsRequest extends Message<NetworkTransactionMetricsRequest, NetworkTransactionMetricsRequest.Builder> {
  /**
   * Used by the constructor's super call and by every encode, decode and redact of this type.
   */
  public static final ProtoAdapter<NetworkTransactionMetricsRequest> ADAPTER = new ProtoAdapter_NetworkTransactionMetricsRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Never applied by build() or decode(): a field absent from the input stays null.
   */
  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_IP = "";

  public static final NetworkTransactionMetricsRequest.NetworkState DEFAULT_NETWORK_STATE = NetworkTransactionMetricsRequest.NetworkState.UNKNOWN;

  public static final String DEFAULT_NETWORK_OPERATOR = "";

  public static final String DEFAULT_RADIO_ACCESS_TECHNOLOGY = "";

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

  @WireField(
      tag = 3,
      adapter = "thanos.NetworkTransactionMetricsRequest$NetworkState#ADAPTER"
  )
  public final NetworkTransactionMetricsRequest.NetworkState network_state;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String network_operator;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String radio_access_technology;

  /**
   * Held as a whole nested message; its own adapter writes it length-delimited under tag 6, and
   * null means absent.
   */
  @WireField(
      tag = 6,
      adapter = "thanos.NetworkTransactionMetricsCommonSize#ADAPTER"
  )
  public final NetworkTransactionMetricsCommonSize common_size;

  /**
   * Passes empty unknown fields, so a message made this way encodes only the six known fields.
   */
  public NetworkTransactionMetricsRequest(String url, String ip, NetworkTransactionMetricsRequest.NetworkState network_state, String network_operator, String radio_access_technology, NetworkTransactionMetricsCommonSize common_size) {
    this(url, ip, network_state, network_operator, radio_access_technology, common_size, ByteString.EMPTY);
  }

  public NetworkTransactionMetricsRequest(String url, String ip, NetworkTransactionMetricsRequest.NetworkState network_state, String network_operator, String radio_access_technology, NetworkTransactionMetricsCommonSize common_size, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
    this.ip = ip;
    this.network_state = network_state;
    this.network_operator = network_operator;
    this.radio_access_technology = radio_access_technology;
    this.common_size = common_size;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.ip = ip;
    builder.network_state = network_state;
    builder.network_operator = network_operator;
    builder.radio_access_technology = radio_access_technology;
    // common_size is shared with the builder by reference, which is harmless because the size
    // message has only final fields.
    builder.common_size = common_size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkTransactionMetricsRequest)) return false;
    NetworkTransactionMetricsRequest o = (NetworkTransactionMetricsRequest) other;
    // common_size is compared through its own equals, which includes its unknown fields, so a
    // nested difference in unread tags also makes two requests unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url)
        && Internal.equals(ip, o.ip)
        && Internal.equals(network_state, o.network_state)
        && Internal.equals(network_operator, o.network_operator)
        && Internal.equals(radio_access_technology, o.radio_access_technology)
        && Internal.equals(common_size, o.common_size);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed; common_size adds its
    // own cached hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (ip != null ? ip.hashCode() : 0);
      result = result * 37 + (network_state != null ? network_state.hashCode() : 0);
      result = result * 37 + (network_operator != null ? network_operator.hashCode() : 0);
      result = result * 37 + (radio_access_technology != null ? radio_access_technology.hashCode() : 0);
      result = result * 37 + (common_size != null ? common_size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    if (ip != null) builder.append(", ip=").append(ip);
    if (network_state != null) builder.append(", network_state=").append(network_state);
    if (network_operator != null) builder.append(", network_operator=").append(network_operator);
    if (radio_access_technology != null) builder.append(", radio_access_technology=").append(radio_access_technology);
    if (common_size != null) builder.append(", common_size=").append(common_size);
    // The nested size prints through its own toString. For example, url=a with a size whose
    // total_length is 9 gives NetworkTransactionMetricsRequest{url=a,
    // common_size=NetworkTransactionMetricsCommonSize{total_length=9}}.
    return builder.replace(0, 2, "NetworkTransactionMetricsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NetworkTransactionMetricsRequest, Builder> {
    public String url;

    public String ip;

    public NetworkTransactionMetricsRequest.NetworkState network_state;

    public String network_operator;

    public String radio_access_technology;

    public NetworkTransactionMetricsCommonSize common_size;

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

    public Builder network_state(NetworkTransactionMetricsRequest.NetworkState network_state) {
      this.network_state = network_state;
      return this;
    }

    public Builder network_operator(String network_operator) {
      this.network_operator = network_operator;
      return this;
    }

    public Builder radio_access_technology(String radio_access_technology) {
      this.radio_access_technology = radio_access_technology;
      return this;
    }

    public Builder common_size(NetworkTransactionMetricsCommonSize common_size) {
      this.common_size = common_size;
      return this;
    }

    @Override
    public NetworkTransactionMetricsRequest build() {
      return new NetworkTransactionMetricsRequest(url, ip, network_state, network_operator, radio_access_technology, common_size, super.buildUnknownFields());
    }
  }

  /**
   * Same numbers as DeviceNetworkInfo.NetworkState.
   */
  public static enum NetworkState implements WireEnum {
    /**
     * These numbers are what goes on the wire, so changing one changes how bytes that were already
     * stored decode.
     */
    UNKNOWN(0),

    WWAN(1),

    WIFI(2),

    NOT_REACHABLE(3);

    /**
     * EnumAdapter calls fromValue for each decoded number, and a null result makes it throw
     * EnumConstantNotFoundException, which decode catches.
     */
    public static final ProtoAdapter<NetworkTransactionMetricsRequest.NetworkState> ADAPTER = new EnumAdapter<NetworkTransactionMetricsRequest.NetworkState>(NetworkTransactionMetricsRequest.NetworkState.class) {
      @Override
      protected NetworkTransactionMetricsRequest.NetworkState fromValue(int value) {
        return NetworkTransactionMetricsRequest.NetworkState.fromValue(value);
      }
    };

    private final int value;

    NetworkState(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null for a number with no constant.
     */
    public static NetworkTransactionMetricsRequest.NetworkState fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return WWAN;
        case 2: return WIFI;
        case 3: return NOT_REACHABLE;
        // For example, 7 returns null here, so decoding tag 3 with the value 7 keeps 7 as an
        // unknown field and leaves network_state null.
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  private static final class ProtoAdapter_NetworkTransactionMetricsRequest extends ProtoAdapter<NetworkTransactionMetricsRequest> {
    public ProtoAdapter_NetworkTransactionMetricsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, NetworkTransactionMetricsRequest.class);
    }

    @Override
    public int encodedSize(NetworkTransactionMetricsRequest value) {
      // Must equal the byte count encode writes, because a parent message would use it as this
      // message's length prefix. The nested size term counts its tag, its length prefix and its
      // body.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.ip)
          + NetworkTransactionMetricsRequest.NetworkState.ADAPTER.encodedSizeWithTag(3, value.network_state)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.network_operator)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.radio_access_technology)
          + NetworkTransactionMetricsCommonSize.ADAPTER.encodedSizeWithTag(6, value.common_size)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkTransactionMetricsRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ip);
      // Writes the constant's getValue() as a varint; a null state writes nothing.
      NetworkTransactionMetricsRequest.NetworkState.ADAPTER.encodeWithTag(writer, 3, value.network_state);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.network_operator);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.radio_access_technology);
      NetworkTransactionMetricsCommonSize.ADAPTER.encodeWithTag(writer, 6, value.common_size);
      // Unknown fields, including any unmatched enum numbers, come after every known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkTransactionMetricsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until this message's bounds end. A repeated tag overwrites, so a second
      // common_size replaces the first one rather than merging into it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.ip(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            // An enum number with no constant is stored as a VARINT unknown field under tag 3.
            // Re-encoding still emits that number after the known fields, while network_state
            // stays null.
            try {
              builder.network_state(NetworkTransactionMetricsRequest.NetworkState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.network_operator(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.radio_access_technology(ProtoAdapter.STRING.decode(reader)); break;
          // The nested adapter opens and closes its own beginMessage/endMessage pair inside this
          // one, reading only within its length prefix.
          case 6: builder.common_size(NetworkTransactionMetricsCommonSize.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and kept, so fields this class does not
            // name survive decode and re-encode.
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
    public NetworkTransactionMetricsRequest redact(NetworkTransactionMetricsRequest value) {
      Builder builder = value.newBuilder();
      // Redacts the nested size as well, which clears its unknown fields; a null common_size is
      // left as it is.
      if (builder.common_size != null) builder.common_size = NetworkTransactionMetricsCommonSize.ADAPTER.redact(builder.common_size);
      // Only unknown fields are dropped at this level; url, ip and the other known fields are
      // kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
