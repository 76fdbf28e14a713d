/*
 * Immutable Wire protobuf message for one WebView page load under tags 1 to 16. It holds two URLs,
 * boolean flags, five microsecond timestamps, an error code and text, and the network conditions.
 * Values are set on the mutable Builder, by hand or by decode as it reads tags, and build copies
 * them and any unknown-field bytes into the final fields. The private adapter measures and writes
 * fields in tag order, then the unknown bytes, so fields it does not recognise survive a
 * decode-then-encode round trip. Any field may be null, meaning absent on the wire, and equals,
 * hashCode and toString all handle null.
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
 * Load timings of one WebView page, in microseconds.
 */
public final class WebViewPagePerformance extends Message<WebViewPagePerformance, WebViewPagePerformance.Builder> {
  /**
   * The full constructor passes this codec to the superclass; the private adapter near the end of
   * the file supplies all of its behaviour.
   */
  public static final ProtoAdapter<WebViewPagePerformance> ADAPTER = new ProtoAdapter_WebViewPagePerformance();

  private static final long serialVersionUID = 0L;

  /**
   * Never applied by build() or decode(): a field absent from the input stays null.
   */
  public static final String DEFAULT_ORIGINALURL = "";

  public static final String DEFAULT_REDIRECTURL = "";

  public static final Boolean DEFAULT_HAS_INIT = false;

  public static final Boolean DEFAULT_APP_ON_BACKGROUND = false;

  public static final Long DEFAULT_INIT_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_INIT_FINISHED_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_NAVIGATION_REQUEST_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_CONTENT_ARRIVING_MAIN_FRAME_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_NAVIGATION_COMPLETE_TIMESTAMP_USEC = 0L;

  public static final Boolean DEFAULT_IS_FINISHED_LOAD = false;

  public static final Integer DEFAULT_ERROR_CODE = 0;

  public static final String DEFAULT_ERROR_DESCRIPTION = "";

  /**
   * Refers to the NetworkState enum declared in NetworkTransactionMetricsRequest, which this
   * message uses for tag 13.
   */
  public static final NetworkTransactionMetricsRequest.NetworkState DEFAULT_NETWORK_STATE = NetworkTransactionMetricsRequest.NetworkState.UNKNOWN;

  public static final String DEFAULT_NETWORK_OPERATOR = "";

  public static final String DEFAULT_RADIO_ACCESS_TECHNOLOGY = "";

  public static final String DEFAULT_WEBVIEW_KERNEL_DESCRIPTION = "";

  /**
   * Tags 1 to 15 need a one-byte field key on the wire. A STRING field costs that key, a varint
   * length and the UTF-8 bytes, so originalUrl = "abc" encodes in 1 + 1 + 3 = 5 bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String originalUrl;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String redirectUrl;

  /**
   * BOOL fields are varints on the wire. A set value, true or false alike, costs 2 bytes (key plus
   * one byte), while null costs nothing.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_init;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean app_on_background;

  /**
   * INT64 is a plain varint: a timestamp of 1,000,000 microseconds (one second) needs 3 value
   * bytes plus the 1-byte key, 4 in all. Any negative value takes the full 10 value bytes.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long init_timestamp_usec;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long init_finished_timestamp_usec;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long navigation_request_timestamp_usec;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long content_arriving_main_frame_timestamp_usec;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long navigation_complete_timestamp_usec;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_finished_load;

  /**
   * INT32 varint; a negative error_code is sign-extended to 64 bits on the wire and so also takes
   * 10 value bytes.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer error_code;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_description;

  /**
   * The adapter string names the enum's own ADAPTER field. A number that enum does not define
   * never lands in this field; decode keeps it among the unknown fields instead.
   */
  @WireField(
      tag = 13,
      adapter = "thanos.NetworkTransactionMetricsRequest$NetworkState#ADAPTER"
  )
  public final NetworkTransactionMetricsRequest.NetworkState network_state;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String network_operator;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String radio_access_technology;

