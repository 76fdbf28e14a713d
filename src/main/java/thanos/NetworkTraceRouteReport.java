/*
 * Defines three immutable Wire protobuf messages that nest as a trace-route report, its list of
 * hop records, and each hop record's list of per-probe records. Each message is made through its
 * Builder and carries the unknown-field bytes it was decoded with. Its private ProtoAdapter,
 * exposed as ADAPTER, turns it into and out of wire bytes. A parent adapter calls the child's
 * ADAPTER for every element of a repeated field, so encoding, decoding and redaction all flow from
 * report to hop to record. Tags unknown to a message are kept on decode and written back after the
 * known fields on encode.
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

/**
 * Instances are value objects: every field is final, and equality and hashing cover both the known
 * fields and the retained unknown-field bytes.
 */
public final class NetworkTraceRouteReport extends Message<NetworkTraceRouteReport, NetworkTraceRouteReport.Builder> {
  /**
   * Shared by the Message base class (passed in the constructor) and by any code that encodes or
   * decodes a report, so it must be initialised before any instance is built.
   */
  public static final ProtoAdapter<NetworkTraceRouteReport> ADAPTER = new ReportProtoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * These schema defaults are not filled in by decode or build, so a field missing from the input
   * stays null in the decoded message rather than taking this value.
   */
  public static final String DEFAULT_ORIGINAL_ADDRESS = "";

  public static final Integer DEFAULT_MAX_HOP_COUNT = 0;

  public static final String DEFAULT_IP_ADDRESS = "";

  public static final Integer DEFAULT_PACKET_BYTES_LENGTH = 0;

