/*
 * Defines the Wire protobuf message for a record header: a nested ClientMeta, a record id string,
 * a Platform enum value, a creation time in microseconds and a time-zone offset. Instances are
 * immutable and made through Builder. The private adapter encodes non-null fields under tags 1 to
 * 5 and decodes them back into a Builder, keeping unseen tags and platform numbers without a
 * constant as unknown fields. Redacting descends into client_meta through ClientMeta's own adapter
 * before dropping this level's unknown fields.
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
 * Properties shared by every Thanos record: who sent it, when, and from where.
 */
public final class CommonProperty extends Message<CommonProperty, CommonProperty.Builder> {
  public static final ProtoAdapter<CommonProperty> ADAPTER = new ProtoAdapter_CommonProperty();

  private static final long serialVersionUID = 0L;

  /**
   * Never applied by build() or decode(): a field absent from the input stays null.
   */
  public static final String DEFAULT_UUID = "";

  /**
   * UNKNOWN is the constant for wire number 0; a record that lacked tag 3 still decodes with
   * platform null, not this value.
   */
  public static final CommonProperty.Platform DEFAULT_PLATFORM = CommonProperty.Platform.UNKNOWN;

  public static final Long DEFAULT_LOG_STRUCT_CREATED_TIMESTAMP_USEC = 0L;

  public static final Integer DEFAULT_TM_GMTOFF = 0;

  /**
   * Written as a nested length-delimited message; if tag 1 appears twice while decoding, the later
   * ClientMeta replaces the earlier one rather than being merged into it.
   */
  @WireField(
      tag = 1,
      adapter = "thanos.ClientMeta#ADAPTER"
  )
  public final ClientMeta client_meta;

  /**
   * Random id of this record
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uuid;

  @WireField(
      tag = 3,
      adapter = "thanos.CommonProperty$Platform#ADAPTER"
  )
  public final CommonProperty.Platform platform;

  /**
   * INT64 varint, so a positive microsecond count costs 1 to 9 value bytes depending on its size,
   * and a negative one costs 10.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long log_struct_created_timestamp_usec;

  /**
   * Raw offset of the device time zone from UTC, in seconds
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer tm_gmtoff;

  /**
   * Starts with no unknown fields; used when a header is assembled in code.
   */
  public CommonProperty(ClientMeta client_meta, String uuid, CommonProperty.Platform platform, Long log_struct_created_timestamp_usec, Integer tm_gmtoff) {
    this(client_meta, uuid, platform, log_struct_created_timestamp_usec, tm_gmtoff, ByteString.EMPTY);
  }

  /**
   * Keeps every argument as passed, with no checks, including a null client_meta.
   */
  public CommonProperty(ClientMeta client_meta, String uuid, CommonProperty.Platform platform, Long log_struct_created_timestamp_usec, Integer tm_gmtoff, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.client_meta = client_meta;
    this.uuid = uuid;
    this.platform = platform;
    this.log_struct_created_timestamp_usec = log_struct_created_timestamp_usec;
    this.tm_gmtoff = tm_gmtoff;
  }

