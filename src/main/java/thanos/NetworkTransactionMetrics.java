/*
 * Defines the Wire protobuf message for one HTTP hop's metrics: nested request and response
 * messages, eleven microsecond timestamps covering fetch start, DNS, TCP, TLS, request and
 * response, a protocol name and two connection flags. Builder collects the values, build() freezes
 * them into an immutable message, and the private adapter writes the non-null fields in tag order
 * 1 to 16 and reads them back, keeping unrecognised tags as unknown fields. Each timestamp is a
 * separate nullable field: the code neither orders nor checks them against each other, so a phase
 * with no value simply stays null. Redacting descends into request and response through their own
 * adapters.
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
 * Timings of one HTTP hop (the first request or a redirect), in microseconds.
 */
public final class NetworkTransactionMetrics extends Message<NetworkTransactionMetrics, NetworkTransactionMetrics.Builder> {
  /**
   * Shared by all instances: each constructor passes it to Message, so every encode or decode of
   * this type runs through ProtoAdapter_NetworkTransactionMetrics.
   */
  public static final ProtoAdapter<NetworkTransactionMetrics> ADAPTER = new ProtoAdapter_NetworkTransactionMetrics();

  private static final long serialVersionUID = 0L;

  /**
   * Never applied by build() or decode(): a field absent from the input stays null.
   */
  public static final Long DEFAULT_FETCH_START_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_DNS_START_LOOKUP_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_DNS_END_LOOKUP_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_TCP_START_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_TCP_END_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_TLS_START_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_TLS_END_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_REQUEST_START_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_REQUEST_END_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_RESPONSE_START_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_RESPONSE_END_TIMESTAMP_USEC = 0L;

  /**
   * The empty string is a real value here: "" encodes as a key byte plus a zero length, while a
   * null protocol name writes nothing.
   */
  public static final String DEFAULT_NETWORK_PROTOCOL_NAME = "";

  /**
   * false and null are distinct: false is written as a key plus a single 0 byte, null is left out
   * entirely, and equals treats the two as different.
   */
  public static final Boolean DEFAULT_IS_REUSED_CONNECTION = false;

  public static final Boolean DEFAULT_IS_PROXY_CONNECTION = false;

  /**
   * NetworkTransactionMetricsRequest also declares the NetworkState enum that
   * NetworkInfoHelper.networkState() returns; here the whole request is one nested
   * length-delimited message.
   */
  @WireField(
      tag = 1,
      adapter = "thanos.NetworkTransactionMetricsRequest#ADAPTER"
  )
  public final NetworkTransactionMetricsRequest request;

  /**
   * Nested message under tag 2; like request, it is replaced rather than merged if its tag appears
   * twice while decoding.
   */
  @WireField(
      tag = 2,
      adapter = "thanos.NetworkTransactionMetricsResponse#ADAPTER"
  )
  public final NetworkTransactionMetricsResponse response;

  /**
   * Each timestamp field holds a point in time in microseconds, not a span; the length of a phase
   * is its end minus its start, for example 1000250 minus 1000000 gives 250 microseconds.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long fetch_start_timestamp_usec;

  /**
   * Start and end of a phase are separate fields, so either one can be set while the other stays
   * null.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long dns_start_lookup_timestamp_usec;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long dns_end_lookup_timestamp_usec;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tcp_start_timestamp_usec;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tcp_end_timestamp_usec;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tls_start_timestamp_usec;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tls_end_timestamp_usec;

  /**
   * INT64 varint: a value of 1000000 needs 20 bits, so 3 value bytes plus 1 key byte.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long request_start_timestamp_usec;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long request_end_timestamp_usec;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long response_start_timestamp_usec;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long response_end_timestamp_usec;

  /**
   * Written as key, UTF-8 byte length and bytes; a 8-character ASCII name therefore costs 1 + 1 +
   * 8 = 10 bytes.
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String network_protocol_name;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_reused_connection;

  /**
   * Tag 16 is the first tag whose key no longer fits one byte: 16 shifted left by 3 is 128, a
   * two-byte varint, so true costs 2 + 1 = 3 bytes.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_proxy_connection;

  /**
   * Thirteen of the sixteen parameters are Long or Boolean in a fixed order, so swapping two of
   * them still compiles; check the order against the field list when calling or editing. Starts
   * with no unknown fields.
   */
  public NetworkTransactionMetrics(NetworkTransactionMetricsRequest request, NetworkTransactionMetricsResponse response, Long fetch_start_timestamp_usec, Long dns_start_lookup_timestamp_usec, Long dns_end_lookup_timestamp_usec, Long tcp_start_timestamp_usec, Long tcp_end_timestamp_usec, Long tls_start_timestamp_usec, Long tls_end_timestamp_usec, Long request_start_timestamp_usec, Long request_end_timestamp_usec, Long response_start_timestamp_usec, Long response_end_timestamp_usec, String network_protocol_name, Boolean is_reused_connection, Boolean is_proxy_connection) {
    this(request, response, fetch_start_timestamp_usec, dns_start_lookup_timestamp_usec, dns_end_lookup_timestamp_usec, tcp_start_timestamp_usec, tcp_end_timestamp_usec, tls_start_timestamp_usec, tls_end_timestamp_usec, request_start_timestamp_usec, request_end_timestamp_usec, response_start_timestamp_usec, response_end_timestamp_usec, network_protocol_name, is_reused_connection, is_proxy_connection, ByteString.EMPTY);
  }

