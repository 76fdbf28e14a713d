/*
 * Defines a Wire protobuf message that carries an event timestamp in microseconds, a category and
 * an optional nested CoronaProperties message, along with enum types for the category and the
 * nested provider. Values are assembled in the Builder classes or decoded by the private adapters,
 * which route each field tag into a builder and then call build. Encoding writes fields in tag
 * order 1, 2, 3 and then any retained unknown fields. Enum numbers that cannot be mapped are kept
 * as unknown varint fields, so they survive a decode and re-encode. Messages are immutable once
 * built, and newBuilder copies their values back into a builder for edits.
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

public final class LiveStreamingMetricsCommonProperties extends Message<LiveStreamingMetricsCommonProperties, LiveStreamingMetricsCommonProperties.Builder> {
  /**
   * One shared adapter per type; every constructor hands it to the Message superclass, which uses
   * it to serialize instances.
   */
  public static final ProtoAdapter<LiveStreamingMetricsCommonProperties> ADAPTER = new LiveStreamingMetricsCommonPropertiesAdapter();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_EVENT_TIMESTAMP_IN_USEC = 0L;

  public static final LiveStreamingCategory DEFAULT_CATEGORY = LiveStreamingCategory.UNKNOWN;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 1
  )
  public final Long event_timestamp_in_usec;

  @WireField(
      adapter = "thanos.LiveStreamingMetricsCommonProperties$LiveStreamingCategory#ADAPTER",
      tag = 2
  )
  public final LiveStreamingCategory category;

  @WireField(
      adapter = "thanos.LiveStreamingMetricsCommonProperties$CoronaProperties#ADAPTER",
      tag = 3
  )
  public final CoronaProperties corona_properties;

  public LiveStreamingMetricsCommonProperties(Long event_timestamp_in_usec, LiveStreamingCategory category, CoronaProperties corona_properties) {
    // Convenience form for callers with no retained unknown fields; ByteString.EMPTY means nothing
    // extra is written after the known fields.
    this(event_timestamp_in_usec, category, corona_properties, ByteString.EMPTY);
  }

  /**
   * Any of the three fields may be null, meaning absent; equals, hashCode and toString all guard
   * against null, and the adapter writes no bytes for a null field.
   */
  public LiveStreamingMetricsCommonProperties(Long event_timestamp_in_usec, LiveStreamingCategory category, CoronaProperties corona_properties, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.event_timestamp_in_usec = event_timestamp_in_usec;
    this.category = category;
    this.corona_properties = corona_properties;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.event_timestamp_in_usec = event_timestamp_in_usec;
    builder.category = category;
    builder.corona_properties = corona_properties;
    // Carrying unknown fields over means a message decoded with unrecognised tags still has them
    // after newBuilder().build().
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveStreamingMetricsCommonProperties)) return false;
    LiveStreamingMetricsCommonProperties o = (LiveStreamingMetricsCommonProperties) other;
    // Unknown fields are compared too, so two messages whose known fields match but whose retained
    // unknown bytes differ are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(event_timestamp_in_usec, o.event_timestamp_in_usec)
        && Internal.equals(category, o.category)
        && Internal.equals(corona_properties, o.corona_properties);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a hash
    // that really is 0 is therefore recomputed on each call. Caching is valid because every field
    // is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the field's hash, with null counting
      // as 0, so the order of fields affects the result.
      result = result * 37 + (event_timestamp_in_usec != null ? event_timestamp_in_usec.hashCode() : 0);
      result = result * 37 + (category != null ? category.hashCode() : 0);
      result = result * 37 + (corona_properties != null ? corona_properties.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (event_timestamp_in_usec != null) builder.append(", event_timestamp_in_usec=").append(event_timestamp_in_usec);
    if (category != null) builder.append(", category=").append(category);
    if (corona_properties != null) builder.append(", corona_properties=").append(corona_properties);
    // Each present field is appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the class name. With only category CORONA set, ", category=CORONA"
    // becomes "LiveStreamingMetricsCommonProperties{category=CORONA}". With nothing set,
    // StringBuilder.replace clamps the end to length 0, and the result is
    // "LiveStreamingMetricsCommonProperties{}".
    return builder.replace(0, 2, "LiveStreamingMetricsCommonProperties{").append('}').toString();
  }

  /**
   * Each constant maps one-to-one to a wire number through getValue and fromValue: UNKNOWN is 0
   * and CORONA is 1.
   */
  public enum LiveStreamingCategory implements WireEnum {
    UNKNOWN(0),

    CORONA(1);

    public static final ProtoAdapter<LiveStreamingCategory> ADAPTER = new LiveStreamingCategoryAdapter();

    private final int value;

    LiveStreamingCategory(int value) {
      this.value = value;
    }

    /**
     * Returns null for any number other than 0 or 1. The EnumAdapter turns that null into an
     * EnumConstantNotFoundException, which the outer decode catches.
     */
    public static LiveStreamingCategory fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return CORONA;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Connects Wire's EnumAdapter decoding to fromValue; encoding goes through getValue.
     */
    private static final class LiveStreamingCategoryAdapter extends EnumAdapter<LiveStreamingCategory> {
      LiveStreamingCategoryAdapter() {
        super(LiveStreamingCategory.class);
      }

      @Override
      protected LiveStreamingCategory fromValue(int value) {
        return LiveStreamingCategory.fromValue(value);
      }
    }
  }

  /**
   * Nested message holding a room id string and a provider enum. It follows the same construction,
   * equality, hashing and encoding scheme as the outer message, and the outer adapter writes it as
   * field 3.
   */
  public static final class CoronaProperties extends Message<CoronaProperties, CoronaProperties.Builder> {
    public static final ProtoAdapter<CoronaProperties> ADAPTER = new CoronaPropertiesAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ROOM_ID = "";

    public static final ServiceProvider DEFAULT_PROVIDER = ServiceProvider.UNKNOWN;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String room_id;

    @WireField(
        adapter = "thanos.LiveStreamingMetricsCommonProperties$CoronaProperties$ServiceProvider#ADAPTER",
        tag = 2
    )
    public final ServiceProvider provider;

    public CoronaProperties(String room_id, ServiceProvider provider) {
      this(room_id, provider, ByteString.EMPTY);
    }

    public CoronaProperties(String room_id, ServiceProvider provider, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.room_id = room_id;
      this.provider = provider;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.room_id = room_id;
      builder.provider = provider;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CoronaProperties)) return false;
      CoronaProperties o = (CoronaProperties) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(room_id, o.room_id)
          && Internal.equals(provider, o.provider);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
        result = result * 37 + (provider != null ? provider.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (room_id != null) builder.append(", room_id=").append(room_id);
      if (provider != null) builder.append(", provider=").append(provider);
      return builder.replace(0, 2, "CoronaProperties{").append('}').toString();
    }

    public enum ServiceProvider implements WireEnum {
      UNKNOWN(0),

      ZEGO(1);

      public static final ProtoAdapter<ServiceProvider> ADAPTER = new ServiceProviderAdapter();

      private final int value;

      ServiceProvider(int value) {
        this.value = value;
      }

      /**
       * Any number besides 0 and 1 gives null, which leads to the unknown-field path in
       * CoronaPropertiesAdapter.decode.
       */
      public static ServiceProvider fromValue(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return ZEGO;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }

      private static final class ServiceProviderAdapter extends EnumAdapter<ServiceProvider> {
        ServiceProviderAdapter() {
          super(ServiceProvider.class);
        }

        @Override
        protected ServiceProvider fromValue(int value) {
          return ServiceProvider.fromValue(value);
        }
      }
    }

    /**
     * Mutable staging area. Setters return this for chaining, and build snapshots the current
     * values together with any accumulated unknown fields, so it can be called more than once.
     */
    public static final class Builder extends Message.Builder<CoronaProperties, Builder> {
      public String room_id;

      public ServiceProvider provider;

      public Builder() {
      }

      public Builder provider(ServiceProvider provider) {
        this.provider = provider;
        return this;
      }

      public Builder room_id(String room_id) {
        this.room_id = room_id;
        return this;
      }

      @Override
      public CoronaProperties build() {
        return new CoronaProperties(room_id, provider, super.buildUnknownFields());
      }
    }

    private static final class CoronaPropertiesAdapter extends ProtoAdapter<CoronaProperties> {
      public CoronaPropertiesAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CoronaProperties.class);
      }

      @Override
      public int encodedSize(CoronaProperties value) {
        // Must count exactly the bytes that encode writes: tag plus payload for each non-null
        // field, 0 for a null field, plus the raw retained unknown bytes.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
            + ServiceProvider.ADAPTER.encodedSizeWithTag(2, value.provider)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, CoronaProperties value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
        ServiceProvider.ADAPTER.encodeWithTag(writer, 2, value.provider);
        // Unknown fields go last, as already-encoded bytes, after the known fields.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public CoronaProperties decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // The token from beginMessage must be handed to endMessage after the loop. nextTag returns
        // -1 at the end of this message's bytes, not at the end of the whole input.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: {
              try {
                builder.provider(ServiceProvider.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An unmapped provider number, say 7, leaves provider null and is stored as
                // unknown varint field 2 with value 7, so encode writes it back unchanged.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            default: {
              // An unrecognised tag is read with the raw adapter for its wire type and kept as an
              // unknown field rather than being dropped.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        // A field that appears twice keeps its last value, because the setters assign rather than
        // merge.
        return builder.build();
      }

      @Override
      public CoronaProperties redact(CoronaProperties value) {
        // No field here is marked for redaction, so redacting only drops the unknown fields.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Outer builder; build passes its fields and collected unknown fields to the four-argument
   * constructor.
   */
  public static final class Builder extends Message.Builder<LiveStreamingMetricsCommonProperties, Builder> {
    public Long event_timestamp_in_usec;

    public LiveStreamingCategory category;

    public CoronaProperties corona_properties;

    public Builder event_timestamp_in_usec(Long event_timestamp_in_usec) {
      this.event_timestamp_in_usec = event_timestamp_in_usec;
      return this;
    }

    public Builder category(LiveStreamingCategory category) {
      this.category = category;
      return this;
    }

    public Builder corona_properties(CoronaProperties corona_properties) {
      this.corona_properties = corona_properties;
      return this;
    }

    @Override
    public LiveStreamingMetricsCommonProperties build() {
      return new LiveStreamingMetricsCommonProperties(event_timestamp_in_usec, category, corona_properties, super.buildUnknownFields());
    }
  }

  private static final class LiveStreamingMetricsCommonPropertiesAdapter extends ProtoAdapter<LiveStreamingMetricsCommonProperties> {
    public LiveStreamingMetricsCommonPropertiesAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveStreamingMetricsCommonProperties.class);
    }

    @Override
    public int encodedSize(LiveStreamingMetricsCommonProperties value) {
      // Because CoronaProperties is length-delimited, its size through encodedSizeWithTag includes
      // its length prefix as well as its tag and body.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.event_timestamp_in_usec)
          + LiveStreamingCategory.ADAPTER.encodedSizeWithTag(2, value.category)
          + CoronaProperties.ADAPTER.encodedSizeWithTag(3, value.corona_properties)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveStreamingMetricsCommonProperties value) throws IOException {
      // This sequence fixes the byte layout: timestamp, category, nested properties, then unknown
      // fields. encodedSize above must add up the same parts.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.event_timestamp_in_usec);
      LiveStreamingCategory.ADAPTER.encodeWithTag(writer, 2, value.category);
      CoronaProperties.ADAPTER.encodeWithTag(writer, 3, value.corona_properties);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveStreamingMetricsCommonProperties decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The timestamp is stored as decoded; no unit conversion happens here, so the value is
          // whatever the sender put in microseconds.
          case 1: builder.event_timestamp_in_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 2: {
            try {
              builder.category(LiveStreamingCategory.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unmapped category number is kept as unknown field 2 with its raw value instead
              // of failing the decode, and category stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // The nested adapter brackets its own length-delimited bytes with beginMessage and
          // endMessage, so this loop resumes after them.
          case 3: builder.corona_properties(CoronaProperties.ADAPTER.decode(reader)); break;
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
    public LiveStreamingMetricsCommonProperties redact(LiveStreamingMetricsCommonProperties value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested message first, then clears this message's own unknown
      // fields.
      if (builder.corona_properties != null) builder.corona_properties = CoronaProperties.ADAPTER.redact(builder.corona_properties);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