  /**
   * Tag 16 is the first tag whose key, (16 << 3) | 2 = 130, exceeds 127, so this field pays a
   * 2-byte key on the wire.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String webview_kernel_description;

  /**
   * For values made in code: it delegates with ByteString.EMPTY, so the message carries no unknown
   * fields.
   */
  public WebViewPagePerformance(String originalUrl, String redirectUrl, Boolean has_init, Boolean app_on_background, Long init_timestamp_usec, Long init_finished_timestamp_usec, Long navigation_request_timestamp_usec, Long content_arriving_main_frame_timestamp_usec, Long navigation_complete_timestamp_usec, Boolean is_finished_load, Integer error_code, String error_description, NetworkTransactionMetricsRequest.NetworkState network_state, String network_operator, String radio_access_technology, String webview_kernel_description) {
    this(originalUrl, redirectUrl, has_init, app_on_background, init_timestamp_usec, init_finished_timestamp_usec, navigation_request_timestamp_usec, content_arriving_main_frame_timestamp_usec, navigation_complete_timestamp_usec, is_finished_load, error_code, error_description, network_state, network_operator, radio_access_technology, webview_kernel_description, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, nulls included, with no checks or defaulting. The superclass
   * keeps unknownFields, and encode writes them back after the known fields.
   */
  public WebViewPagePerformance(String originalUrl, String redirectUrl, Boolean has_init, Boolean app_on_background, Long init_timestamp_usec, Long init_finished_timestamp_usec, Long navigation_request_timestamp_usec, Long content_arriving_main_frame_timestamp_usec, Long navigation_complete_timestamp_usec, Boolean is_finished_load, Integer error_code, String error_description, NetworkTransactionMetricsRequest.NetworkState network_state, String network_operator, String radio_access_technology, String webview_kernel_description, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.originalUrl = originalUrl;
    this.redirectUrl = redirectUrl;
    this.has_init = has_init;
    this.app_on_background = app_on_background;
    this.init_timestamp_usec = init_timestamp_usec;
    this.init_finished_timestamp_usec = init_finished_timestamp_usec;
    this.navigation_request_timestamp_usec = navigation_request_timestamp_usec;
    this.content_arriving_main_frame_timestamp_usec = content_arriving_main_frame_timestamp_usec;
    this.navigation_complete_timestamp_usec = navigation_complete_timestamp_usec;
    this.is_finished_load = is_finished_load;
    this.error_code = error_code;
    this.error_description = error_description;
    this.network_state = network_state;
    this.network_operator = network_operator;
    this.radio_access_technology = radio_access_technology;
    this.webview_kernel_description = webview_kernel_description;
  }

  /**
   * Copies every field and the unknown bytes into a fresh builder, so a changed copy can be built
   * without touching this instance. The copied values are Strings, boxed numbers, Booleans and an
   * enum, which cannot change, so sharing the references carries no changes back.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.originalUrl = originalUrl;
    builder.redirectUrl = redirectUrl;
    builder.has_init = has_init;
    builder.app_on_background = app_on_background;
    builder.init_timestamp_usec = init_timestamp_usec;
    builder.init_finished_timestamp_usec = init_finished_timestamp_usec;
    builder.navigation_request_timestamp_usec = navigation_request_timestamp_usec;
    builder.content_arriving_main_frame_timestamp_usec = content_arriving_main_frame_timestamp_usec;
    builder.navigation_complete_timestamp_usec = navigation_complete_timestamp_usec;
    builder.is_finished_load = is_finished_load;
    builder.error_code = error_code;
    builder.error_description = error_description;
    builder.network_state = network_state;
    builder.network_operator = network_operator;
    builder.radio_access_technology = radio_access_technology;
    builder.webview_kernel_description = webview_kernel_description;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WebViewPagePerformance)) return false;
    WebViewPagePerformance o = (WebViewPagePerformance) other;
    // Unknown bytes are compared first, so two messages with equal known fields but different
    // unrecognised data are unequal; the known fields follow in tag order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(originalUrl, o.originalUrl)
        && Internal.equals(redirectUrl, o.redirectUrl)
        && Internal.equals(has_init, o.has_init)
        && Internal.equals(app_on_background, o.app_on_background)
        && Internal.equals(init_timestamp_usec, o.init_timestamp_usec)
        && Internal.equals(init_finished_timestamp_usec, o.init_finished_timestamp_usec)
        && Internal.equals(navigation_request_timestamp_usec, o.navigation_request_timestamp_usec)
        && Internal.equals(content_arriving_main_frame_timestamp_usec, o.content_arriving_main_frame_timestamp_usec)
        && Internal.equals(navigation_complete_timestamp_usec, o.navigation_complete_timestamp_usec)
        && Internal.equals(is_finished_load, o.is_finished_load)
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(error_description, o.error_description)
        && Internal.equals(network_state, o.network_state)
        && Internal.equals(network_operator, o.network_operator)
        && Internal.equals(radio_access_technology, o.radio_access_technology)
        && Internal.equals(webview_kernel_description, o.webview_kernel_description);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed, so a hash that
    // really is 0 is worked out again on each call.
    int result = hashCode;
    if (result == 0) {
      // Each step is result * 37 + field hash, in tag order, with null adding 0. With
      // unknown-bytes hash h and only originalUrl set to a value hashing to u, the result is h *
      // 37^16 + u * 37^15, wrapped to int.
      result = unknownFields().hashCode();
      result = result * 37 + (originalUrl != null ? originalUrl.hashCode() : 0);
      result = result * 37 + (redirectUrl != null ? redirectUrl.hashCode() : 0);
      result = result * 37 + (has_init != null ? has_init.hashCode() : 0);
      result = result * 37 + (app_on_background != null ? app_on_background.hashCode() : 0);
      result = result * 37 + (init_timestamp_usec != null ? init_timestamp_usec.hashCode() : 0);
      result = result * 37 + (init_finished_timestamp_usec != null ? init_finished_timestamp_usec.hashCode() : 0);
      result = result * 37 + (navigation_request_timestamp_usec != null ? navigation_request_timestamp_usec.hashCode() : 0);
      result = result * 37 + (content_arriving_main_frame_timestamp_usec != null ? content_arriving_main_frame_timestamp_usec.hashCode() : 0);
      result = result * 37 + (navigation_complete_timestamp_usec != null ? navigation_complete_timestamp_usec.hashCode() : 0);
      result = result * 37 + (is_finished_load != null ? is_finished_load.hashCode() : 0);
      result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
      result = result * 37 + (error_description != null ? error_description.hashCode() : 0);
      result = result * 37 + (network_state != null ? network_state.hashCode() : 0);
      result = result * 37 + (network_operator != null ? network_operator.hashCode() : 0);
      result = result * 37 + (radio_access_technology != null ? radio_access_technology.hashCode() : 0);
      result = result * 37 + (webview_kernel_description != null ? webview_kernel_description.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each non-null field appends ", name=value", so the text starts with a separator that the
    // final replace swaps for the class name.
    StringBuilder builder = new StringBuilder();
    if (originalUrl != null) builder.append(", originalUrl=").append(originalUrl);
    if (redirectUrl != null) builder.append(", redirectUrl=").append(redirectUrl);
    if (has_init != null) builder.append(", has_init=").append(has_init);
    if (app_on_background != null) builder.append(", app_on_background=").append(app_on_background);
    if (init_timestamp_usec != null) builder.append(", init_timestamp_usec=").append(init_timestamp_usec);
    if (init_finished_timestamp_usec != null) builder.append(", init_finished_timestamp_usec=").append(init_finished_timestamp_usec);
    if (navigation_request_timestamp_usec != null) builder.append(", navigation_request_timestamp_usec=").append(navigation_request_timestamp_usec);
    if (content_arriving_main_frame_timestamp_usec != null) builder.append(", content_arriving_main_frame_timestamp_usec=").append(content_arriving_main_frame_timestamp_usec);
    if (navigation_complete_timestamp_usec != null) builder.append(", navigation_complete_timestamp_usec=").append(navigation_complete_timestamp_usec);
    if (is_finished_load != null) builder.append(", is_finished_load=").append(is_finished_load);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (error_description != null) builder.append(", error_description=").append(error_description);
    if (network_state != null) builder.append(", network_state=").append(network_state);
    if (network_operator != null) builder.append(", network_operator=").append(network_operator);
    if (radio_access_technology != null) builder.append(", radio_access_technology=").append(radio_access_technology);
    if (webview_kernel_description != null) builder.append(", webview_kernel_description=").append(webview_kernel_description);
    // Only has_init = true gives ", has_init=true", and replacing its first two characters yields
    // WebViewPagePerformance{has_init=true}. With no field set the buffer is empty and the result
    // is WebViewPagePerformance{}.
    return builder.replace(0, 2, "WebViewPagePerformance{").append('}').toString();
  }

  /**
   * Mutable collector of field values; the public fields and the chaining setters write the same
   * storage, and a null leaves that field absent when built and encoded.
   */
  public static final class Builder extends Message.Builder<WebViewPagePerformance, Builder> {
    public String originalUrl;

    public String redirectUrl;

    public Boolean has_init;

    public Boolean app_on_background;

    public Long init_timestamp_usec;

    public Long init_finished_timestamp_usec;

    public Long navigation_request_timestamp_usec;

    public Long content_arriving_main_frame_timestamp_usec;

    public Long navigation_complete_timestamp_usec;

    public Boolean is_finished_load;

    public Integer error_code;

    public String error_description;

    public NetworkTransactionMetricsRequest.NetworkState network_state;

    public String network_operator;

    public String radio_access_technology;

    public String webview_kernel_description;

    public Builder() {
    }

    /**
     * Each setter stores the value as given, with null clearing the field, and returns this so
     * calls chain; calling one twice keeps the last value.
     */
    public Builder originalUrl(String originalUrl) {
      this.originalUrl = originalUrl;
      return this;
    }

    public Builder redirectUrl(String redirectUrl) {
      this.redirectUrl = redirectUrl;
      return this;
    }

    public Builder has_init(Boolean has_init) {
      this.has_init = has_init;
      return this;
    }

    public Builder app_on_background(Boolean app_on_background) {
      this.app_on_background = app_on_background;
      return this;
    }

    public Builder init_timestamp_usec(Long init_timestamp_usec) {
      this.init_timestamp_usec = init_timestamp_usec;
      return this;
    }

    public Builder init_finished_timestamp_usec(Long init_finished_timestamp_usec) {
      this.init_finished_timestamp_usec = init_finished_timestamp_usec;
      return this;
    }

    public Builder navigation_request_timestamp_usec(Long navigation_request_timestamp_usec) {
      this.navigation_request_timestamp_usec = navigation_request_timestamp_usec;
      return this;
    }

    public Builder content_arriving_main_frame_timestamp_usec(Long content_arriving_main_frame_timestamp_usec) {
      this.content_arriving_main_frame_timestamp_usec = content_arriving_main_frame_timestamp_usec;
      return this;
    }

    public Builder navigation_complete_timestamp_usec(Long navigation_complete_timestamp_usec) {
      this.navigation_complete_timestamp_usec = navigation_complete_timestamp_usec;
      return this;
    }

    public Builder is_finished_load(Boolean is_finished_load) {
      this.is_finished_load = is_finished_load;
      return this;
    }

    public Builder error_code(Integer error_code) {
      this.error_code = error_code;
      return this;
    }

    public Builder error_description(String error_description) {
      this.error_description = error_description;
      return this;
    }

    public Builder network_state(NetworkTransactionMetricsRequest.NetworkState network_state) {
      this.network_state = network_state;
      return this;
    }

    public Builder network_operator(String network_operator) {
      this.network_operator = network_operator;
      return this;
    }

    public Builder radio_access_technology(String radio_access_technology) {
      this.radio_access_technology = radio_access_technology;
      return this;
    }

    public Builder webview_kernel_description(String webview_kernel_description) {
      this.webview_kernel_description = webview_kernel_description;
      return this;
    }

    @Override
    public WebViewPagePerformance build() {
      // Reads the current values at call time, so later changes to the builder do not reach the
      // built message. buildUnknownFields supplies the bytes gathered by addUnknownField or
      // addUnknownFields.
      return new WebViewPagePerformance(originalUrl, redirectUrl, has_init, app_on_background, init_timestamp_usec, init_finished_timestamp_usec, navigation_request_timestamp_usec, content_arriving_main_frame_timestamp_usec, navigation_complete_timestamp_usec, is_finished_load, error_code, error_description, network_state, network_operator, radio_access_technology, webview_kernel_description, super.buildUnknownFields());
    }
  }

  /**
   * Codec for the whole message. Wire uses encodedSize as the length prefix when this message is
   * nested, so encodedSize and encode must cover the same fields with the same tags and adapters,
   * or the framing and the bytes disagree.
   */
  private static final class ProtoAdapter_WebViewPagePerformance extends ProtoAdapter<WebViewPagePerformance> {
    public ProtoAdapter_WebViewPagePerformance() {
      // LENGTH_DELIMITED is the wire type of an embedded message: when nested it is written as
      // key, length varint, then the bytes.
      super(FieldEncoding.LENGTH_DELIMITED, WebViewPagePerformance.class);
    }

    @Override
    public int encodedSize(WebViewPagePerformance value) {
      // Each encodedSizeWithTag returns 0 for a null value, matching encode, which writes nothing
      // for null. The raw unknown bytes count at their stored length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.originalUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.redirectUrl)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_init)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.app_on_background)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.init_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.init_finished_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.navigation_request_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.content_arriving_main_frame_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(9, value.navigation_complete_timestamp_usec)
          + ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_finished_load)
          + ProtoAdapter.INT32.encodedSizeWithTag(11, value.error_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(12, value.error_description)
          + NetworkTransactionMetricsRequest.NetworkState.ADAPTER.encodedSizeWithTag(13, value.network_state)
          + ProtoAdapter.STRING.encodedSizeWithTag(14, value.network_operator)
          + ProtoAdapter.STRING.encodedSizeWithTag(15, value.radio_access_technology)
          + ProtoAdapter.STRING.encodedSizeWithTag(16, value.webview_kernel_description)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WebViewPagePerformance value) throws IOException {
      // Known fields go out in ascending tag order, then the unknown bytes verbatim. Protobuf
      // readers accept fields in any order, and decode below does not rely on this one.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.originalUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.redirectUrl);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_init);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.app_on_background);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.init_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.init_finished_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.navigation_request_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.content_arriving_main_frame_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 9, value.navigation_complete_timestamp_usec);
      ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_finished_load);
      ProtoAdapter.INT32.encodeWithTag(writer, 11, value.error_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 12, value.error_description);
      NetworkTransactionMetricsRequest.NetworkState.ADAPTER.encodeWithTag(writer, 13, value.network_state);
      ProtoAdapter.STRING.encodeWithTag(writer, 14, value.network_operator);
      ProtoAdapter.STRING.encodeWithTag(writer, 15, value.radio_access_technology);
      ProtoAdapter.STRING.encodeWithTag(writer, 16, value.webview_kernel_description);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WebViewPagePerformance decode(ProtoReader reader) throws IOException {
      // Setters fill a fresh builder as tags arrive; a tag seen twice keeps its last value, as
      // protobuf expects for scalar fields.
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes; nextTag yields -1 once the
      // bracket is used up, which ends the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.originalUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.redirectUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.has_init(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.app_on_background(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.init_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.init_finished_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.navigation_request_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.content_arriving_main_frame_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.navigation_complete_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.is_finished_load(ProtoAdapter.BOOL.decode(reader)); break;
          case 11: builder.error_code(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.error_description(ProtoAdapter.STRING.decode(reader)); break;
          // A number NetworkState lacks makes its adapter throw. Instead of failing, the raw
          // number is stored back under tag 13 as an unknown varint, so network_state stays as it
          // was and encode re-emits the number unchanged.
          case 13: {
            try {
              builder.network_state(NetworkTransactionMetricsRequest.NetworkState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 14: builder.network_operator(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.radio_access_technology(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.webview_kernel_description(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and appended to the
          // unknown fields, which is how data this schema does not know survives.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build attaches the collected unknown bytes, so decoding then encoding gives the known
      // fields in tag order followed by the unrecognised ones.
      return builder.build();
    }

    @Override
    public WebViewPagePerformance redact(WebViewPagePerformance value) {
      // Drops only the unknown bytes. No field is marked for redaction, so every known value is
      // kept, the URLs and error text included.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
