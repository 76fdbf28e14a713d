/*
 * Holds a protobuf message with nine optional fields describing the app, the device, the user's
 * login and the OS. Values come in through the constructors or through the Builder, whose build()
 * passes its fields and any collected unknown fields to the full constructor; newBuilder() does
 * the reverse. The nested adapter writes tags 1 to 9 in order, then the preserved unknown bytes.
 * It reads them back into a Builder, so a decode-then-encode round trip keeps tags this class does
 * not recognise.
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
 * 提供一些基本的客户端元信息，类似UA
 */
public final class ClientMeta extends Message<ClientMeta, ClientMeta.Builder> {
  /**
   * One shared adapter instance; every ClientMeta passes it to the Message superclass, and size
   * calculation, encoding and decoding all go through it.
   */
  public static final ProtoAdapter<ClientMeta> ADAPTER = new ProtoAdapter_ClientMeta();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults like this one are not applied by the constructors or the Builder: a field that is
   * never set stays null, and the adapter writes nothing for it.
   */
  public static final String DEFAULT_APP_ID = "";

  public static final String DEFAULT_DEVICE_ID = "";

  public static final String DEFAULT_USER_LOGIN = "";

  /**
   * An unset user_logged reads as null, not false, so callers reading the field must handle both.
   */
  public static final Boolean DEFAULT_USER_LOGGED = false;

  public static final String DEFAULT_APP_VERSION = "";

  public static final OSType DEFAULT_OS_TYPE = OSType.UNKNOWN;

  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_DEVICE_MODEL = "";

  public static final String DEFAULT_THANOS_SDK_VERSION = "";

  /**
   * App id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_id;

  /**
   * 客户端ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_id;

  /**
   * User id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_login;

  /**
   * true if user was logged in
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean user_logged;

  /**
   * App version
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_version;

  /**
   * Client OS Type
   */
  @WireField(
      tag = 6,
      adapter = "thanos.OSType#ADAPTER"
  )
  public final OSType os_type;

  /**
   * Client OS Version
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String os_version;

  /**
   * Client Manufacture brand and model
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_model;

  /**
   * Client thanos sdk version
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String thanos_sdk_version;

  /**
   * Convenience constructor for messages with no unknown fields; it delegates with an empty
   * ByteString.
   */
  public ClientMeta(String app_id, String device_id, String user_login, Boolean user_logged,
      String app_version, OSType os_type, String os_version, String device_model,
      String thanos_sdk_version) {
    this(app_id, device_id, user_login, user_logged, app_version, os_type, os_version, device_model, thanos_sdk_version, ByteString.EMPTY);
  }

  /**
   * Used by Builder.build(); every argument is stored as given with no null checks, so any field
   * may be null, and the unknown-field bytes go to the superclass, which returns them from
   * unknownFields().
   */
  public ClientMeta(String app_id, String device_id, String user_login, Boolean user_logged,
      String app_version, OSType os_type, String os_version, String device_model,
      String thanos_sdk_version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.device_id = device_id;
    this.user_login = user_login;
    this.user_logged = user_logged;
    this.app_version = app_version;
    this.os_type = os_type;
    this.os_version = os_version;
    this.device_model = device_model;
    this.thanos_sdk_version = thanos_sdk_version;
  }

  /**
   * Copies every field and the unknown fields into a fresh Builder, so editing the builder and
   * calling build() gives a new message and leaves this one as it was.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.device_id = device_id;
    builder.user_login = user_login;
    builder.user_logged = user_logged;
    builder.app_version = app_version;
    builder.os_type = os_type;
    builder.os_version = os_version;
    builder.device_model = device_model;
    builder.thanos_sdk_version = thanos_sdk_version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientMeta)) return false;
    ClientMeta o = (ClientMeta) other;
    // Unknown fields are compared first, so two messages with identical known fields still differ
    // if one carried extra tags from the wire; the known fields use a null-tolerant comparison in
    // which two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(user_login, o.user_login)
        && Internal.equals(user_logged, o.user_logged)
        && Internal.equals(app_version, o.app_version)
        && Internal.equals(os_type, o.os_type)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(device_model, o.device_model)
        && Internal.equals(thanos_sdk_version, o.thanos_sdk_version);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, and 0 means not yet computed, so a
    // message whose real hash is 0 recomputes it on every call. Each field folds in as result*37
    // plus its hash, with null adding 0: if the running value is 5 and app_id is null, the next
    // value is 185.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + (user_login != null ? user_login.hashCode() : 0);
      result = result * 37 + (user_logged != null ? user_logged.hashCode() : 0);
      result = result * 37 + (app_version != null ? app_version.hashCode() : 0);
      result = result * 37 + (os_type != null ? os_type.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + (device_model != null ? device_model.hashCode() : 0);
      result = result * 37 + (thanos_sdk_version != null ? thanos_sdk_version.hashCode() : 0);
      // Caching holds because every field is final and never reassigned after construction.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (device_id != null) builder.append(", device_id=").append(device_id);
    if (user_login != null) builder.append(", user_login=").append(user_login);
    if (user_logged != null) builder.append(", user_logged=").append(user_logged);
    if (app_version != null) builder.append(", app_version=").append(app_version);
    if (os_type != null) builder.append(", os_type=").append(os_type);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (device_model != null) builder.append(", device_model=").append(device_model);
    if (thanos_sdk_version != null) builder.append(", thanos_sdk_version=").append(thanos_sdk_version);
    // Each non-null field was appended with a leading ", " separator, and replacing the first two
    // characters swaps that separator for the class name. With only app_id set to "a", ",
    // app_id=a" becomes "ClientMeta{app_id=a}"; with nothing set, the empty buffer becomes
    // "ClientMeta{}".
    return builder.replace(0, 2, "ClientMeta{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chained setters; no setter checks for null, so build()
   * accepts any mix of set and unset fields.
   */
  public static final class Builder extends Message.Builder<ClientMeta, Builder> {
    public String app_id;