  public static final Integer DEFAULT_PACKET_COUNT = 0;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String original_address;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer max_hop_count;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String ip_address;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
  )
  public final Integer packet_bytes_length;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer packet_count;

  /**
   * Each hop is written as its own tag-6 length-delimited entry, and decode appends the entries in
   * stream order, so list order matches wire order.
   */
  @WireField(
      tag = 6,
      adapter = "thanos.NetworkTraceRouteReport$TraceRouteHopRecord#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TraceRouteHopRecord> records;

  public NetworkTraceRouteReport(String original_address, Integer max_hop_count, String ip_address,
      Integer packet_bytes_length, Integer packet_count, List<TraceRouteHopRecord> records) {
    // Uses ByteString.EMPTY so a report built directly in code carries no unknown fields.
    this(original_address, max_hop_count, ip_address, packet_bytes_length, packet_count, records, ByteString.EMPTY);
  }

  public NetworkTraceRouteReport(String original_address, Integer max_hop_count, String ip_address,
      Integer packet_bytes_length, Integer packet_count, List<TraceRouteHopRecord> records,
      ByteString unknownFields) {
    // Registering ADAPTER with the base class is what lets the inherited encode and serialisation
    // helpers work without knowing this type.
    super(ADAPTER, unknownFields);
    this.original_address = original_address;
    this.max_hop_count = max_hop_count;
    this.ip_address = ip_address;
    this.packet_bytes_length = packet_bytes_length;
    this.packet_count = packet_count;
    // Copying into an immutable list means later changes to the caller's or the builder's list
    // cannot alter this message, which the cached hash code relies on.
    this.records = Internal.immutableCopyOf("records", records);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.original_address = original_address;
    builder.max_hop_count = max_hop_count;
    builder.ip_address = ip_address;
    builder.packet_bytes_length = packet_bytes_length;
    builder.packet_count = packet_count;
    // A mutable copy is required because the message's own list is immutable and the builder may
    // add to it.
    builder.records = Internal.copyOf("records", records);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkTraceRouteReport)) return false;
    NetworkTraceRouteReport o = (NetworkTraceRouteReport) other;
    // Unknown fields are compared first, so two reports with the same known fields but different
    // unretained tags are not equal; records needs no null check because the constructor always
    // sets it.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(original_address, o.original_address)
        && Internal.equals(max_hop_count, o.max_hop_count)
        && Internal.equals(ip_address, o.ip_address)
        && Internal.equals(packet_bytes_length, o.packet_bytes_length)
        && Internal.equals(packet_count, o.packet_count)
        && records.equals(o.records);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited hashCode field, with 0 meaning not yet
    // computed; a report whose hash really is 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (original_address != null ? original_address.hashCode() : 0);
      result = result * 37 + (max_hop_count != null ? max_hop_count.hashCode() : 0);
      result = result * 37 + (ip_address != null ? ip_address.hashCode() : 0);
      result = result * 37 + (packet_bytes_length != null ? packet_bytes_length.hashCode() : 0);
      result = result * 37 + (packet_count != null ? packet_count.hashCode() : 0);
      result = result * 37 + records.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (original_address != null) builder.append(", original_address=").append(original_address);
    if (max_hop_count != null) builder.append(", max_hop_count=").append(max_hop_count);
    if (ip_address != null) builder.append(", ip_address=").append(ip_address);
    if (packet_bytes_length != null) builder.append(", packet_bytes_length=").append(packet_bytes_length);
    if (packet_count != null) builder.append(", packet_count=").append(packet_count);
    if (!records.isEmpty()) builder.append(", records=").append(records);
    // Each present field adds a leading ", ", and replacing the first two characters swaps that
    // for the type name: with only packet_count=3 set the text becomes
    // "NetworkTraceRouteReport{packet_count=3}", and with nothing set replace on the empty buffer
    // yields "NetworkTraceRouteReport{}".
    return builder.replace(0, 2, "NetworkTraceRouteReport{").append('}').toString();
  }

  /**
   * Mutable, not thread-safe staging area; fields are public so the adapter's decode loop can add
   * to records directly.
   */
  public static final class Builder extends Message.Builder<NetworkTraceRouteReport, Builder> {
    public String original_address;

    public Integer max_hop_count;

    public String ip_address;

    public Integer packet_bytes_length;

    public Integer packet_count;

    public List<TraceRouteHopRecord> records;

    public Builder() {
      // Starting with an empty mutable list lets decode append hops without first calling
      // records(...).
      records = Internal.newMutableList();
    }

    public Builder original_address(String original_address) {
      this.original_address = original_address;
      return this;
    }

    public Builder max_hop_count(Integer max_hop_count) {
      this.max_hop_count = max_hop_count;
      return this;
    }

    public Builder ip_address(String ip_address) {
      this.ip_address = ip_address;
      return this;
    }

    public Builder packet_bytes_length(Integer packet_bytes_length) {
      this.packet_bytes_length = packet_bytes_length;
      return this;
    }

    public Builder packet_count(Integer packet_count) {
      this.packet_count = packet_count;
      return this;
    }

    public Builder records(List<TraceRouteHopRecord> records) {
      // Null elements are rejected here, but the list itself is stored by reference, so changes
      // the caller makes to it before build() still show up.
      Internal.checkElementsNotNull(records);
      this.records = records;
      return this;
    }

    @Override
    public NetworkTraceRouteReport build() {
      // buildUnknownFields packs whatever addUnknownField or addUnknownFields gathered into the
      // bytes the message keeps.
      return new NetworkTraceRouteReport(original_address, max_hop_count, ip_address, packet_bytes_length, packet_count, records, super.buildUnknownFields());
    }
  }

  private static final class ReportProtoAdapter extends ProtoAdapter<NetworkTraceRouteReport> {
    public ReportProtoAdapter() {
      // Reports are written as length-delimited fields when nested, so the encoding is
      // LENGTH_DELIMITED.
      super(FieldEncoding.LENGTH_DELIMITED, NetworkTraceRouteReport.class);
    }

    @Override
    public int encodedSize(NetworkTraceRouteReport value) {
      // Sums each field's key plus payload, with null fields adding nothing; for example
      // original_address "abc" costs 1 key byte, 1 length byte and 3 data bytes, 5 in all, and
      // max_hop_count 30 adds 1 key plus 1 varint byte, 2 in all.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.original_address)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.max_hop_count)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.ip_address)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.packet_bytes_length)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.packet_count)
          + TraceRouteHopRecord.ADAPTER.asRepeated().encodedSizeWithTag(6, value.records)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkTraceRouteReport value) throws IOException {
      // Fields are written in tag order and null ones are skipped, so a report with only
      // ip_address set encodes just tag 3 plus any unknown bytes.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.original_address);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.max_hop_count);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ip_address);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.packet_bytes_length);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.packet_count);
      TraceRouteHopRecord.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.records);
      // Unknown bytes always go after the known fields, so a decode-then-encode round trip may
      // move them relative to their original position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkTraceRouteReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message's bytes end; nextTag returns -1 at that limit, and
      // endMessage must be called with the same token to restore the enclosing reader state.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Setting a scalar again overwrites it, so if a tag repeats in the input the last value
          // read wins.
          case 1: builder.original_address(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.max_hop_count(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.ip_address(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.packet_bytes_length(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.packet_count(ProtoAdapter.INT32.decode(reader)); break;
          // Appends rather than replaces, so several tag-6 entries add up to the full hop list in
          // order.
          case 6: builder.records.add(TraceRouteHopRecord.ADAPTER.decode(reader)); break;
          default: {
            // A tag this code does not know is read raw by its wire type and stored, so newer
            // fields survive decoding and re-encoding instead of being dropped.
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
    public NetworkTraceRouteReport redact(NetworkTraceRouteReport value) {
      // Scalars are left as they are; each hop is passed through the hop adapter's redact, and
      // unknown fields are cleared because their content cannot be judged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.records, TraceRouteHopRecord.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One hop of the trace, holding the probe records collected for it; it has no scalar fields of
   * its own.
   */
  public static final class TraceRouteHopRecord extends Message<TraceRouteHopRecord, TraceRouteHopRecord.Builder> {
    public static final ProtoAdapter<TraceRouteHopRecord> ADAPTER = new HopRecordProtoAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 here is unrelated to the report's tag 1, because field numbers are scoped to each
     * message.
     */
    @WireField(
        tag = 1,
        adapter = "thanos.NetworkTraceRouteReport$TraceRouteRecord#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<TraceRouteRecord> records;

    public TraceRouteHopRecord(List<TraceRouteRecord> records) {
      this(records, ByteString.EMPTY);
    }

    public TraceRouteHopRecord(List<TraceRouteRecord> records, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // The same immutable-copy rule as the report applies, so a hop's list cannot change after it
      // is built.
      this.records = Internal.immutableCopyOf("records", records);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.records = Internal.copyOf("records", records);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof TraceRouteHopRecord)) return false;
      TraceRouteHopRecord o = (TraceRouteHopRecord) other;
      // Two hops are equal only if their probe lists match element by element in the same order
      // and their unknown bytes match.
      return Internal.equals(unknownFields(), o.unknownFields())
          && records.equals(o.records);
    }

    @Override
    public int hashCode() {
      // Uses the same cache-on-first-use rule as the report, with 0 standing for not yet computed.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + records.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!records.isEmpty()) builder.append(", records=").append(records);
      // An empty hop prints as "TraceRouteHopRecord{}", because replace on an empty buffer only
      // inserts the prefix.
      return builder.replace(0, 2, "TraceRouteHopRecord{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TraceRouteHopRecord, Builder> {
      public List<TraceRouteRecord> records;

      public Builder() {
        records = Internal.newMutableList();
      }

      public Builder records(List<TraceRouteRecord> records) {
        // As in the report builder, null elements are refused, but the list is not copied until
        // build().
        Internal.checkElementsNotNull(records);
        this.records = records;
        return this;
      }

      @Override
      public TraceRouteHopRecord build() {
        return new TraceRouteHopRecord(records, super.buildUnknownFields());
      }
    }

    private static final class HopRecordProtoAdapter extends ProtoAdapter<TraceRouteHopRecord> {
      public HopRecordProtoAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, TraceRouteHopRecord.class);
      }

      @Override
      public int encodedSize(TraceRouteHopRecord value) {
        // An empty records list adds 0 bytes, so an empty hop with no unknown fields encodes to
        // zero bytes, and the parent still writes its tag and a 0 length.
        return TraceRouteRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.records)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, TraceRouteHopRecord value) throws IOException {
        TraceRouteRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.records);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public TraceRouteHopRecord decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Each tag-1 entry decodes one nested probe record with its own begin/end message
            // pair, then appends it.
            case 1: builder.records.add(TraceRouteRecord.ADAPTER.decode(reader)); break;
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
      public TraceRouteHopRecord redact(TraceRouteHopRecord value) {
        Builder builder = value.newBuilder();
        // Redaction recurses into every probe record, which in turn only clears its unknown
        // fields.
        Internal.redactElements(builder.records, TraceRouteRecord.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * One probe result within a hop: completion flag, error text, address and duration, all optional
   * and null when absent.
   */
  public static final class TraceRouteRecord extends Message<TraceRouteRecord, TraceRouteRecord.Builder> {
    public static final ProtoAdapter<TraceRouteRecord> ADAPTER = new TraceRouteRecordProtoAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * As with the report's defaults, decoding does not apply these values; an absent field stays
     * null.
     */
    public static final Boolean DEFAULT_IS_FINISHED = false;

    public static final String DEFAULT_ERROR_CODE = "";

    public static final String DEFAULT_ROUT_IP_ADDRESS = "";

    public static final Long DEFAULT_DURATION_USEC = 0L;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        tag = 1
    )
    public final Boolean is_finished;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String error_code;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 3
    )
    public final String rout_ip_address;

    /**
     * INT64 is a plain varint, so a negative duration would take the full 10 bytes on the wire.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 4
    )
    public final Long duration_usec;

    public TraceRouteRecord(Boolean is_finished, String error_code, String rout_ip_address,
        Long duration_usec) {
      this(is_finished, error_code, rout_ip_address, duration_usec, ByteString.EMPTY);
    }

    public TraceRouteRecord(Boolean is_finished, String error_code, String rout_ip_address,
        Long duration_usec, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.is_finished = is_finished;
      this.error_code = error_code;
      this.rout_ip_address = rout_ip_address;
      this.duration_usec = duration_usec;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.is_finished = is_finished;
      builder.error_code = error_code;
      builder.rout_ip_address = rout_ip_address;
      builder.duration_usec = duration_usec;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof TraceRouteRecord)) return false;
      TraceRouteRecord o = (TraceRouteRecord) other;
      // Every field is compared with null-tolerant equality, so null and the default value are not
      // treated as equal.
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(is_finished, o.is_finished)
          && Internal.equals(error_code, o.error_code)
          && Internal.equals(rout_ip_address, o.rout_ip_address)
          && Internal.equals(duration_usec, o.duration_usec);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (is_finished != null ? is_finished.hashCode() : 0);
        result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
        result = result * 37 + (rout_ip_address != null ? rout_ip_address.hashCode() : 0);
        result = result * 37 + (duration_usec != null ? duration_usec.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // Only set fields are printed, so a record with is_finished=true alone prints as
      // "TraceRouteRecord{is_finished=true}".
      if (is_finished != null) builder.append(", is_finished=").append(is_finished);
      if (error_code != null) builder.append(", error_code=").append(error_code);
      if (rout_ip_address != null) builder.append(", rout_ip_address=").append(rout_ip_address);
      if (duration_usec != null) builder.append(", duration_usec=").append(duration_usec);
      return builder.replace(0, 2, "TraceRouteRecord{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TraceRouteRecord, Builder> {
      public Boolean is_finished;

      public String error_code;

      public String rout_ip_address;

      public Long duration_usec;

      /**
       * No list needs to be set up here, since every field of this message is a scalar.
       */
      public Builder() {
      }

      public Builder is_finished(Boolean is_finished) {
        this.is_finished = is_finished;
        return this;
      }

      public Builder error_code(String error_code) {
        this.error_code = error_code;
        return this;
      }

      public Builder rout_ip_address(String rout_ip_address) {
        this.rout_ip_address = rout_ip_address;
        return this;
      }

      public Builder duration_usec(Long duration_usec) {
        this.duration_usec = duration_usec;
        return this;
      }

      @Override
      public TraceRouteRecord build() {
        // Unlike the report and hop builders, nothing here is copied or checked; the built record
        // takes the current field values as they are.
        return new TraceRouteRecord(is_finished, error_code, rout_ip_address, duration_usec, super.buildUnknownFields());
      }
    }

    private static final class TraceRouteRecordProtoAdapter extends ProtoAdapter<TraceRouteRecord> {
      public TraceRouteRecordProtoAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, TraceRouteRecord.class);
      }

      @Override
      public int encodedSize(TraceRouteRecord value) {
        // A true is_finished costs 2 bytes (1 key, 1 value) and a duration of 1000 costs 3 bytes
        // (1 key, 2 varint bytes); null fields cost nothing.
        return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_finished)
            + ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_code)
            + ProtoAdapter.STRING.encodedSizeWithTag(3, value.rout_ip_address)
            + ProtoAdapter.INT64.encodedSizeWithTag(4, value.duration_usec)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, TraceRouteRecord value) throws IOException {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_finished);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_code);
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rout_ip_address);
        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.duration_usec);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public TraceRouteRecord decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // An explicit false on the wire is kept as Boolean.FALSE, which differs from a missing
            // flag that stays null.
            case 1: builder.is_finished(ProtoAdapter.BOOL.decode(reader)); break;
            case 2: builder.error_code(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.rout_ip_address(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.duration_usec(ProtoAdapter.INT64.decode(reader)); break;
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
      public TraceRouteRecord redact(TraceRouteRecord value) {
        // Only unknown fields are dropped; the four known fields are kept unchanged in the
        // redacted copy.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
