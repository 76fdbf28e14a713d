/*
 * Defines an immutable protobuf message carrying a page identifier, three microsecond timestamps
 * and a background flag, plus the Wire adapter that turns it into and out of bytes. Instances are
 * made through the constructors or the Builder, and newBuilder() copies every field back into a
 * Builder for edits. The nested adapter, shared through ADAPTER, computes the encoded size, writes
 * fields in tag order 1 to 5, and reads them back into a Builder. Field numbers it does not know
 * are kept as unknown fields, carried through encode, equals and hashCode, and dropped only by
 * redact.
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

public final class ClientPagePerformance extends Message<ClientPagePerformance, ClientPagePerformance.Builder> {
  /**
   * Single shared adapter instance; the full constructor hands it to Message so serialization of
   * any instance goes through ClientPagePerformanceAdapter.
   */
  public static final ProtoAdapter<ClientPagePerformance> ADAPTER = new ClientPagePerformanceAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PAGE_ID = "";

  /**
   * The three timestamp defaults chain to this one, so all are 0L; the constructors and decode
   * never apply them, so an absent field stays null.
   */
  public static final Long DEFAULT_PAGE_CREATE_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_PAGE_DID_APPEAR_TIMESTAMP_UESC = DEFAULT_PAGE_CREATE_TIMESTAMP_USEC;

  public static final Long DEFAULT_PAGE_FINISHED_DISPLAY_TIMESTAMP_USEC = DEFAULT_PAGE_DID_APPEAR_TIMESTAMP_UESC;

  public static final Boolean DEFAULT_APP_ON_BACKGROUND = false;

  /**
   * Identifier for the page
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String page_id;

  /**
   * When did the page initiate itself
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 2
  )
  public final Long page_create_timestamp_usec;

  /**
   * When did the page appear on the screen
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 3
  )
  public final Long page_did_appear_timestamp_uesc;

  /**
   * When did the page finish rendering
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 4
  )
  public final Long page_finished_display_timestamp_usec;

  /**
   * Did event happen when app was on background
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 5
  )
  public final Boolean app_on_background;

  /**
   * Convenience form for messages built in code, with no unknown fields.
   */
  public ClientPagePerformance(String page_id, Long page_create_timestamp_usec,
      Long page_did_appear_timestamp_uesc, Long page_finished_display_timestamp_usec,
      Boolean app_on_background) {
    this(page_id, page_create_timestamp_usec, page_did_appear_timestamp_uesc, page_finished_display_timestamp_usec, app_on_background, ByteString.EMPTY);
  }

  public ClientPagePerformance(String page_id, Long page_create_timestamp_usec,
      Long page_did_appear_timestamp_uesc, Long page_finished_display_timestamp_usec,
      Boolean app_on_background, ByteString unknownFields) {
    // Message keeps the adapter and the unknown-field bytes, later read back through
    // unknownFields().
    super(ADAPTER, unknownFields);
    this.page_id = page_id;
    this.page_create_timestamp_usec = page_create_timestamp_usec;
    this.page_did_appear_timestamp_uesc = page_did_appear_timestamp_uesc;
    this.page_finished_display_timestamp_usec = page_finished_display_timestamp_usec;
    this.app_on_background = app_on_background;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_id = page_id;
    builder.page_create_timestamp_usec = page_create_timestamp_usec;
    builder.page_did_appear_timestamp_uesc = page_did_appear_timestamp_uesc;
    builder.page_finished_display_timestamp_usec = page_finished_display_timestamp_usec;
    builder.app_on_background = app_on_background;
    // Carrying the unknown fields over means newBuilder().build() reproduces an equal message,
    // bytes the adapter did not recognize included.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientPagePerformance)) return false;
    ClientPagePerformance o = (ClientPagePerformance) other;
    // Unknown fields count toward equality, so two messages with identical known fields but
    // different unrecognized bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(page_id, o.page_id)
        && Internal.equals(page_create_timestamp_usec, o.page_create_timestamp_usec)
        && Internal.equals(page_did_appear_timestamp_uesc, o.page_did_appear_timestamp_uesc)
        && Internal.equals(page_finished_display_timestamp_usec, o.page_finished_display_timestamp_usec)
        && Internal.equals(app_on_background, o.app_on_background);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, with 0 meaning not yet
    // computed; a hash that itself comes out as 0 is recomputed on each call, which is harmless
    // because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field, so field order matters; a null
      // field contributes 0.
      result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
      result = result * 37 + (page_create_timestamp_usec != null ? page_create_timestamp_usec.hashCode() : 0);
      result = result * 37 + (page_did_appear_timestamp_uesc != null ? page_did_appear_timestamp_uesc.hashCode() : 0);
      result = result * 37 + (page_finished_display_timestamp_usec != null ? page_finished_display_timestamp_usec.hashCode() : 0);
      result = result * 37 + (app_on_background != null ? app_on_background.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a leading ", " separator; null fields are left out entirely.
    if (page_id != null) builder.append(", page_id=").append(page_id);
    if (page_create_timestamp_usec != null) builder.append(", page_create_timestamp_usec=").append(page_create_timestamp_usec);
    if (page_did_appear_timestamp_uesc != null) builder.append(", page_did_appear_timestamp_uesc=").append(page_did_appear_timestamp_uesc);
    if (page_finished_display_timestamp_usec != null) builder.append(", page_finished_display_timestamp_usec=").append(page_finished_display_timestamp_usec);
    if (app_on_background != null) builder.append(", app_on_background=").append(app_on_background);
    // Overwrites the first ", " with the class name and brace; with every field null the buffer is
    // empty, replace clamps its end to 0, and the result is "ClientPagePerformance{}".
    return builder.replace(0, 2, "ClientPagePerformance{").append('}').toString();
  }

  /**
   * Mutable, unsynchronized holder used both by callers and by the adapter's decode; its public
   * fields may be set directly or through the chaining setters.
   */
  public static final class Builder extends Message.Builder<ClientPagePerformance, Builder> {
    public String page_id;

    public Long page_create_timestamp_usec;

    public Long page_did_appear_timestamp_uesc;

    public Long page_finished_display_timestamp_usec;

    public Boolean app_on_background;

    public Builder() {
    }

    /**
     * Identifier for the page
     */
    public Builder page_id(String page_id) {
      this.page_id = page_id;
      return this;
    }

    /**
     * When did the page initiate itself
     */
    public Builder page_create_timestamp_usec(Long page_create_timestamp_usec) {
      this.page_create_timestamp_usec = page_create_timestamp_usec;
      return this;
    }

    /**
     * When did the page appear on the screen
     */
    public Builder page_did_appear_timestamp_uesc(Long page_did_appear_timestamp_uesc) {
      this.page_did_appear_timestamp_uesc = page_did_appear_timestamp_uesc;
      return this;
    }

    /**
     * When did the page finish rendering
     */
    public Builder page_finished_display_timestamp_usec(
        Long page_finished_display_timestamp_usec) {
      this.page_finished_display_timestamp_usec = page_finished_display_timestamp_usec;
      return this;
    }

    /**
     * Did event happen when app was on background
     */
    public Builder app_on_background(Boolean app_on_background) {
      this.app_on_background = app_on_background;
      return this;
    }

    @Override
    public ClientPagePerformance build() {
      // Unknown fields collected through addUnknownField or copied in by newBuilder are turned
      // into bytes here and stored in the new message.
      return new ClientPagePerformance(page_id, page_create_timestamp_usec, page_did_appear_timestamp_uesc, page_finished_display_timestamp_usec, app_on_background, super.buildUnknownFields());
    }
  }

  /**
   * Uses LENGTH_DELIMITED, the wire type for an embedded message, when this message appears as a
   * field of another.
   */
  private static final class ClientPagePerformanceAdapter extends ProtoAdapter<ClientPagePerformance> {
    ClientPagePerformanceAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ClientPagePerformance.class);
    }

    @Override
    public int encodedSize(ClientPagePerformance value) {
      // Must agree byte for byte with encode: same tags, same adapters, plus the raw unknown-field
      // bytes. Wire's encodedSizeWithTag returns 0 for a null value, matching encode writing
      // nothing for it.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.page_create_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.page_did_appear_timestamp_uesc)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.page_finished_display_timestamp_usec)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.app_on_background)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClientPagePerformance value) throws IOException {
      // Null fields are skipped by encodeWithTag, so a message built with only page_id set writes
      // just tag 1.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.page_create_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.page_did_appear_timestamp_uesc);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.page_finished_display_timestamp_usec);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.app_on_background);
      // Unknown fields are appended after the known ones as the raw bytes captured during decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClientPagePerformance decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage below, after nextTag has returned
      // -1, so the reader can restore its state.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats in the input, the later value replaces the earlier one, because each
          // setter simply assigns.
          case 1: builder.page_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.page_create_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.page_did_appear_timestamp_uesc(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.page_finished_display_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.app_on_background(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // peekFieldEncoding gives the wire type of the unrecognized field so its raw adapter
            // can consume exactly its bytes and keep them for re-encoding.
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
    public ClientPagePerformance redact(ClientPagePerformance value) {
      // No field here is marked redacted, so redaction keeps all five known fields and removes
      // only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