  @Override
  public Builder newBuilder() {
    // The nested client_meta is shared by reference with the new Builder, not copied.
    Builder builder = new Builder();
    builder.client_meta = client_meta;
    builder.uuid = uuid;
    builder.platform = platform;
    builder.log_struct_created_timestamp_usec = log_struct_created_timestamp_usec;
    builder.tm_gmtoff = tm_gmtoff;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommonProperty)) return false;
    CommonProperty o = (CommonProperty) other;
    // Nested client_meta is compared through ClientMeta's own equals, and unknown fields count, so
    // an extra unrecognised tag makes two headers unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(client_meta, o.client_meta)
        && Internal.equals(uuid, o.uuid)
        && Internal.equals(platform, o.platform)
        && Internal.equals(log_struct_created_timestamp_usec, o.log_struct_created_timestamp_usec)
        && Internal.equals(tm_gmtoff, o.tm_gmtoff);
  }

  @Override
  public int hashCode() {
    // Same caching scheme as the other messages: 0 marks not yet computed, and the nested
    // client_meta contributes its own hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (client_meta != null ? client_meta.hashCode() : 0);
      result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (log_struct_created_timestamp_usec != null ? log_struct_created_timestamp_usec.hashCode() : 0);
      result = result * 37 + (tm_gmtoff != null ? tm_gmtoff.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (client_meta != null) builder.append(", client_meta=").append(client_meta);
    if (uuid != null) builder.append(", uuid=").append(uuid);
    if (platform != null) builder.append(", platform=").append(platform);
    if (log_struct_created_timestamp_usec != null) builder.append(", log_struct_created_timestamp_usec=").append(log_struct_created_timestamp_usec);
    if (tm_gmtoff != null) builder.append(", tm_gmtoff=").append(tm_gmtoff);
    // client_meta prints through its own toString, nested inside; with only uuid=a1 and
    // tm_gmtoff=28800 set the result is CommonProperty{uuid=a1, tm_gmtoff=28800}.
    return builder.replace(0, 2, "CommonProperty{").append('}').toString();
  }

  /**
   * Holds the five fields until build(); each setter returns the Builder so calls can be chained,
   * and passing null clears a field.
   */
  public static final class Builder extends Message.Builder<CommonProperty, Builder> {
    public ClientMeta client_meta;

    public String uuid;

    public CommonProperty.Platform platform;

    public Long log_struct_created_timestamp_usec;

    public Integer tm_gmtoff;

    public Builder() {
    }

    public Builder client_meta(ClientMeta client_meta) {
      this.client_meta = client_meta;
      return this;
    }

    public Builder uuid(String uuid) {
      this.uuid = uuid;
      return this;
    }

    public Builder platform(CommonProperty.Platform platform) {
      this.platform = platform;
      return this;
    }

    public Builder log_struct_created_timestamp_usec(Long log_struct_created_timestamp_usec) {
      this.log_struct_created_timestamp_usec = log_struct_created_timestamp_usec;
      return this;
    }

    public Builder tm_gmtoff(Integer tm_gmtoff) {
      this.tm_gmtoff = tm_gmtoff;
      return this;
    }

    @Override
    public CommonProperty build() {
      // buildUnknownFields() adds whatever unknown tags were gathered during decode or copied in
      // by newBuilder.
      return new CommonProperty(client_meta, uuid, platform, log_struct_created_timestamp_usec, tm_gmtoff, super.buildUnknownFields());
    }
  }

  /**
   * Wire enum for tag 3; each constant carries its fixed wire number.
   */
  public static enum Platform implements WireEnum {
    UNKNOWN(0),

    CLIENT(1);

    public static final ProtoAdapter<CommonProperty.Platform> ADAPTER = new EnumAdapter<CommonProperty.Platform>(CommonProperty.Platform.class) {
      @Override
      protected CommonProperty.Platform fromValue(int value) {
        return CommonProperty.Platform.fromValue(value);
      }
    };

    /**
     * Number returned by getValue() and written on the wire; constants may be reordered but these
     * numbers must stay fixed.
     */
    private final int value;

    Platform(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null for a number with no constant.
     */
    public static CommonProperty.Platform fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return CLIENT;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  private static final class ProtoAdapter_CommonProperty extends ProtoAdapter<CommonProperty> {
    public ProtoAdapter_CommonProperty() {
      // LENGTH_DELIMITED so a CommonProperty embedded in another message carries a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, CommonProperty.class);
    }

    @Override
    public int encodedSize(CommonProperty value) {
      // Must match encode byte for byte. Worked example for tm_gmtoff: 28800 needs 15 bits, so a
      // 3-byte varint plus 1 key byte, 4 in all; a negative offset such as -18000 is sign-extended
      // and costs 10 + 1 = 11.
      return ClientMeta.ADAPTER.encodedSizeWithTag(1, value.client_meta)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.uuid)
          + CommonProperty.Platform.ADAPTER.encodedSizeWithTag(3, value.platform)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.log_struct_created_timestamp_usec)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.tm_gmtoff)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommonProperty value) throws IOException {
      // Null fields write nothing; unknown bytes follow the five known fields.
      ClientMeta.ADAPTER.encodeWithTag(writer, 1, value.client_meta);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uuid);
      CommonProperty.Platform.ADAPTER.encodeWithTag(writer, 3, value.platform);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.log_struct_created_timestamp_usec);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.tm_gmtoff);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommonProperty decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage(token) after the loop closes this nested message, so reading continues at the
      // right place in an enclosing one.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.client_meta(ClientMeta.ADAPTER.decode(reader)); break;
          case 2: builder.uuid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.platform(CommonProperty.Platform.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A platform number with no constant, for example 2, leaves platform null and is
              // kept as a varint under tag 3 for re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.log_struct_created_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.tm_gmtoff(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unseen tags are decoded raw in whatever encoding they were sent with and stored
            // unchanged.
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
    public CommonProperty redact(CommonProperty value) {
      Builder builder = value.newBuilder();
      // The null check skips redacting an absent client_meta; a present one is passed through
      // ClientMeta's adapter, and only then are this message's own unknown fields cleared.
      if (builder.client_meta != null) builder.client_meta = ClientMeta.ADAPTER.redact(builder.client_meta);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