  /**
   * Assigns each argument as given, with no null checks or ordering checks between the timestamps;
   * decode reaches this through Builder.build() with the unknown fields it collected.
   */
  public NetworkTransactionMetrics(NetworkTransactionMetricsRequest request, NetworkTransactionMetricsResponse response, Long fetch_start_timestamp_usec, Long dns_start_lookup_timestamp_usec, Long dns_end_lookup_timestamp_usec, Long tcp_start_timestamp_usec, Long tcp_end_timestamp_usec, Long tls_start_timestamp_usec, Long tls_end_timestamp_usec, Long request_start_timestamp_usec, Long request_end_timestamp_usec, Long response_start_timestamp_usec, Long response_end_timestamp_usec, String network_protocol_name, Boolean is_reused_connection, Boolean is_proxy_connection, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.request = request;
    this.response = response;
    this.fetch_start_timestamp_usec = fetch_start_timestamp_usec;
    this.dns_start_lookup_timestamp_usec = dns_start_lookup_timestamp_usec;
    this.dns_end_lookup_timestamp_usec = dns_end_lookup_timestamp_usec;
    this.tcp_start_timestamp_usec = tcp_start_timestamp_usec;
    this.tcp_end_timestamp_usec = tcp_end_timestamp_usec;
    this.tls_start_timestamp_usec = tls_start_timestamp_usec;
    this.tls_end_timestamp_usec = tls_end_timestamp_usec;
    this.request_start_timestamp_usec = request_start_timestamp_usec;
    this.request_end_timestamp_usec = request_end_timestamp_usec;
    this.response_start_timestamp_usec = response_start_timestamp_usec;
    this.response_end_timestamp_usec = response_end_timestamp_usec;
    this.network_protocol_name = network_protocol_name;
    this.is_reused_connection = is_reused_connection;
    this.is_proxy_connection = is_proxy_connection;
  }

