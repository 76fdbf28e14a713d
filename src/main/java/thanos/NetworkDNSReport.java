/*
 * Describes a DNS lookup report as a Wire protobuf message holding a domain, a list of resolved IP
 * strings, the kind of lookup and an HTTP DNS service address. Builder collects the values and
 * build creates the immutable message. The private adapter encodes fields in tag order 1 to 4 and
 * decodes them back through a fresh Builder. Repeated tag 2 entries accumulate into the ips list,
 * while unmapped DNSType numbers and unrecognised tags are kept as unknown fields so encode writes
 * them out again.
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
import java.util.List;

import okio.ByteString;

public final class NetworkDNSReport extends Message<NetworkDNSReport, NetworkDNSReport.Builder> {
  public static final ProtoAdapter<NetworkDNSReport> ADAPTER = new NetworkDNSReportAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_DOMAIN = "";

  public static final DNSType DEFAULT_DNS_TYPE = DNSType.UNKNOWN;

  public static final String DEFAULT_HTTP_DNS_SERVICE_ADDRESS = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String domain;

  /**
   * Repeated field in which each element is written as its own tag 2 entry. equals, hashCode and
   * toString use it without a null check.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      tag = 2
  )
  public final List<String> ips;

  @WireField(
      adapter = "thanos.NetworkDNSReport$DNSType#ADAPTER",
      tag = 3
  )
  public final DNSType dns_type;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String http_dns_service_address;

  public NetworkDNSReport(String domain, List<String> ips, DNSType dns_type, String http_dns_service_address) {
    this(domain, ips, dns_type, http_dns_service_address, ByteString.EMPTY);
  }

  public NetworkDNSReport(String domain, List<String> ips, DNSType dns_type, String http_dns_service_address, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.domain = domain;
    this.ips = Internal.immutableCopyOf("ips", ips);
    this.dns_type = dns_type;
    this.http_dns_service_address = http_dns_service_address;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.domain = domain;
    builder.ips = Internal.copyOf("ips", ips);
    builder.dns_type = dns_type;
    builder.http_dns_service_address = http_dns_service_address;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkDNSReport)) return false;
    NetworkDNSReport o = (NetworkDNSReport) other;
    // ips is compared as a list, so order and duplicates matter: ["a", "b"] is not equal to ["b",
    // "a"].
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(domain, o.domain)
        && ips.equals(o.ips)
        && Internal.equals(dns_type, o.dns_type)
        && Internal.equals(http_dns_service_address, o.http_dns_service_address);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (domain != null ? domain.hashCode() : 0);
      result = result * 37 + ips.hashCode();
      result = result * 37 + (dns_type != null ? dns_type.hashCode() : 0);
      result = result * 37 + (http_dns_service_address != null ? http_dns_service_address.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (domain != null) builder.append(", domain=").append(domain);
    // An empty list is left out of the text, just like a null scalar field.
    if (!ips.isEmpty()) builder.append(", ips=").append(ips);
    if (dns_type != null) builder.append(", dns_type=").append(dns_type);
    if (http_dns_service_address != null) builder.append(", http_dns_service_address=").append(http_dns_service_address);
    // With only dns_type LOCAL set, the text is "NetworkDNSReport{dns_type=LOCAL}"; with nothing
    // set it is "NetworkDNSReport{}".
    return builder.replace(0, 2, "NetworkDNSReport{").append('}').toString();
  }

  public enum DNSType implements WireEnum {
    UNKNOWN(0),

    LOCAL(1),

    HTTP(2);

    public static final ProtoAdapter<DNSType> ADAPTER = new DNSTypeAdapter();

    private final int value;

    DNSType(int value) {
      this.value = value;
    }

    /**
     * Numbers other than 0, 1 and 2 yield null, which the decoder then stores as unknown varint
     * field 3.
     */
    public static DNSType fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return LOCAL;
        case 2: return HTTP;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class DNSTypeAdapter extends EnumAdapter<DNSType> {
      DNSTypeAdapter() {
        super(DNSType.class);
      }

      @Override
      protected DNSType fromValue(int value) {
        return DNSType.fromValue(value);
      }
    }
  }

  public static final class Builder extends Message.Builder<NetworkDNSReport, Builder> {
    public String domain;

    public List<String> ips;

    public DNSType dns_type;

    public String http_dns_service_address;

    public Builder() {
      // Starts ips as an empty mutable list because decode appends to builder.ips directly instead
      // of going through the ips setter.
      ips = Internal.newMutableList();
    }

    public Builder domain(String domain) {
      this.domain = domain;
      return this;
    }

    public Builder ips(List<String> ips) {
      // Checks the elements with Internal.checkElementsNotNull and then replaces the whole list,
      // so entries added earlier are discarded, not merged.
      Internal.checkElementsNotNull(ips);
      this.ips = ips;
      return this;
    }

    public Builder dns_type(DNSType dns_type) {
      this.dns_type = dns_type;
      return this;
    }

    public Builder http_dns_service_address(String http_dns_service_address) {
      this.http_dns_service_address = http_dns_service_address;
      return this;
    }

    @Override
    public NetworkDNSReport build() {
      return new NetworkDNSReport(domain, ips, dns_type, http_dns_service_address, super.buildUnknownFields());
    }
  }

  private static final class NetworkDNSReportAdapter extends ProtoAdapter<NetworkDNSReport> {
    public NetworkDNSReportAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NetworkDNSReport.class);
    }

    @Override
    public int encodedSize(NetworkDNSReport value) {
      // The repeated adapter adds one tag-plus-string size per element, so an empty ips list
      // contributes 0 bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.domain)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.ips)
          + DNSType.ADAPTER.encodedSizeWithTag(3, value.dns_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.http_dns_service_address)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkDNSReport value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.domain);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.ips);
      DNSType.ADAPTER.encodeWithTag(writer, 3, value.dns_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.http_dns_service_address);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkDNSReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.domain(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag 2 occurrence appends one string, so entries "a" then "b" decode to ["a",
          // "b"], keeping wire order and any duplicates.
          case 2: builder.ips.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.dns_type(DNSType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // For example, an unmapped dns_type number 9 leaves dns_type null and is kept as
              // unknown field 3 with value 9.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 1 or tag 4 keeps only its last value, since these setters assign.
          case 4: builder.http_dns_service_address(ProtoAdapter.STRING.decode(reader)); break;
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
    public NetworkDNSReport redact(NetworkDNSReport value) {
      // No field is marked for redaction, so the result differs from the input only in having its
      // unknown fields dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
