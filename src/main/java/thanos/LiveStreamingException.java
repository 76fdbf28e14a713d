/*
 * An immutable Wire protobuf message for an exception. It pairs a nested common-properties message
 * with an exception category, an exception type and a string-to-string map of extra parameters.
 * The constructors and the Builder produce instances, and newBuilder turns an instance back into
 * an editable Builder. The private adapter serialises tags 1 to 4 followed by preserved unknown
 * bytes. It decodes by feeding each tag into a new Builder and building once the reader reports
 * the end of the message.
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

public final class LiveStreamingException extends Message<LiveStreamingException, LiveStreamingException.Builder> {
  /**
   * Handed to the superclass constructor, which lets the inherited Message methods serialise this
   * type.
   */
  public static final ProtoAdapter<LiveStreamingException> ADAPTER = new ProtoAdapter_LiveStreamingException();

  private static final long serialVersionUID = 0L;

  /**
   * These constants are empty strings, but unset string fields stay null in instances, as the null
   * checks in toString and hashCode show.
   */
  public static final String DEFAULT_EXCEPTION_CATEGORY = "";

  public static final String DEFAULT_EXCEPTION_TYPE = "";

  @WireField(
      tag = 1,
      adapter = "thanos.LiveStreamingMetricsCommonProperties#ADAPTER"
  )
  public final LiveStreamingMetricsCommonProperties common_properties;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String exception_category;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String exception_type;

  /**
   * Serialised as a separate tag-4 record for each entry. It is non-null on any built message
   * because the constructor always stores a copy.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra_parameters;

  public LiveStreamingException(LiveStreamingMetricsCommonProperties common_properties, String exception_category, String exception_type, Map<String, String> extra_parameters) {
    this(common_properties, exception_category, exception_type, extra_parameters, ByteString.EMPTY);
  }

  /**
   * unknownFields carries the bytes of unhandled tags so that they survive a decode/encode round
   * trip. The map is copied into an unmodifiable one, so the message does not see later changes to
   * the source map.
   */
  public LiveStreamingException(LiveStreamingMetricsCommonProperties common_properties, String exception_category, String exception_type, Map<String, String> extra_parameters, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.common_properties = common_properties;
    this.exception_category = exception_category;
    this.exception_type = exception_type;
    this.extra_parameters = Internal.immutableCopyOf("extra_parameters", extra_parameters);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.common_properties = common_properties;
    builder.exception_category = exception_category;
    builder.exception_type = exception_type;
    // Gives the Builder a mutable copy, since the message's own map cannot be modified and callers
    // of the Builder may add entries.
    builder.extra_parameters = Internal.copyOf("extra_parameters", extra_parameters);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveStreamingException)) return false;
    LiveStreamingException o = (LiveStreamingException) other;
    // Because unknown fields are part of the comparison, messages that agree on every declared
    // field can still be unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(common_properties, o.common_properties)
        && Internal.equals(exception_category, o.exception_category)
        && Internal.equals(exception_type, o.exception_type)
        && extra_parameters.equals(o.extra_parameters);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field, and 0 marks it as not computed, so a
    // genuine hash of 0 is recomputed on each call. Example: an unknown-fields hash of 2 and a
    // null common_properties give 2*37+0 = 74. An exception_category hash of 3 then gives 74*37+3
    // = 2741.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (common_properties != null ? common_properties.hashCode() : 0);
      result = result * 37 + (exception_category != null ? exception_category.hashCode() : 0);
      result = result * 37 + (exception_type != null ? exception_type.hashCode() : 0);
      result = result * 37 + extra_parameters.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (common_properties != null) builder.append(", common_properties=").append(common_properties);
    if (exception_category != null) builder.append(", exception_category=").append(exception_category);
    if (exception_type != null) builder.append(", exception_type=").append(exception_type);
    if (!extra_parameters.isEmpty()) builder.append(", extra_parameters=").append(extra_parameters);
    // Each present field is appended with a leading ", ", and those first two characters are
    // swapped for the class name, giving for example LiveStreamingException{exception_type=x}. An
    // empty buffer becomes LiveStreamingException{}, because replace clamps its end to the length.
    return builder.replace(0, 2, "LiveStreamingException{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveStreamingException, Builder> {
    public LiveStreamingMetricsCommonProperties common_properties;

    public String exception_category;

    public String exception_type;

    public Map<String, String> extra_parameters;

    public Builder() {
      // The map starts empty and mutable, so decode can merge entries into it directly.
      extra_parameters = Internal.newMutableMap();
    }

    public Builder common_properties(LiveStreamingMetricsCommonProperties common_properties) {
      this.common_properties = common_properties;
      return this;
    }

    public Builder exception_category(String exception_category) {
      this.exception_category = exception_category;
      return this;
    }

    public Builder exception_type(String exception_type) {
      this.exception_type = exception_type;
      return this;
    }

    public Builder extra_parameters(Map<String, String> extra_parameters) {
      // After the entries are checked, the map is kept by reference until build copies it. Edits
      // made before build therefore reach the message, while edits made after build do not.
      Internal.checkElementsNotNull(extra_parameters);
      this.extra_parameters = extra_parameters;
      return this;
    }

    @Override
    public LiveStreamingException build() {
      // buildUnknownFields returns the unknown fields gathered by decode or copied in by
      // newBuilder.
      return new LiveStreamingException(common_properties, exception_category, exception_type, extra_parameters, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveStreamingException extends ProtoAdapter<LiveStreamingException> {
    private final ProtoAdapter<Map<String, String>> mapAdapter;

    public ProtoAdapter_LiveStreamingException() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveStreamingException.class);
      // One map codec is built per adapter and shared by encodedSize, encode and decode.
      this.mapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(LiveStreamingException value) {
      // This sum must match exactly what encode writes, because nesting this message uses it as
      // the length prefix. A null field adds 0.
      return LiveStreamingMetricsCommonProperties.ADAPTER.encodedSizeWithTag(1, value.common_properties)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.exception_category)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.exception_type)
          + mapAdapter.encodedSizeWithTag(4, value.extra_parameters)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveStreamingException value) throws IOException {
      LiveStreamingMetricsCommonProperties.ADAPTER.encodeWithTag(writer, 1, value.common_properties);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.exception_category);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.exception_type);
      mapAdapter.encodeWithTag(writer, 4, value.extra_parameters);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveStreamingException decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1, which marks the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When tag 1, 2 or 3 appears more than once, each setter call overwrites the previous
          // value, so the last occurrence is kept.
          case 1: builder.common_properties(LiveStreamingMetricsCommonProperties.ADAPTER.decode(reader)); break;
          case 2: builder.exception_category(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.exception_type(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 record decodes to one entry and is added to the map. A duplicate key ends
          // up with the value from its final record.
          case 4: builder.extra_parameters.putAll(mapAdapter.decode(reader)); break;
          default: {
            // An unknown tag is decoded with the raw codec for its wire type and saved on the
            // Builder, so it is re-emitted on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the token from beginMessage to close this message's byte range before the
      // Builder is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveStreamingException redact(LiveStreamingException value) {
      Builder builder = value.newBuilder();
      // Only the nested common-properties message goes through redaction. The category, type and
      // map stay as they were, and the unknown fields are cleared.
      if (builder.common_properties != null) builder.common_properties = LiveStreamingMetricsCommonProperties.ADAPTER.redact(builder.common_properties);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
