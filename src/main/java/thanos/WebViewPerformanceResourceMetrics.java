/*
 * Wire protobuf message with no declared fields, plus a nested ResourceFromType enum with its own
 * codec. Decoding keeps every tag as raw unknown-field bytes and encoding writes them back
 * unchanged. Equality, hashing and size all rest on those bytes, while redact empties the message.
 * The enum maps the numbers 0, 1 and 2 to constants both ways through fromValue and getValue, and
 * its EnumAdapter reads through fromValue.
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
 * One resource loaded by a WebView page; no fields are recorded yet.
 */
public final class WebViewPerformanceResourceMetrics extends Message<WebViewPerformanceResourceMetrics, WebViewPerformanceResourceMetrics.Builder> {
  /**
   * Each constructor hands this codec instance to the superclass, so encoding goes through the
   * private adapter below.
   */
  public static final ProtoAdapter<WebViewPerformanceResourceMetrics> ADAPTER = new ProtoAdapter_WebViewPerformanceResourceMetrics();

  private static final long serialVersionUID = 0L;

  public WebViewPerformanceResourceMetrics() {
    this(ByteString.EMPTY);
  }

  public WebViewPerformanceResourceMetrics(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WebViewPerformanceResourceMetrics)) return false;
    return unknownFields().equals(((WebViewPerformanceResourceMetrics) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Uses the inherited hashCode cache, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The empty buffer makes replace(0, 2, ...) a plain insert, giving
    // WebViewPerformanceResourceMetrics{}.
    return builder.replace(0, 2, "WebViewPerformanceResourceMetrics{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WebViewPerformanceResourceMetrics, Builder> {
    public Builder() {
    }

    @Override
    public WebViewPerformanceResourceMetrics build() {
      return new WebViewPerformanceResourceMetrics(super.buildUnknownFields());
    }
  }

  /**
   * Where a resource was loaded from.
   */
  public static enum ResourceFromType implements WireEnum {
    UNKNOWN(0),

    NETWORK(1),

    CACHE(2);

    /**
     * Reads a varint and converts it through fromValue. Wire's EnumAdapter reports a null result
     * as EnumConstantNotFoundException, the case WebViewPagePerformance's decoder catches for its
     * own enum field.
     */
    public static final ProtoAdapter<WebViewPerformanceResourceMetrics.ResourceFromType> ADAPTER = new EnumAdapter<WebViewPerformanceResourceMetrics.ResourceFromType>(WebViewPerformanceResourceMetrics.ResourceFromType.class) {
      @Override
      protected WebViewPerformanceResourceMetrics.ResourceFromType fromValue(int value) {
        return WebViewPerformanceResourceMetrics.ResourceFromType.fromValue(value);
      }
    };

    /**
     * Number written on the wire for this constant; CACHE writes 2.
     */
    private final int value;

    ResourceFromType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null for a number with no constant.
     */
    public static WebViewPerformanceResourceMetrics.ResourceFromType fromValue(int value) {
      // Numbers are matched one by one rather than by ordinal, so reordering the constants leaves
      // the wire mapping unchanged. 3 or -1 give null.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return NETWORK;
        case 2: return CACHE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      // Encoding sends this number, and the adapter turns a number read back into a constant via
      // fromValue, so the two switch arms and constructors must stay in step.
      return value;
    }
  }

  private static final class ProtoAdapter_WebViewPerformanceResourceMetrics extends ProtoAdapter<WebViewPerformanceResourceMetrics> {
    public ProtoAdapter_WebViewPerformanceResourceMetrics() {
      super(FieldEncoding.LENGTH_DELIMITED, WebViewPerformanceResourceMetrics.class);
    }

    @Override
    public int encodedSize(WebViewPerformanceResourceMetrics value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WebViewPerformanceResourceMetrics value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WebViewPerformanceResourceMetrics decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag is read with the raw adapter for its wire type and appended, so repeated tags
      // are all kept in arrival order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public WebViewPerformanceResourceMetrics redact(WebViewPerformanceResourceMetrics value) {
      // Clearing the only content leaves a message equal to new
      // WebViewPerformanceResourceMetrics().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