  @Override
  public Builder newBuilder() {
    // Nested request and response are handed over by reference, not copied, together with the
    // timestamps, flags and unknown fields.
    Builder builder = new Builder();
    builder.request = request;
    builder.response = response;
    builder.fetch_start_timestamp_usec = fetch_start_timestamp_usec;
    builder.dns_start_lookup_timestamp_usec = dns_start_lookup_timestamp_usec;
    builder.dns_end_lookup_timestamp_usec = dns_end_lookup_timestamp_usec;
    builder.tcp_start_timestamp_usec = tcp_start_timestamp_usec;
    builder.tcp_end_timestamp_usec = tcp_end_timestamp_usec;
    builder.tls_start_timestamp_usec = tls_start_timestamp_usec;
    builder.tls_end_timestamp_usec = tls_end_timestamp_usec;
    builder.request_start_timestamp_usec = request_start_timestamp_usec;
    builder.request_end_timestamp_usec = request_end_timestamp_usec;
    builder.response_start_timestamp_usec = response_start_timestamp_usec;
    builder.response_end_timestamp_usec = response_end_timestamp_usec;
    builder.network_protocol_name = network_protocol_name;
    builder.is_reused_connection = is_reused_connection;
    builder.is_proxy_connection = is_proxy_connection;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkTransactionMetrics)) return false;
    NetworkTransactionMetrics o = (NetworkTransactionMetrics) other;
    // request and response are compared through their own equals, and the unknown fields of this
    // level count too, so metrics decoded from input with an extra tag differ from ones built in
    // code with the same values.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(request, o.request)
        && Internal.equals(response, o.response)
        && Internal.equals(fetch_start_timestamp_usec, o.fetch_start_timestamp_usec)
        && Internal.equals(dns_start_lookup_timestamp_usec, o.dns_start_lookup_timestamp_usec)
        && Internal.equals(dns_end_lookup_timestamp_usec, o.dns_end_lookup_timestamp_usec)
        && Internal.equals(tcp_start_timestamp_usec, o.tcp_start_timestamp_usec)
        && Internal.equals(tcp_end_timestamp_usec, o.tcp_end_timestamp_usec)
        && Internal.equals(tls_start_timestamp_usec, o.tls_start_timestamp_usec)
        && Internal.equals(tls_end_timestamp_usec, o.tls_end_timestamp_usec)
        && Internal.equals(request_start_timestamp_usec, o.request_start_timestamp_usec)
        && Internal.equals(request_end_timestamp_usec, o.request_end_timestamp_usec)
        && Internal.equals(response_start_timestamp_usec, o.response_start_timestamp_usec)
        && Internal.equals(response_end_timestamp_usec, o.response_end_timestamp_usec)
        && Internal.equals(network_protocol_name, o.network_protocol_name)
        && Internal.equals(is_reused_connection, o.is_reused_connection)
        && Internal.equals(is_proxy_connection, o.is_proxy_connection);
  }

  @Override
  public int hashCode() {
    // The cached value lives in Message's hashCode field; 0 means not yet computed. Each of the
    // sixteen fields is folded in as result times 37 plus its hash, 0 for null, with int overflow
    // wrapping silently.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (request != null ? request.hashCode() : 0);
      result = result * 37 + (response != null ? response.hashCode() : 0);
      result = result * 37 + (fetch_start_timestamp_usec != null ? fetch_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (dns_start_lookup_timestamp_usec != null ? dns_start_lookup_timestamp_usec.hashCode() : 0);
      result = result * 37 + (dns_end_lookup_timestamp_usec != null ? dns_end_lookup_timestamp_usec.hashCode() : 0);
      result = result * 37 + (tcp_start_timestamp_usec != null ? tcp_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (tcp_end_timestamp_usec != null ? tcp_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (tls_start_timestamp_usec != null ? tls_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (tls_end_timestamp_usec != null ? tls_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (request_start_timestamp_usec != null ? request_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (request_end_timestamp_usec != null ? request_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (response_start_timestamp_usec != null ? response_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (response_end_timestamp_usec != null ? response_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (network_protocol_name != null ? network_protocol_name.hashCode() : 0);
      result = result * 37 + (is_reused_connection != null ? is_reused_connection.hashCode() : 0);
      result = result * 37 + (is_proxy_connection != null ? is_proxy_connection.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Fields are appended in declaration order, nested messages through their own toString.
    StringBuilder builder = new StringBuilder();
    if (request != null) builder.append(", request=").append(request);
    if (response != null) builder.append(", response=").append(response);
    if (fetch_start_timestamp_usec != null) builder.append(", fetch_start_timestamp_usec=").append(fetch_start_timestamp_usec);
    if (dns_start_lookup_timestamp_usec != null) builder.append(", dns_start_lookup_timestamp_usec=").append(dns_start_lookup_timestamp_usec);
    if (dns_end_lookup_timestamp_usec != null) builder.append(", dns_end_lookup_timestamp_usec=").append(dns_end_lookup_timestamp_usec);
    if (tcp_start_timestamp_usec != null) builder.append(", tcp_start_timestamp_usec=").append(tcp_start_timestamp_usec);
    if (tcp_end_timestamp_usec != null) builder.append(", tcp_end_timestamp_usec=").append(tcp_end_timestamp_usec);
    if (tls_start_timestamp_usec != null) builder.append(", tls_start_timestamp_usec=").append(tls_start_timestamp_usec);
    if (tls_end_timestamp_usec != null) builder.append(", tls_end_timestamp_usec=").append(tls_end_timestamp_usec);
    if (request_start_timestamp_usec != null) builder.append(", request_start_timestamp_usec=").append(request_start_timestamp_usec);
    if (request_end_timestamp_usec != null) builder.append(", request_end_timestamp_usec=").append(request_end_timestamp_usec);
    if (response_start_timestamp_usec != null) builder.append(", response_start_timestamp_usec=").append(response_start_timestamp_usec);
    if (response_end_timestamp_usec != null) builder.append(", response_end_timestamp_usec=").append(response_end_timestamp_usec);
    if (network_protocol_name != null) builder.append(", network_protocol_name=").append(network_protocol_name);
    if (is_reused_connection != null) builder.append(", is_reused_connection=").append(is_reused_connection);
    if (is_proxy_connection != null) builder.append(", is_proxy_connection=").append(is_proxy_connection);
    // Replacing the first two characters swaps the leading ", " for the class name; with only
    // tcp_start_timestamp_usec=5 and is_proxy_connection=true set the output is
    // NetworkTransactionMetrics{tcp_start_timestamp_usec=5, is_proxy_connection=true}, and with
    // nothing set it is NetworkTransactionMetrics{}.
    return builder.replace(0, 2, "NetworkTransactionMetrics{").append('}').toString();
  }

  /**
   * Collects the sixteen values before build(); fields are public, so they can also be set
   * directly, and a value set after build() only affects later builds.
   */
  public static final class Builder extends Message.Builder<NetworkTransactionMetrics, Builder> {
    public NetworkTransactionMetricsRequest request;

    public NetworkTransactionMetricsResponse response;

    public Long fetch_start_timestamp_usec;

    public Long dns_start_lookup_timestamp_usec;

    public Long dns_end_lookup_timestamp_usec;

    public Long tcp_start_timestamp_usec;

    public Long tcp_end_timestamp_usec;

    public Long tls_start_timestamp_usec;

    public Long tls_end_timestamp_usec;

    public Long request_start_timestamp_usec;

    public Long request_end_timestamp_usec;

    public Long response_start_timestamp_usec;

    public Long response_end_timestamp_usec;

    public String network_protocol_name;

    public Boolean is_reused_connection;

    public Boolean is_proxy_connection;

    public Builder() {
    }

    /**
     * Each setter stores the value, null included, and returns this Builder for chaining.
     */
    public Builder request(NetworkTransactionMetricsRequest request) {
      this.request = request;
      return this;
    }

    public Builder response(NetworkTransactionMetricsResponse response) {
      this.response = response;
      return this;
    }

    /**
     * Passing null here leaves the fetch start out of the encoded message.
     */
    public Builder fetch_start_timestamp_usec(Long fetch_start_timestamp_usec) {
      this.fetch_start_timestamp_usec = fetch_start_timestamp_usec;
      return this;
    }

    public Builder dns_start_lookup_timestamp_usec(Long dns_start_lookup_timestamp_usec) {
      this.dns_start_lookup_timestamp_usec = dns_start_lookup_timestamp_usec;
      return this;
    }

    public Builder dns_end_lookup_timestamp_usec(Long dns_end_lookup_timestamp_usec) {
      this.dns_end_lookup_timestamp_usec = dns_end_lookup_timestamp_usec;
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

    public Builder request_start_timestamp_usec(Long request_start_timestamp_usec) {
      this.request_start_timestamp_usec = request_start_timestamp_usec;
      return this;
    }

    public Builder request_end_timestamp_usec(Long request_end_timestamp_usec) {
      this.request_end_timestamp_usec = request_end_timestamp_usec;
      return this;
    }

    public Builder response_start_timestamp_usec(Long response_start_timestamp_usec) {
      this.response_start_timestamp_usec = response_start_timestamp_usec;
      return this;
    }

    public Builder response_end_timestamp_usec(Long response_end_timestamp_usec) {
      this.response_end_timestamp_usec = response_end_timestamp_usec;
      return this;
    }

    public Builder network_protocol_name(String network_protocol_name) {
      this.network_protocol_name = network_protocol_name;
      return this;
    }

    public Builder is_reused_connection(Boolean is_reused_connection) {
      this.is_reused_connection = is_reused_connection;
      return this;
    }

    public Builder is_proxy_connection(Boolean is_proxy_connection) {
      this.is_proxy_connection = is_proxy_connection;
      return this;
    }

    @Override
    public NetworkTransactionMetrics build() {
      // Argument order must line up with the constructor's parameter list; since most are Long, a
      // misplaced argument compiles and silently moves a timestamp to the wrong field.
      return new NetworkTransactionMetrics(request, response, fetch_start_timestamp_usec, dns_start_lookup_timestamp_usec, dns_end_lookup_timestamp_usec, tcp_start_timestamp_usec, tcp_end_timestamp_usec, tls_start_timestamp_usec, tls_end_timestamp_usec, request_start_timestamp_usec, request_end_timestamp_usec, response_start_timestamp_usec, response_end_timestamp_usec, network_protocol_name, is_reused_connection, is_proxy_connection, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NetworkTransactionMetrics extends ProtoAdapter<NetworkTransactionMetrics> {
    public ProtoAdapter_NetworkTransactionMetrics() {
      // LENGTH_DELIMITED because an embedded NetworkTransactionMetrics is written as a length
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, NetworkTransactionMetrics.class);
    }

    @Override
    public int encodedSize(NetworkTransactionMetrics value) {
      // Must total exactly what encode writes. Worked example: request set with 7 encoded bytes
      // costs 1 key + 1 length + 7 = 9, request_start_timestamp_usec 1000000 costs 1 + 3 = 4, and
      // is_proxy_connection true costs 2 + 1 = 3, giving 16 before unknown fields.
      return NetworkTransactionMetricsRequest.ADAPTER.encodedSizeWithTag(1, value.request)
          + NetworkTransactionMetricsResponse.ADAPTER.encodedSizeWithTag(2, value.response)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.fetch_start_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.dns_start_lookup_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.dns_end_lookup_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.tcp_start_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.tcp_end_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.tls_start_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(9, value.tls_end_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(10, value.request_start_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(11, value.request_end_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(12, value.response_start_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(13, value.response_end_timestamp_usec)
          + ProtoAdapter.STRING.encodedSizeWithTag(14, value.network_protocol_name)
          + ProtoAdapter.BOOL.encodedSizeWithTag(15, value.is_reused_connection)
          + ProtoAdapter.BOOL.encodedSizeWithTag(16, value.is_proxy_connection)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkTransactionMetrics value) throws IOException {
      // Fields are written in tag order 1 to 16 with null ones skipped; the nested adapters write
      // their own length prefixes.
      NetworkTransactionMetricsRequest.ADAPTER.encodeWithTag(writer, 1, value.request);
      NetworkTransactionMetricsResponse.ADAPTER.encodeWithTag(writer, 2, value.response);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.fetch_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.dns_start_lookup_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.dns_end_lookup_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.tcp_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.tcp_end_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.tls_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 9, value.tls_end_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 10, value.request_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 11, value.request_end_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 12, value.response_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 13, value.response_end_timestamp_usec);
      ProtoAdapter.STRING.encodeWithTag(writer, 14, value.network_protocol_name);
      ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.is_reused_connection);
      ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.is_proxy_connection);
      // Unknown bytes always go last, after tag 16, whatever their place in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkTransactionMetrics decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage below; nextTag returns -1 once this message's bytes are
      // used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 or 2 replaces the earlier nested message rather than merging its
          // fields.
          case 1: builder.request(NetworkTransactionMetricsRequest.ADAPTER.decode(reader)); break;
          case 2: builder.response(NetworkTransactionMetricsResponse.ADAPTER.decode(reader)); break;
          // For the timestamp tags a later occurrence overwrites an earlier one, since each setter
          // simply assigns.
          case 3: builder.fetch_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.dns_start_lookup_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.dns_end_lookup_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.tcp_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.tcp_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.tls_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.tls_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.request_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.request_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.response_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 13: builder.response_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 14: builder.network_protocol_name(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.is_reused_connection(ProtoAdapter.BOOL.decode(reader)); break;
          case 16: builder.is_proxy_connection(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any tag outside 1 to 16 is read raw in its own wire encoding and kept, so it is
            // written back on re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must run after the loop so the reader returns to the enclosing message, if any, at the
      // right position.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public NetworkTransactionMetrics redact(NetworkTransactionMetrics value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted only when present; afterwards this level's unknown fields are
      // cleared, while timestamps, protocol name and flags keep their values.
      if (builder.request != null) builder.request = NetworkTransactionMetricsRequest.ADAPTER.redact(builder.request);
      if (builder.response != null) builder.response = NetworkTransactionMetricsResponse.ADAPTER.redact(builder.response);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
