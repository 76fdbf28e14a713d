/*
 * Holds one ping report as an immutable protobuf message built on the Wire runtime: a target
 * address, a port, a payload length, a resolved IP and a repeated list of nested PingRecord
 * messages. Instances come from a Builder or from the two private adapter classes. The adapters
 * read and write the wire format field by field, using the same tag numbers declared in the
 * WireField annotations. Decoding fills a fresh Builder and calls build, while newBuilder copies a
 * message back into a Builder for edits. Tags the adapters do not know are kept as unknown fields
 * and written back on encode, so they survive a decode and re-encode round trip.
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

public final class NetworkPingReport extends Message<NetworkPingReport, NetworkPingReport.Builder> {
  /**
   * Shared adapter passed to every constructor through super; nested records go through
   * PingRecord.ADAPTER instead.
   */
  public static final ProtoAdapter<NetworkPingReport> ADAPTER = new ProtoAdapter_NetworkPingReport();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and build assign fields exactly as given, so a field that is never set stays
   * null rather than taking these defaults.
   */
  public static final Integer DEFAULT_PORT = 0;

  public static final String DEFAULT_ORIGINAL_ADDRESS = "";

  public static final Integer DEFAULT_SEND_BYTES_LENGTH = 0;

  public static final String DEFAULT_IP_ADDRESS = "";

  /**
   * Tag numbers here must match the case labels in decode and the tags used in encode and
   * encodedSize; changing one without the others breaks round trips.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String original_address;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer port;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer send_bytes_length;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ip_address;

  /**
   * Each tag-5 entry on the wire holds one PingRecord, and entries keep their wire order.
   */
  @WireField(
      tag = 5,
      adapter = "thanos.NetworkPingReport$PingRecord#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PingRecord> records;

  public NetworkPingReport(String original_address, Integer port, Integer send_bytes_length,
      String ip_address, List<PingRecord> records) {
    // A message created directly carries no unknown fields.
    this(original_address, port, send_bytes_length, ip_address, records, ByteString.EMPTY);
  }

  public NetworkPingReport(String original_address, Integer port, Integer send_bytes_length,
      String ip_address, List<PingRecord> records, ByteString unknownFields) {
    // super stores the adapter and the unknown-field bytes that encode, equals and hashCode read
    // back.
    super(ADAPTER, unknownFields);
    this.original_address = original_address;
    this.port = port;
    this.send_bytes_length = send_bytes_length;
    this.ip_address = ip_address;
    this.records = Internal.immutableCopyOf("records", records);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.original_address = original_address;
    builder.port = port;
    builder.send_bytes_length = send_bytes_length;
    builder.ip_address = ip_address;
    // The builder's list must stay extendable, because decode and callers append through
    // builder.records.add.
    builder.records = Internal.copyOf("records", records);
    // Carries unknown fields over, so a message rebuilt from this builder still writes them out on
    // encode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkPingReport)) return false;
    NetworkPingReport o = (NetworkPingReport) other;
    // Unknown fields count toward equality, so two reports with identical known fields but
    // different unrecognised tags are not equal. records is compared without a null check because
    // both constructors assign it.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(original_address, o.original_address)
        && Internal.equals(port, o.port)
        && Internal.equals(send_bytes_length, o.send_bytes_length)
        && Internal.equals(ip_address, o.ip_address)
        && records.equals(o.records);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and zero means not yet computed, so a hash
    // that is truly zero is recomputed on every call. Each step multiplies by 37 and adds the next
    // field's hash, with null counting as 0. For example, with result 5 and port 8080, the port
    // step gives 5*37+8080 = 8265.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (original_address != null ? original_address.hashCode() : 0);
      result = result * 37 + (port != null ? port.hashCode() : 0);
      result = result * 37 + (send_bytes_length != null ? send_bytes_length.hashCode() : 0);
      result = result * 37 + (ip_address != null ? ip_address.hashCode() : 0);
      result = result * 37 + records.hashCode();
      // The fields this value is built from are all final, so the cached value is reused on later
      // calls.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (original_address != null) builder.append(", original_address=").append(original_address);
    if (port != null) builder.append(", port=").append(port);
    if (send_bytes_length != null) builder.append(", send_bytes_length=").append(send_bytes_length);
    if (ip_address != null) builder.append(", ip_address=").append(ip_address);
    // An empty records list is left out rather than printed as [].
    if (!records.isEmpty()) builder.append(", records=").append(records);
    // Each present field is appended with a leading ", ", and replace swaps the first two
    // characters for the header. With only port 80 set, ", port=80" becomes
    // "NetworkPingReport{port=80}". With nothing set, replace on the empty builder just inserts
    // the header, giving "NetworkPingReport{}".
    return builder.replace(0, 2, "NetworkPingReport{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NetworkPingReport, Builder> {
    /**
     * These fields are public and mutable; build reads them as they stand, with no check that any
     * were set.
     */
    public String original_address;

    public Integer port;

    public Integer send_bytes_length;

    public String ip_address;

    public List<PingRecord> records;

    public Builder() {
      // Starts records as an empty list so decode can append to it without a null check.
      records = Internal.newMutableList();
    }

    public Builder original_address(String original_address) {
      this.original_address = original_address;
      return this;
    }

    /**
     * 探测的端口
     */
    public Builder port(Integer port) {
      this.port = port;
      return this;
    }

    public Builder send_bytes_length(Integer send_bytes_length) {
      this.send_bytes_length = send_bytes_length;
      return this;
    }

    /**
     * 解析的IP信息
     */
    public Builder ip_address(String ip_address) {
      this.ip_address = ip_address;
      return this;
    }

    /**
     * Ping探测记录
     */
    public Builder records(List<PingRecord> records) {
      // The list is stored as given, not copied, so later builder.records.add calls append to the
      // caller's own list until build hands it to the constructor.
      Internal.checkElementsNotNull(records);
      this.records = records;
      return this;
    }

    @Override
    public NetworkPingReport build() {
      // buildUnknownFields supplies the bytes gathered by addUnknownField during decode, or those
      // carried over by newBuilder.
      return new NetworkPingReport(original_address, port, send_bytes_length, ip_address, records, super.buildUnknownFields());
    }
  }

  public static final class PingRecord extends Message<PingRecord, PingRecord.Builder> {
    public static final ProtoAdapter<PingRecord> ADAPTER = new ProtoAdapter_PingRecord();

    private static final long serialVersionUID = 0L;

    public static final Boolean DEFAULT_IS_FINISHED = false;

    public static final String DEFAULT_ERROR_CODE = "";

    public static final Integer DEFAULT_RECEIVE_BYTES_LENGTH = 0;

    public static final Integer DEFAULT_ICMP_SEQ = 0;

    public static final Integer DEFAULT_TTL = 0;

    public static final Long DEFAULT_TIME_USEC = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_finished;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String error_code;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer receive_bytes_length;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer icmp_seq;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer ttl;

    /**
     * An INT64 field maps to Long; the other numeric fields are INT32 and map to Integer.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long time_usec;

    public PingRecord(Boolean is_finished, String error_code, Integer receive_bytes_length,
        Integer icmp_seq, Integer ttl, Long time_usec) {
      this(is_finished, error_code, receive_bytes_length, icmp_seq, ttl, time_usec, ByteString.EMPTY);
    }

    public PingRecord(Boolean is_finished, String error_code, Integer receive_bytes_length,
        Integer icmp_seq, Integer ttl, Long time_usec, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.is_finished = is_finished;
      this.error_code = error_code;
      this.receive_bytes_length = receive_bytes_length;
      this.icmp_seq = icmp_seq;
      this.ttl = ttl;
      this.time_usec = time_usec;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.is_finished = is_finished;
      builder.error_code = error_code;
      builder.receive_bytes_length = receive_bytes_length;
      builder.icmp_seq = icmp_seq;
      builder.ttl = ttl;
      builder.time_usec = time_usec;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof PingRecord)) return false;
      PingRecord o = (PingRecord) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(is_finished, o.is_finished)
          && Internal.equals(error_code, o.error_code)
          && Internal.equals(receive_bytes_length, o.receive_bytes_length)
          && Internal.equals(icmp_seq, o.icmp_seq)
          && Internal.equals(ttl, o.ttl)
          && Internal.equals(time_usec, o.time_usec);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // Boolean hashes to 1231 for true and 1237 for false, so is_finished being null, false or
        // true adds 0, 1237 or 1231 respectively.
        result = result * 37 + (is_finished != null ? is_finished.hashCode() : 0);
        result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
        result = result * 37 + (receive_bytes_length != null ? receive_bytes_length.hashCode() : 0);
        result = result * 37 + (icmp_seq != null ? icmp_seq.hashCode() : 0);
        result = result * 37 + (ttl != null ? ttl.hashCode() : 0);
        // Long hashes fold the high and low 32 bits together, so values beyond the int range still
        // vary the hash.
        result = result * 37 + (time_usec != null ? time_usec.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (is_finished != null) builder.append(", is_finished=").append(is_finished);
      if (error_code != null) builder.append(", error_code=").append(error_code);
      if (receive_bytes_length != null) builder.append(", receive_bytes_length=").append(receive_bytes_length);
      if (icmp_seq != null) builder.append(", icmp_seq=").append(icmp_seq);
      if (ttl != null) builder.append(", ttl=").append(ttl);
      if (time_usec != null) builder.append(", time_usec=").append(time_usec);
      // Uses the same leading-comma replacement as the outer toString, so an empty record prints
      // as "PingRecord{}".
      return builder.replace(0, 2, "PingRecord{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PingRecord, Builder> {
      public Boolean is_finished;

      public String error_code;

      public Integer receive_bytes_length;

      public Integer icmp_seq;

      public Integer ttl;

      public Long time_usec;

      /**
       * 是否完成
       */
      public Builder is_finished(Boolean is_finished) {
        this.is_finished = is_finished;
        return this;
      }

      /**
       * ping错误的错误原因
       */
      public Builder error_code(String error_code) {
        this.error_code = error_code;
        return this;
      }

      public Builder receive_bytes_length(Integer receive_bytes_length) {
        this.receive_bytes_length = receive_bytes_length;
        return this;
      }

      public Builder icmp_seq(Integer icmp_seq) {
        this.icmp_seq = icmp_seq;
        return this;
      }

      public Builder ttl(Integer ttl) {
        this.ttl = ttl;
        return this;
      }

      public Builder time_usec(Long time_usec) {
        this.time_usec = time_usec;
        return this;
      }

      @Override
      public PingRecord build() {
        return new PingRecord(is_finished, error_code, receive_bytes_length, icmp_seq, ttl, time_usec, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_PingRecord extends ProtoAdapter<PingRecord> {
      public ProtoAdapter_PingRecord() {
        // LENGTH_DELIMITED means a PingRecord is written as a length-prefixed nested message,
        // which is how it appears under tag 5 of the report.
        super(FieldEncoding.LENGTH_DELIMITED, PingRecord.class);
      }

      @Override
      public int encodedSize(PingRecord value) {
        // Must add up exactly what encode writes, field by field and including unknown fields,
        // because this size becomes the length prefix when the record is nested in a report.
        return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_finished)
            + ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_code)
            + ProtoAdapter.INT32.encodedSizeWithTag(3, value.receive_bytes_length)
            + ProtoAdapter.INT32.encodedSizeWithTag(4, value.icmp_seq)
            + ProtoAdapter.INT32.encodedSizeWithTag(5, value.ttl)
            + ProtoAdapter.INT64.encodedSizeWithTag(6, value.time_usec)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, PingRecord value) throws IOException {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_finished);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_code);
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.receive_bytes_length);
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.icmp_seq);
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.ttl);
        ProtoAdapter.INT64.encodeWithTag(writer, 6, value.time_usec);
        // Unknown fields go last, after all known tags, as raw bytes already in wire form.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public PingRecord decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // The token from beginMessage must be passed to endMessage after the loop. nextTag returns
        // -1 once the message's bytes are used up.
        long token = reader.beginMessage();
        // If a scalar tag appears more than once, each setter call overwrites the previous value,
        // so the last occurrence wins.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.is_finished(ProtoAdapter.BOOL.decode(reader)); break;
            case 2: builder.error_code(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.receive_bytes_length(ProtoAdapter.INT32.decode(reader)); break;
            case 4: builder.icmp_seq(ProtoAdapter.INT32.decode(reader)); break;
            case 5: builder.ttl(ProtoAdapter.INT32.decode(reader)); break;
            case 6: builder.time_usec(ProtoAdapter.INT64.decode(reader)); break;
            // An unrecognised tag is read with the raw adapter for its wire encoding and stored,
            // so re-encoding the record writes it back unchanged.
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
      public PingRecord redact(PingRecord value) {
        // Every known field is copied unchanged; only the unknown fields are dropped.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ProtoAdapter_NetworkPingReport extends ProtoAdapter<NetworkPingReport> {
    public ProtoAdapter_NetworkPingReport() {
      super(FieldEncoding.LENGTH_DELIMITED, NetworkPingReport.class);
    }

    @Override
    public int encodedSize(NetworkPingReport value) {
      // Must stay in step with encode below; the repeated adapter sizes each record with its tag
      // and length prefix.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.original_address)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.port)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.send_bytes_length)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.ip_address)
          + PingRecord.ADAPTER.asRepeated().encodedSizeWithTag(5, value.records)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkPingReport value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.original_address);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.port);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.send_bytes_length);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ip_address);
      // asRepeated writes each record under tag 5, in list order.
      PingRecord.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.records);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkPingReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.original_address(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.port(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.send_bytes_length(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.ip_address(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-5 entry decodes one nested PingRecord and appends it, so records keep wire
          // order and duplicates are kept.
          case 5: builder.records.add(PingRecord.ADAPTER.decode(reader)); break;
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
    public NetworkPingReport redact(NetworkPingReport value) {
      Builder builder = value.newBuilder();
      // Nested records are redacted with PingRecord's adapter too, which strips their own unknown
      // fields before the report's unknown fields are cleared.
      Internal.redactElements(builder.records, PingRecord.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
