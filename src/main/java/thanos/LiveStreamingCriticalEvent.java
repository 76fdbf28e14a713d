/*
 * An immutable protobuf message built on the Wire runtime. It holds a nested common-properties
 * message, two strings for the event's category and type, and a string-to-string map of extra
 * parameters. Callers create instances through the constructors or the Builder, and newBuilder
 * copies an instance back into a Builder so it can be edited. The private adapter writes tags 1 to
 * 4 and then any preserved unknown bytes. Its decode reads tags into a fresh Builder and finally
 * calls build. equals and hashCode both include the unknown fields.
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
import java.util.Map;

import okio.ByteString;

public final class LiveStreamingCriticalEvent extends Message<LiveStreamingCriticalEvent, LiveStreamingCriticalEvent.Builder> {
  /**
   * Passed to the superclass constructor so that the inherited Message methods can encode and
   * describe this type.
   */
  public static final ProtoAdapter<LiveStreamingCriticalEvent> ADAPTER = new ProtoAdapter_LiveStreamingCriticalEvent();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are empty strings, but the fields themselves stay null when never set, which is
   * why toString and hashCode test for null.
   */
  public static final String DEFAULT_EVENT_CATEGORY = "";

  public static final String DEFAULT_EVENT_TYPE = "";

  @WireField(
      tag = 1,
      adapter = "thanos.LiveStreamingMetricsCommonProperties#ADAPTER"
  )
  public final LiveStreamingMetricsCommonProperties common_properties;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String event_category;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String event_type;

  /**
   * Written as one tag-4 entry per key/value pair. It is never null on a built message, because
   * the constructor always replaces it with a copy.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra_parameters;

  public LiveStreamingCriticalEvent(LiveStreamingMetricsCommonProperties common_properties, String event_category, String event_type, Map<String, String> extra_parameters) {
    this(common_properties, event_category, event_type, extra_parameters, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps the bytes of tags this class does not handle, so a decode followed by an
   * encode does not lose them. The map is copied into an unmodifiable map, so later edits to the
   * source map do not reach the message.
   */
  public LiveStreamingCriticalEvent(LiveStreamingMetricsCommonProperties common_properties, String event_category, String event_type, Map<String, String> extra_parameters, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.common_properties = common_properties;
    this.event_category = event_category;
    this.event_type = event_type;
    this.extra_parameters = Internal.immutableCopyOf("extra_parameters", extra_parameters);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.common_properties = common_properties;
    builder.event_category = event_category;
    builder.event_type = event_type;
    // Hands the Builder a mutable copy, because the built message's own map is unmodifiable and
    // Builder users may add entries.
    builder.extra_parameters = Internal.copyOf("extra_parameters", extra_parameters);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveStreamingCriticalEvent)) return false;
    LiveStreamingCriticalEvent o = (LiveStreamingCriticalEvent) other;
    // Unknown fields are compared first. Two messages that differ only in unparsed bytes are
    // therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(common_properties, o.common_properties)
        && Internal.equals(event_category, o.event_category)
        && Internal.equals(event_type, o.event_type)
        && extra_parameters.equals(o.extra_parameters);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 recomputes it on every call. Example: unknown-fields hash 0
    // and a null common_properties give 0*37+0 = 0. An event_category hash of 5 then gives 0*37+5
    // = 5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (common_properties != null ? common_properties.hashCode() : 0);
      result = result * 37 + (event_category != null ? event_category.hashCode() : 0);
      result = result * 37 + (event_type != null ? event_type.hashCode() : 0);
      result = result * 37 + extra_parameters.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (common_properties != null) builder.append(", common_properties=").append(common_properties);
    if (event_category != null) builder.append(", event_category=").append(event_category);
    if (event_type != null) builder.append(", event_type=").append(event_type);
    if (!extra_parameters.isEmpty()) builder.append(", extra_parameters=").append(extra_parameters);
    // Every appended part begins with ", ", so replacing the first two characters gives, for
    // example, LiveStreamingCriticalEvent{event_type=x}. With nothing set the buffer is empty,
    // replace clamps to length 0, and the result is LiveStreamingCriticalEvent{}.
    return builder.replace(0, 2, "LiveStreamingCriticalEvent{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveStreamingCriticalEvent, Builder> {
    public LiveStreamingMetricsCommonProperties common_properties;

    public String event_category;

    public String event_type;

    public Map<String, String> extra_parameters;

    public Builder() {
      // Starts with an empty mutable map so that decode can call putAll on it without checking for
      // null.
      extra_parameters = Internal.newMutableMap();
    }

    public Builder common_properties(LiveStreamingMetricsCommonProperties common_properties) {
      this.common_properties = common_properties;
      return this;
    }

    public Builder event_category(String event_category) {
      this.event_category = event_category;
      return this;
    }

    public Builder event_type(String event_type) {
      this.event_type = event_type;
      return this;
    }

    public Builder extra_parameters(Map<String, String> extra_parameters) {
      // The entries are checked, then the caller's map is kept by reference until build, which
      // copies it. Changes made to that map before build do show up in the message.
      Internal.checkElementsNotNull(extra_parameters);
      this.extra_parameters = extra_parameters;
      return this;
    }

    @Override
    public LiveStreamingCriticalEvent build() {
      // buildUnknownFields collects the fields added by decode's default branch or carried over by
      // newBuilder.
      return new LiveStreamingCriticalEvent(common_properties, event_category, event_type, extra_parameters, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveStreamingCriticalEvent extends ProtoAdapter<LiveStreamingCriticalEvent> {
    private final ProtoAdapter<Map<String, String>> mapAdapter;

    public ProtoAdapter_LiveStreamingCriticalEvent() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveStreamingCriticalEvent.class);
      // Builds the map codec once and reuses it for sizing, encoding and decoding tag 4.
      this.mapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(LiveStreamingCriticalEvent value) {
      // This must equal the number of bytes encode writes, because that count becomes the length
      // prefix when this message is nested in another. Null fields add nothing.
      return LiveStreamingMetricsCommonProperties.ADAPTER.encodedSizeWithTag(1, value.common_properties)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.event_category)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.event_type)
          + mapAdapter.encodedSizeWithTag(4, value.extra_parameters)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveStreamingCriticalEvent value) throws IOException {
      LiveStreamingMetricsCommonProperties.ADAPTER.encodeWithTag(writer, 1, value.common_properties);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_category);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.event_type);
      mapAdapter.encodeWithTag(writer, 4, value.extra_parameters);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveStreamingCriticalEvent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar or nested tag repeats, the setter replaces the earlier value, so the last
          // occurrence wins.
          case 1: builder.common_properties(LiveStreamingMetricsCommonProperties.ADAPTER.decode(reader)); break;
          case 2: builder.event_category(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.event_type(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 record holds a single entry and is merged into the map, so a repeated key
          // keeps its last value.
          case 4: builder.extra_parameters.putAll(mapAdapter.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw codec for their wire type and stored, so
            // encode can write them back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be given the token from beginMessage, so that the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveStreamingCriticalEvent redact(LiveStreamingCriticalEvent value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted. The strings and the map are kept, and unknown fields
      // are dropped.
      if (builder.common_properties != null) builder.common_properties = LiveStreamingMetricsCommonProperties.ADAPTER.redact(builder.common_properties);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