    public String device_id;

    public String user_login;

    public Boolean user_logged;

    public String app_version;

    public OSType os_type;

    public String os_version;

    public String device_model;

    public String thanos_sdk_version;

    public Builder() {
    }

    /**
     * App id
     */
    public Builder app_id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    /**
     * 客户端ID
     */
    public Builder device_id(String device_id) {
      this.device_id = device_id;
      return this;
    }

    /**
     * User id
     */
    public Builder user_login(String user_login) {
      this.user_login = user_login;
      return this;
    }

    /**
     * true if user was logged in
     */
    public Builder user_logged(Boolean user_logged) {
      this.user_logged = user_logged;
      return this;
    }

    /**
     * App version
     */
    public Builder app_version(String app_version) {
      this.app_version = app_version;
      return this;
    }

    /**
     * Client OS Type
     */
    public Builder os_type(OSType os_type) {
      this.os_type = os_type;
      return this;
    }

    /**
     * Client OS Version
     */
    public Builder os_version(String os_version) {
      this.os_version = os_version;
      return this;
    }

    /**
     * Client Manufacture brand and model
     */
    public Builder device_model(String device_model) {
      this.device_model = device_model;
      return this;
    }

    /**
     * Client thanos sdk version
     */
    public Builder thanos_sdk_version(String thanos_sdk_version) {
      this.thanos_sdk_version = thanos_sdk_version;
      return this;
    }

    @Override
    public ClientMeta build() {
      // Hands over the unknown fields collected during decode or copied in by newBuilder().
      return new ClientMeta(app_id, device_id, user_login, user_logged, app_version, os_type, os_version, device_model, thanos_sdk_version, super.buildUnknownFields());
    }
  }

  /**
   * encodedSize and encode must stay in step field by field, because the size serves as the length
   * prefix when this length-delimited message is embedded in another.
   */
  private static final class ProtoAdapter_ClientMeta extends ProtoAdapter<ClientMeta> {
    public ProtoAdapter_ClientMeta() {
      super(FieldEncoding.LENGTH_DELIMITED, ClientMeta.class);
    }

    @Override
    public int encodedSize(ClientMeta value) {
      // Sums each field's tagged size in tag order; a null field adds nothing, and the unknown
      // bytes add their raw length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_login)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.user_logged)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.app_version)
          + OSType.ADAPTER.encodedSizeWithTag(6, value.os_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.os_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.device_model)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.thanos_sdk_version)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClientMeta value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_login);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.user_logged);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.app_version);
      OSType.ADAPTER.encodeWithTag(writer, 6, value.os_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.os_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.device_model);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.thanos_sdk_version);
      // Unknown bytes are written last as-is, so tags this adapter does not recognise survive
      // re-encoding, though they move after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClientMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop; nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // A tag that appears more than once goes through its setter again, so the last value read
        // wins.
        switch (tag) {
          case 1: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.user_login(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.user_logged(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.app_version(ProtoAdapter.STRING.decode(reader)); break;
          case 6: {
            try {
              builder.os_type(OSType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An OS type number with no matching constant raises EnumConstantNotFoundException;
              // instead of failing, the raw number is kept as a varint unknown field under tag 6,
              // so os_type stays null while the number is written back on re-encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.os_version(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.device_model(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.thanos_sdk_version(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read in its raw wire form and stored as an unknown field, which
            // keeps it for equals, hashCode and re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Redaction only clears unknown fields; every known field is carried through unchanged.
     */
    @Override
    public ClientMeta redact(ClientMeta value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
