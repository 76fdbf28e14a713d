/*
 * Holds one set of network request metrics as an immutable protobuf message. It has a repeated
 * list of transaction metrics (tag 1), two 64-bit timestamp values (tags 2 and 3), a 32-bit count
 * (tag 4) and a boolean (tag 5). Values arrive through the constructors or the nested Builder. The
 * private adapter encodes them in tag order followed by the preserved unknown bytes, and decodes
 * tags into a fresh Builder before build. Every scalar field is a nullable box, so equals and
 * toString keep an unset value distinct from zero.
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

public final class NetworkMetrics extends Message<NetworkMetrics, NetworkMetrics.Builder> {
  /**
   * Shared codec that every instance passes to the Message base constructor.
   */
  public static final ProtoAdapter<NetworkMetrics> ADAPTER = new ProtoAdapter_NetworkMetrics();

  private static final long serialVersionUID = 0L;

  /**
   * Default constants for tags 2 to 5; nothing in the constructor or Builder applies them, so a
   * field that is never set stays null instead of taking these values.
   */
  public static final Long DEFAULT_REQUEST_START_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_REQUEST_END_TIMESTAMP_USEC = 0L;

  public static final Integer DEFAULT_REDIRECT_COUNT = 0;

  public static final Boolean DEFAULT_APP_ON_BACKGROUND = false;

  @WireField(
      tag = 1,
      adapter = "thanos.NetworkTransactionMetrics#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<NetworkTransactionMetrics> network_transaction_metrics;

  /**
   * Boxed Long, so an absent value is null; toString omits null but prints 0.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long request_start_timestamp_usec;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long request_end_timestamp_usec;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer redirect_count;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean app_on_background;

  public NetworkMetrics(List<NetworkTransactionMetrics> network_transaction_metrics, Long request_start_timestamp_usec, Long request_end_timestamp_usec, Integer redirect_count, Boolean app_on_background) {
    // Starts with no unknown fields; decode uses the six-argument form, so unrecognised tags are
    // kept.
    this(network_transaction_metrics, request_start_timestamp_usec, request_end_timestamp_usec, redirect_count, app_on_background, ByteString.EMPTY);
  }

  public NetworkMetrics(List<NetworkTransactionMetrics> network_transaction_metrics, Long request_start_timestamp_usec, Long request_end_timestamp_usec, Integer redirect_count, Boolean app_on_background, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Only the list is wrapped through Internal.immutableCopyOf; the scalar boxes are stored as
    // given and may be null.
    this.network_transaction_metrics = Internal.immutableCopyOf("network_transaction_metrics", network_transaction_metrics);
    this.request_start_timestamp_usec = request_start_timestamp_usec;
    this.request_end_timestamp_usec = request_end_timestamp_usec;
    this.redirect_count = redirect_count;
    this.app_on_background = app_on_background;
  }

  @Override
  public NetworkMetrics.Builder newBuilder() {
    Builder builder = new Builder();
    // The list reaches the builder through Internal.copyOf; redact relies on this when it rewrites
    // the builder's elements in place.
    builder.network_transaction_metrics = Internal.copyOf("network_transaction_metrics", network_transaction_metrics);
    builder.request_start_timestamp_usec = request_start_timestamp_usec;
    builder.request_end_timestamp_usec = request_end_timestamp_usec;
    builder.redirect_count = redirect_count;
    builder.app_on_background = app_on_background;
    // Unknown fields are carried over, so build keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkMetrics)) return false;
    NetworkMetrics o = (NetworkMetrics) other;
    // Unknown bytes are compared first. The list is compared directly because the constructor
    // always sets it, and each scalar goes through the null-tolerant Internal.equals.
    return Internal.equals(unknownFields(), o.unknownFields())
        && network_transaction_metrics.equals(o.network_transaction_metrics)
        && Internal.equals(request_start_timestamp_usec, o.request_start_timestamp_usec)
        && Internal.equals(request_end_timestamp_usec, o.request_end_timestamp_usec)
        && Internal.equals(redirect_count, o.redirect_count)
        && Internal.equals(app_on_background, o.app_on_background);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed, so a true hash of 0
    // is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + network_transaction_metrics.hashCode();
      // A null field adds 0, exactly as a value of 0L would, since Long's hash of 0 is 0. A null
      // timestamp and a zero timestamp therefore hash the same, while equals still tells them
      // apart.
      result = result * 37 + (request_start_timestamp_usec != null ? request_start_timestamp_usec.hashCode() : 0);
      result = result * 37 + (request_end_timestamp_usec != null ? request_end_timestamp_usec.hashCode() : 0);
      result = result * 37 + (redirect_count != null ? redirect_count.hashCode() : 0);
      result = result * 37 + (app_on_background != null ? app_on_background.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each set field adds a part with a leading comma and space; an empty list or a null scalar is
    // left out, while a value of 0 or false is printed.
    if (!network_transaction_metrics.isEmpty()) builder.append(", network_transaction_metrics=").append(network_transaction_metrics);
    if (request_start_timestamp_usec != null) builder.append(", request_start_timestamp_usec=").append(request_start_timestamp_usec);
    if (request_end_timestamp_usec != null) builder.append(", request_end_timestamp_usec=").append(request_end_timestamp_usec);
    if (redirect_count != null) builder.append(", redirect_count=").append(redirect_count);
    if (app_on_background != null) builder.append(", app_on_background=").append(app_on_background);
    // Replaces the first leading comma and space with the type prefix. For example, only
    // redirect_count=3 gives NetworkMetrics{redirect_count=3}, and with no parts the empty buffer
    // yields NetworkMetrics{}.
    return builder.replace(0, 2, "NetworkMetrics{").append('}').toString();
  }

  /**
   * Mutable staging area for decode, newBuilder and callers; its scalar fields start null.
   */
  public static final class Builder extends Message.Builder<NetworkMetrics, Builder> {
    public List<NetworkTransactionMetrics> network_transaction_metrics;

    public Long request_start_timestamp_usec;

    public Long request_end_timestamp_usec;

    public Integer redirect_count;

    public Boolean app_on_background;

    public Builder() {
      // Only the list needs setting up, so decode can append to it; the scalars stay null until
      // set.
      network_transaction_metrics = Internal.newMutableList();
    }

    /**
     * Validates the elements with Internal.checkElementsNotNull, then keeps the caller's own list
     * object, so later edits to it before build are seen.
     */
    public Builder network_transaction_metrics(List<NetworkTransactionMetrics> network_transaction_metrics) {
      Internal.checkElementsNotNull(network_transaction_metrics);
      this.network_transaction_metrics = network_transaction_metrics;
      return this;
    }

    public Builder request_start_timestamp_usec(Long request_start_timestamp_usec) {
      this.request_start_timestamp_usec = request_start_timestamp_usec;
      return this;
    }

    public Builder request_end_timestamp_usec(Long request_end_timestamp_usec) {
      this.request_end_timestamp_usec = request_end_timestamp_usec;
      return this;
    }

    public Builder redirect_count(Integer redirect_count) {
      this.redirect_count = redirect_count;
      return this;
    }

    public Builder app_on_background(Boolean app_on_background) {
      this.app_on_background = app_on_background;
      return this;
    }

    @Override
    public NetworkMetrics build() {
      // Hands over the unknown fields gathered by addUnknownField or addUnknownFields.
      return new NetworkMetrics(network_transaction_metrics, request_start_timestamp_usec, request_end_timestamp_usec, redirect_count, app_on_background, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NetworkMetrics extends ProtoAdapter<NetworkMetrics> {
    public ProtoAdapter_NetworkMetrics() {
      // Length-delimited, the wire form used when this message is nested inside another.
      super(FieldEncoding.LENGTH_DELIMITED, NetworkMetrics.class);
    }

    @Override
    public int encodedSize(NetworkMetrics value) {
      // Must match encode: each field's tagged size in tag order, plus the raw length of the
      // unknown bytes.
      return NetworkTransactionMetrics.ADAPTER.asRepeated().encodedSizeWithTag(1, value.network_transaction_metrics)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.request_start_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.request_end_timestamp_usec)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.redirect_count)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.app_on_background)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NetworkMetrics value) throws IOException {
      // Fields are written in tag order with the unknown bytes last, so a decoded message with
      // unknown tags between known ones re-encodes in a different order.
      NetworkTransactionMetrics.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.network_transaction_metrics);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.request_start_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.request_end_timestamp_usec);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.redirect_count);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.app_on_background);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NetworkMetrics decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The beginMessage token must be handed to endMessage once nextTag returns -1 at this
      // message's end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tag 1 appends one element per occurrence; tags 2 to 5 go through setters, so a
          // repeated scalar tag keeps its last value.
          case 1: builder.network_transaction_metrics.add(NetworkTransactionMetrics.ADAPTER.decode(reader)); break;
          case 2: builder.request_start_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.request_end_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.redirect_count(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.app_on_background(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Tags outside 1 to 5 are read with the raw adapter for their wire encoding and kept
            // as unknown fields.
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
    public NetworkMetrics redact(NetworkMetrics value) {
      // Works on a builder from newBuilder, leaving the input message as it was.
      Builder builder = value.newBuilder();
      // Only the nested list elements are redacted; the timestamps, count and flag pass through
      // unchanged.
      Internal.redactElements(builder.network_transaction_metrics, NetworkTransactionMetrics.ADAPTER);
      // Unknown fields are dropped, so the result encodes only tags 1 to 5.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
