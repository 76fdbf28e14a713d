/*
 * Holds one page event as a protobuf message: a page id, a source id, an APPEAR or DISAPPEAR
 * status, two 64-bit timestamps and a string-to-string attribute map. Messages are made through
 * the constructors or the Builder, and newBuilder() moves their values back into a fresh Builder
 * for edits. The nested adapter writes tags 1 to 6 in order, then the preserved unknown bytes, and
 * decodes them back into a Builder. On decode, unrecognised status numbers and unknown tags go
 * into unknown fields instead of causing a failure.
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
import java.util.Map;

import okio.ByteString;

public final class ClientPageEvent extends Message<ClientPageEvent, ClientPageEvent.Builder> {
  public static final ProtoAdapter<ClientPageEvent> ADAPTER = new ProtoAdapter_ClientPageEvent();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PAGE_ID = "";

  public static final String DEFAULT_SOURCE_ID = "";

  /**
   * Not applied automatically: an unset status stays null rather than APPEAR, and nothing is
   * written for it.
   */
  public static final PageStatus DEFAULT_STATUS = PageStatus.APPEAR;

  public static final Long DEFAULT_APPEAR_TIMESTAMP_USEC = 0L;

  /**
   * Reuses the appear default, so both timestamp defaults are 0.
   */
  public static final Long DEFAULT_DISAPPEAR_TIMESTAMP_USEC = DEFAULT_APPEAR_TIMESTAMP_USEC;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String source_id;

  @WireField(
      tag = 3,
      adapter = "thanos.ClientPageEvent$PageStatus#ADAPTER"
  )
  public final PageStatus status;

  /**
   * 页面出现的时间戳
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long appear_timestamp_usec;

  /**
   * 页面退出的时间戳
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long disappear_timestamp_usec;

  /**
   * 自定义属性
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> attributes;

  public ClientPageEvent(String page_id, String source_id, PageStatus status,
      Long appear_timestamp_usec, Long disappear_timestamp_usec, Map<String, String> attributes) {
    this(page_id, source_id, status, appear_timestamp_usec, disappear_timestamp_usec, attributes, ByteString.EMPTY);
  }

  public ClientPageEvent(String page_id, String source_id, PageStatus status,
      Long appear_timestamp_usec, Long disappear_timestamp_usec, Map<String, String> attributes,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_id = page_id;
    this.source_id = source_id;
    this.status = status;
    this.appear_timestamp_usec = appear_timestamp_usec;
    this.disappear_timestamp_usec = disappear_timestamp_usec;
    // equals, hashCode and toString later call methods on attributes without a null check, so they
    // rely on the value produced here being non-null.
    this.attributes = Internal.immutableCopyOf("attributes", attributes);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_id = page_id;
    builder.source_id = source_id;
    builder.status = status;
    builder.appear_timestamp_usec = appear_timestamp_usec;
    builder.disappear_timestamp_usec = disappear_timestamp_usec;
    // Unknown fields are carried over too, so calling build() on an unchanged builder yields an
    // equal message.
    builder.attributes = Internal.copyOf("attributes", attributes);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientPageEvent)) return false;
    ClientPageEvent o = (ClientPageEvent) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_id, o.page_id)
        && Internal.equals(source_id, o.source_id)
        && Internal.equals(status, o.status)
        && Internal.equals(appear_timestamp_usec, o.appear_timestamp_usec)
        && Internal.equals(disappear_timestamp_usec, o.disappear_timestamp_usec)
        && attributes.equals(o.attributes);
  }

  @Override
  public int hashCode() {
    // Same cached scheme as ClientMeta: 0 means uncomputed, each field folds in as result*37 plus
    // its hash with null as 0, and the map adds its entry-based hash. An empty map adds 0, so a
    // running value of 2 becomes 74.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
      result = result * 37 + (source_id != null ? source_id.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (appear_timestamp_usec != null ? appear_timestamp_usec.hashCode() : 0);
      result = result * 37 + (disappear_timestamp_usec != null ? disappear_timestamp_usec.hashCode() : 0);
      result = result * 37 + attributes.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_id != null) builder.append(", page_id=").append(page_id);
    if (source_id != null) builder.append(", source_id=").append(source_id);
    if (status != null) builder.append(", status=").append(status);
    if (appear_timestamp_usec != null) builder.append(", appear_timestamp_usec=").append(appear_timestamp_usec);
    if (disappear_timestamp_usec != null) builder.append(", disappear_timestamp_usec=").append(disappear_timestamp_usec);
    // Attributes are printed only when the map has entries; an empty map leaves no attributes part
    // in the output.
    if (!attributes.isEmpty()) builder.append(", attributes=").append(attributes);
    return builder.replace(0, 2, "ClientPageEvent{").append('}').toString();
  }

  /**
   * Each status carries its wire number, 0 or 1; the nested adapter turns a wire number back into
   * a constant.
   */
  public enum PageStatus implements WireEnum {
    APPEAR(0),

    DISAPPEAR(1);

    public static final ProtoAdapter<PageStatus> ADAPTER = new ProtoAdapter_PageStatus();

    private final int value;

    PageStatus(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static PageStatus fromValue(int value) {
      // Any number other than 0 or 1 gives null, which the enum adapter reports during decode as
      // the EnumConstantNotFoundException caught below.
      switch (value) {
        case 0: return APPEAR;
        case 1: return DISAPPEAR;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_PageStatus extends EnumAdapter<PageStatus> {
      ProtoAdapter_PageStatus() {
        super(PageStatus.class);
      }

      @Override
      protected PageStatus fromValue(int value) {
        return PageStatus.fromValue(value);
      }
    }
  }

  public static final class Builder extends Message.Builder<ClientPageEvent, Builder> {
    public String page_id;

    public String source_id;

    public PageStatus status;

    public Long appear_timestamp_usec;

    public Long disappear_timestamp_usec;

    public Map<String, String> attributes;

    public Builder() {
      // The map starts non-null so decode can call putAll on it directly.
      attributes = Internal.newMutableMap();
    }

    public Builder page_id(String page_id) {
      this.page_id = page_id;
      return this;
    }

    public Builder source_id(String source_id) {
      this.source_id = source_id;
      return this;
    }

    public Builder status(PageStatus status) {
      this.status = status;
      return this;
    }

    /**
     * 页面出现的时间戳
     */
    public Builder appear_timestamp_usec(Long appear_timestamp_usec) {
      this.appear_timestamp_usec = appear_timestamp_usec;
      return this;
    }

    /**
     * 页面退出的时间戳
     */
    public Builder disappear_timestamp_usec(Long disappear_timestamp_usec) {
      this.disappear_timestamp_usec = disappear_timestamp_usec;
      return this;
    }

    /**
     * 自定义属性
     */
    public Builder attributes(Map<String, String> attributes) {
      // Entries are checked with Internal.checkElementsNotNull before storing; the builder keeps
      // the given map object itself, so later changes through builder.attributes write into that
      // same map.
      Internal.checkElementsNotNull(attributes);
      this.attributes = attributes;
      return this;
    }

    @Override
    public ClientPageEvent build() {
      return new ClientPageEvent(page_id, source_id, status, appear_timestamp_usec, disappear_timestamp_usec, attributes, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClientPageEvent extends ProtoAdapter<ClientPageEvent> {
    /**
     * Created once per adapter instance; it encodes each map entry as its own tag-6 record with a
     * string key and a string value.
     */
    private final ProtoAdapter<Map<String, String>> attributes;

    public ProtoAdapter_ClientPageEvent() {
      super(FieldEncoding.LENGTH_DELIMITED, ClientPageEvent.class);
      attributes = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(ClientPageEvent value) {
      // Must match encode exactly: tags 1 to 5 in order, then every attribute entry under tag 6,
      // then the raw unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.source_id)
          + PageStatus.ADAPTER.encodedSizeWithTag(3, value.status)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.appear_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.disappear_timestamp_usec)
          + attributes.encodedSizeWithTag(6, value.attributes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClientPageEvent value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source_id);
      PageStatus.ADAPTER.encodeWithTag(writer, 3, value.status);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.appear_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.disappear_timestamp_usec);
      attributes.encodeWithTag(writer, 6, value.attributes);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClientPageEvent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.page_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.source_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.status(PageStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A status number outside 0 and 1 is kept as a varint unknown field under tag 3: for
              // a wire value of 7, status stays null and tag 3 with value 7 is written back on
              // re-encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.appear_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.disappear_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-6 record decodes to a single-entry map that is merged in, so entries build up
          // across records and a repeated key keeps the last value read.
          case 6: builder.attributes.putAll(attributes.decode(reader)); break;
          default: {
            // Unrecognised tags are read in raw form and kept as unknown fields.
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
    public ClientPageEvent redact(ClientPageEvent value) {
      // Redaction only drops unknown fields; the ids, status, timestamps and attributes pass
      // through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
