/*
 * Holds one network diagnosis result as an immutable protobuf message with one optional
 * device-info field (tag 1) and five repeated report lists (tags 2 to 6). Plain and TCP ping
 * results share one element type, and local and HTTP DNS results share another. Instances come
 * from the constructors or the nested Builder. The private adapter writes fields in tag order
 * followed by the preserved unknown bytes, and decodes tags into a fresh Builder before calling
 * build. equals, hashCode and toString cover the same six fields plus the unknown fields, and
 * redact rebuilds the message with each nested value passed through its own adapter's redact.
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
import java.util.List;

import okio.ByteString;

public final class NetworkDiagnosisReport extends Message<NetworkDiagnosisReport, NetworkDiagnosisReport.Builder> {
  public static final ProtoAdapter<NetworkDiagnosisReport> ADAPTER = new ProtoAdapter_NetworkDiagnosisReport();

  private static final long serialVersionUID = 0L;

  /**
   * Optional nested message which, unlike the list fields, may be null; equals, hashCode, toString
   * and redact each allow for that.
   */
  @WireField(
      tag = 1,
      adapter = "thanos.DeviceNetworkInfo#ADAPTER"
  )
  public final DeviceNetworkInfo network_info;

  @WireField(
      tag = 2,
      adapter = "thanos.NetworkPingReport#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<NetworkPingReport> ping_reports;

  /**
   * Uses the same element adapter as tag 2, so on the wire only the tag number tells plain ping
   * results from TCP ping results.
   */
  @WireField(
      tag = 3,
      adapter = "thanos.NetworkPingReport#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<NetworkPingReport> tcp_ping_reports;

  @WireField(
      tag = 4,
      adapter = "thanos.NetworkTraceRouteReport#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<NetworkTraceRouteReport> trace_route_reports;

  @WireField(
      tag = 5,
      adapter = "thanos.NetworkDNSReport#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<NetworkDNSReport> local_dns_reports;

  /**
   * Same element type as tag 5; only the tag separates local DNS results from HTTP DNS results.
   */
  @WireField(
      tag = 6,
      adapter = "thanos.NetworkDNSReport#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<NetworkDNSReport> http_dns_reports;

  public NetworkDiagnosisReport(DeviceNetworkInfo network_info, List<NetworkPingReport> ping_reports, List<NetworkPingReport> tcp_ping_reports, List<NetworkTraceRouteReport> trace_route_reports, List<NetworkDNSReport> local_dns_reports, List<NetworkDNSReport> http_dns_reports) {
    // Starts with no unknown fields; decoding goes through the seven-argument form instead, so
    // unrecognised tags survive.
    this(network_info, ping_reports, tcp_ping_reports, trace_route_reports, local_dns_reports, http_dns_reports, ByteString.EMPTY);
  }

  public NetworkDiagnosisReport(DeviceNetworkInfo network_info, List<NetworkPingReport> ping_reports, List<NetworkPingReport> tcp_ping_reports, List<NetworkTraceRouteReport> trace_route_reports, List<NetworkDNSReport> local_dns_reports, List<NetworkDNSReport> http_dns_reports, ByteString unknownFields) {
    // Registers the adapter and keeps the raw unknown-field bytes, which encode writes back after
    // the known fields.
    super(ADAPTER, unknownFields);
    this.network_info = network_info;
    // Each list goes through Internal.immutableCopyOf with its field name. The rest of the class
    // calls equals, hashCode, isEmpty and the adapters on these lists without a null check, so
    // they must be non-null by this point.
    this.ping_reports = Internal.immutableCopyOf("ping_reports", ping_reports);
    this.tcp_ping_reports = Internal.immutableCopyOf("tcp_ping_reports", tcp_ping_reports);
    this.trace_route_reports = Internal.immutableCopyOf("trace_route_reports", trace_route_reports);
    this.local_dns_reports = Internal.immutableCopyOf("local_dns_reports", local_dns_reports);
    this.http_dns_reports = Internal.immutableCopyOf("http_dns_reports", http_dns_reports);
  }

  @Override
  public NetworkDiagnosisReport.Builder newBuilder() {
    Builder builder = new Builder();
    builder.network_info = network_info;
    // The builder gets lists from Internal.copyOf rather than this message's own list objects;
    // redact relies on this when it rewrites builder elements in place.
    builder.ping_reports = Internal.copyOf("ping_reports", ping_reports);
    builder.tcp_ping_reports = Internal.copyOf("tcp_ping_reports", tcp_ping_reports);
    builder.trace_route_reports = Internal.copyOf("trace_route_reports", trace_route_reports);
    builder.local_dns_reports = Internal.copyOf("local_dns_reports", local_dns_reports);
    builder.http_dns_reports = Internal.copyOf("http_dns_reports", http_dns_reports);
    // Carries the unknown fields over, so a message rebuilt from this builder still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkDiagnosisReport)) return false;
    NetworkDiagnosisReport o = (NetworkDiagnosisReport) other;
    // Unknown fields are compared first, so two messages with the same known values but different
    // unrecognised bytes are not equal. network_info uses the null-tolerant Internal.equals, while
    // the lists are compared directly.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(network_info, o.network_info)
        && ping_reports.equals(o.ping_reports)
        && tcp_ping_reports.equals(o.tcp_ping_reports)
        && trace_route_reports.equals(o.trace_route_reports)
        && local_dns_reports.equals(o.local_dns_reports)
        && http_dns_reports.equals(o.http_dns_reports);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 is recomputed on every call. The cache holds only because
    // every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0; for
      // example, a running value of 2 with network_info null becomes 74.
      result = result * 37 + (network_info != null ? network_info.hashCode() : 0);
      result = result * 37 + ping_reports.hashCode();
      result = result * 37 + tcp_ping_reports.hashCode();
      result = result * 37 + trace_route_reports.hashCode();
      result = result * 37 + local_dns_reports.hashCode();
      result = result * 37 + http_dns_reports.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a part with a leading comma and space; empty lists and a null
    // network_info are left out.
    if (network_info != null) builder.append(", network_info=").append(network_info);
    if (!ping_reports.isEmpty()) builder.append(", ping_reports=").append(ping_reports);
    if (!tcp_ping_reports.isEmpty()) builder.append(", tcp_ping_reports=").append(tcp_ping_reports);
    if (!trace_route_reports.isEmpty()) builder.append(", trace_route_reports=").append(trace_route_reports);
    if (!local_dns_reports.isEmpty()) builder.append(", local_dns_reports=").append(local_dns_reports);
    if (!http_dns_reports.isEmpty()) builder.append(", http_dns_reports=").append(http_dns_reports);
    // Swaps the first two characters, the leading comma and space, for the type name and brace.
    // For example, only network_info=X gives NetworkDiagnosisReport{network_info=X}. With nothing
    // appended, replace clamps to the empty buffer and yields NetworkDiagnosisReport{}.
    return builder.replace(0, 2, "NetworkDiagnosisReport{").append('}').toString();
  }

  /**
   * Mutable staging area used by decode, newBuilder and callers; its public fields can be written
   * directly, which bypasses the setter checks.
   */
  public static final class Builder extends Message.Builder<NetworkDiagnosisReport, Builder> {
    public DeviceNetworkInfo network_info;

    public List<NetworkPingReport> ping_reports;

    public List<NetworkPingReport> tcp_ping_reports;

    public List<NetworkTraceRouteReport> trace_route_reports;

    public List<NetworkDNSReport> local_dns_reports;

    public List<NetworkDNSReport> http_dns_reports;

    /**
     * Starts every list empty and mutable, so decode can append to them without calling the
     * setters.
     */
    public Builder() {
      ping_reports = Internal.newMutableList();
      tcp_ping_reports = Internal.newMutableList();
      trace_route_reports = Internal.newMutableList();
      local_dns_reports = Internal.newMutableList();
      http_dns_reports = Internal.newMutableList();
    }

    public Builder network_info(DeviceNetworkInfo network_info) {
      this.network_info = network_info;
      return this;
    }

    /**
     * Checks the elements through Internal.checkElementsNotNull, then keeps the caller's list
     * object itself, so changes the caller makes to it before build are picked up. The other list
     * setters below work the same way.
     */
    public Builder ping_reports(List<NetworkPingReport> ping_reports) {
      Internal.checkElementsNotNull(ping_reports);
      this.ping_reports = ping_reports;
      return this;
    }

    public Builder tcp_ping_reports(List<NetworkPingReport> tcp_ping_reports) {
      Internal.checkElementsNotNull(tcp_ping_reports);
      this.tcp_ping_reports = tcp_ping_reports;
      return this;
    }

    public Builder trace_route_reports(List<NetworkTraceRouteReport> trace_route_reports) {
      Internal.checkElementsNotNull(trace_route_reports);
      this.trace_route_reports = trace_route_reports;
      return this;
    }

    public Builder local_dns_reports(List<NetworkDNSReport> local_dns_reports) {
      Internal.checkElementsNotNull(local_dns_reports);
      this.local_dns_reports = local_dns_reports;
      return this;
    }

    public Builder http_dns_reports(List<NetworkDNSReport> http_dns_reports) {
      Internal.checkElementsNotNull(http_dns_reports);
      this.http_dns_reports = http_dns_reports;
      return this;
    }

    @Override
    public NetworkDiagnosisReport build() {
      // Passes into the new message the unknown fields the builder gathered through
      // addUnknownField or addUnknownFields.
      return new NetworkDiagnosisReport(network_info, ping_reports, tcp_ping_reports, trace_route_reports, local_dns_reports, http_dns_reports, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NetworkDiagnosisReport extends ProtoAdapter<NetworkDiagnosisReport> {
    public ProtoAdapter_NetworkDiagnosisReport() {
      // Declares the message length-delimited, the wire form used when it appears as a nested
      // field of another message.
      super(FieldEncoding.LENGTH_DELIMITED, NetworkDiagnosisReport.class);
    }

    @Override
    public int encodedSize(NetworkDiagnosisReport value) {
      // Must agree exactly with encode: the tagged size of each field in tag order, plus the raw
      // length of the unknown-field bytes.
      return DeviceNetworkInfo.ADAPTER.encodedSizeWithTag(1, value.network_info)
          + NetworkPingReport.ADAPTER.asRepeated().encodedSizeWithTag(2, value.ping_reports)
          + NetworkPingReport.ADAPTER.asRepeated().encodedSizeWithTag(3, value.tcp_ping_reports)
          + NetworkTraceRouteReport.ADAPTER.asRepeated().encodedSizeWithTag(4, value.trace_route_reports)
          + NetworkDNSReport.ADAPTER.asRepeated().encodedSizeWithTag(5, value.local_dns_reports)
          + NetworkDNSReport.ADAPTER.asRepeated().encodedSizeWithTag(6, value.http_dns_reports)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkDiagnosisReport value) throws IOException {
      DeviceNetworkInfo.ADAPTER.encodeWithTag(writer, 1, value.network_info);
      // Each repeated list is written through asRepeated as one tagged entry per element, which
      // decode reads back one element per tag.
      NetworkPingReport.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ping_reports);
      NetworkPingReport.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.tcp_ping_reports);
      NetworkTraceRouteReport.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.trace_route_reports);
      NetworkDNSReport.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.local_dns_reports);
      NetworkDNSReport.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.http_dns_reports);
      // Unknown fields go last, after all known tags, so re-encoding a decoded message can order
      // its fields differently from the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkDiagnosisReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once nextTag returns -1, which
      // ends the loop at this message's boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier value through the setter, while tags 2 to 6
          // append to the builder's lists on every occurrence.
          case 1: builder.network_info(DeviceNetworkInfo.ADAPTER.decode(reader)); break;
          case 2: builder.ping_reports.add(NetworkPingReport.ADAPTER.decode(reader)); break;
          case 3: builder.tcp_ping_reports.add(NetworkPingReport.ADAPTER.decode(reader)); break;
          case 4: builder.trace_route_reports.add(NetworkTraceRouteReport.ADAPTER.decode(reader)); break;
          case 5: builder.local_dns_reports.add(NetworkDNSReport.ADAPTER.decode(reader)); break;
          case 6: builder.http_dns_reports.add(NetworkDNSReport.ADAPTER.decode(reader)); break;
          default: {
            // Any tag outside 1 to 6 is read with the raw adapter for its wire encoding and stored
            // as an unknown field, so it is kept rather than dropped.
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
    public NetworkDiagnosisReport redact(NetworkDiagnosisReport value) {
      // Works on a builder from newBuilder, so the message passed in is left as it is.
      Builder builder = value.newBuilder();
      // A null network_info is skipped; each list element is replaced in the builder by its
      // adapter's redacted form.
      if (builder.network_info != null) builder.network_info = DeviceNetworkInfo.ADAPTER.redact(builder.network_info);
      Internal.redactElements(builder.ping_reports, NetworkPingReport.ADAPTER);
      Internal.redactElements(builder.tcp_ping_reports, NetworkPingReport.ADAPTER);
      Internal.redactElements(builder.trace_route_reports, NetworkTraceRouteReport.ADAPTER);
      Internal.redactElements(builder.local_dns_reports, NetworkDNSReport.ADAPTER);
      Internal.redactElements(builder.http_dns_reports, NetworkDNSReport.ADAPTER);
      // Unknown fields are dropped entirely, so the redacted message encodes only tags 1 to 6.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
