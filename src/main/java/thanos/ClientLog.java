/*
 * Defines the Wire protobuf message for one app log entry: an immutable value class, a mutable
 * Builder, the LogLevel enum and a private adapter that turns messages into bytes and back.
 * Callers fill a Builder and call build(). The adapter's encode writes each non-null field under
 * its tag, and decode reads tags until the message ends, feeding a fresh Builder. Tags it does not
 * know, and level numbers with no LogLevel constant, are kept as unknown fields, so a decode
 * followed by an encode carries them through. A new field must be added to the constructors,
 * Builder, newBuilder, equals, hashCode, toString, encodedSize, encode and decode together.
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
 * One log line written by the app.
 */
public final class ClientLog extends Message<ClientLog, ClientLog.Builder> {
  /**
   * Shared by every instance: each constructor hands it to Message, so serialising any ClientLog
   * goes through the adapter defined at the end of this class.
   */
  public static final ProtoAdapter<ClientLog> ADAPTER = new ProtoAdapter_ClientLog();

  private static final long serialVersionUID = 0L;

  /**
   * Never applied by build() or decode(): a field absent from the input stays null.
   */
  public static final ClientLog.LogLevel DEFAULT_LOG_LEVEL = ClientLog.LogLevel.UNKNOWN;

  /**
   * An empty body and a null body are different states: "" is written as a key byte plus a zero
   * length, while null writes nothing at all, and equals tells the two apart.
   */
  public static final String DEFAULT_MESSAGE_BODY = "";

  public static final Long DEFAULT_LOG_PRINTED_TIMESTAMP_USEC = 0L;

  public static final Long DEFAULT_PID = 0L;

  public static final Long DEFAULT_TID = 0L;

  public static final Boolean DEFAULT_IS_MAIN_THREAD = false;

  public static final Integer DEFAULT_LINE = 0;

  public static final String DEFAULT_TAG = "";

  public static final String DEFAULT_FILENAME = "";

  public static final String DEFAULT_FUNC_NAME = "";

  /**
   * Null both when tag 1 was absent and when it carried a number with no LogLevel constant; in the
   * second case the raw number is kept in unknownFields().
   */
  @WireField(
      tag = 1,
      adapter = "thanos.ClientLog$LogLevel#ADAPTER"
  )
  public final ClientLog.LogLevel log_level;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message_body;

  /**
   * INT64 is a plain varint, so size grows with magnitude: a microsecond count just under 2^51
   * needs 51 bits, which is 8 varint bytes plus 1 key byte, 9 in all, while any negative value
   * takes 10 value bytes.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long log_printed_timestamp_usec;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long pid;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long tid;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_main_thread;

  /**
   * INT32 sign-extends negatives, so a negative line number would cost 10 value bytes rather than
   * 1 to 5.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer line;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tag;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String filename;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String func_name;

  /**
   * For messages built in code: starts with no unknown fields.
   */
  public ClientLog(ClientLog.LogLevel log_level, String message_body, Long log_printed_timestamp_usec, Long pid, Long tid, Boolean is_main_thread, Integer line, String tag, String filename, String func_name) {
    this(log_level, message_body, log_printed_timestamp_usec, pid, tid, is_main_thread, line, tag, filename, func_name, ByteString.EMPTY);
  }

  /**
   * Stores every argument as given, with no null checks or copies; Builder.build() and therefore
   * decode pass in the unknown fields they collected.
   */
  public ClientLog(ClientLog.LogLevel log_level, String message_body, Long log_printed_timestamp_usec, Long pid, Long tid, Boolean is_main_thread, Integer line, String tag, String filename, String func_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.log_level = log_level;
    this.message_body = message_body;
    this.log_printed_timestamp_usec = log_printed_timestamp_usec;
    this.pid = pid;
    this.tid = tid;
    this.is_main_thread = is_main_thread;
    this.line = line;
    this.tag = tag;
    this.filename = filename;
    this.func_name = func_name;
  }

  /**
   * Copies the field references and unknown fields into a new Builder, so changing one field there
   * and calling build() yields an altered copy while this message stays as it was.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.log_level = log_level;
    builder.message_body = message_body;
    builder.log_printed_timestamp_usec = log_printed_timestamp_usec;
    builder.pid = pid;
    builder.tid = tid;
    builder.is_main_thread = is_main_thread;
    builder.line = line;
    builder.tag = tag;
    builder.filename = filename;
    builder.func_name = func_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientLog)) return false;
    ClientLog o = (ClientLog) other;
    // Unknown fields are compared first, so two logs with equal known fields still differ when one
    // carried an extra tag; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(log_level, o.log_level)
        && Internal.equals(message_body, o.message_body)
        && Internal.equals(log_printed_timestamp_usec, o.log_printed_timestamp_usec)
        && Internal.equals(pid, o.pid)
        && Internal.equals(tid, o.tid)
        && Internal.equals(is_main_thread, o.is_main_thread)
        && Internal.equals(line, o.line)
        && Internal.equals(tag, o.tag)
        && Internal.equals(filename, o.filename)
        && Internal.equals(func_name, o.func_name);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message; 0 means not yet computed, so a message
    // whose hash really is 0 is recomputed on every call. Each step multiplies by 37 and adds the
    // next field's hash, 0 for null, wrapping silently on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (log_level != null ? log_level.hashCode() : 0);
      result = result * 37 + (message_body != null ? message_body.hashCode() : 0);
      result = result * 37 + (log_printed_timestamp_usec != null ? log_printed_timestamp_usec.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (tid != null ? tid.hashCode() : 0);
      result = result * 37 + (is_main_thread != null ? is_main_thread.hashCode() : 0);
      result = result * 37 + (line != null ? line.hashCode() : 0);
      result = result * 37 + (tag != null ? tag.hashCode() : 0);
      result = result * 37 + (filename != null ? filename.hashCode() : 0);
      result = result * 37 + (func_name != null ? func_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (log_level != null) builder.append(", log_level=").append(log_level);
    if (message_body != null) builder.append(", message_body=").append(message_body);
    if (log_printed_timestamp_usec != null) builder.append(", log_printed_timestamp_usec=").append(log_printed_timestamp_usec);
    if (pid != null) builder.append(", pid=").append(pid);
    if (tid != null) builder.append(", tid=").append(tid);
    if (is_main_thread != null) builder.append(", is_main_thread=").append(is_main_thread);
    if (line != null) builder.append(", line=").append(line);
    if (tag != null) builder.append(", tag=").append(tag);
    if (filename != null) builder.append(", filename=").append(filename);
    if (func_name != null) builder.append(", func_name=").append(func_name);
    // Every present field was appended with a leading ", "; replace(0, 2, ...) swaps that first
    // separator for the class name and brace. With only log_level=WARN and line=7 set this gives
    // ClientLog{log_level=WARN, line=7}; with nothing set the builder is empty, the end index is
    // clamped to 0, and the result is ClientLog{}.
    return builder.replace(0, 2, "ClientLog{").append('}').toString();
  }

  /**
   * Fields are public and can be set directly or through the chained setters; build() reads them
   * at that moment, so setter calls made afterwards do not alter a message already built.
   */
  public static final class Builder extends Message.Builder<ClientLog, Builder> {
    public ClientLog.LogLevel log_level;

    public String message_body;

    public Long log_printed_timestamp_usec;

    public Long pid;

    public Long tid;

    public Boolean is_main_thread;

    public Integer line;

    public String tag;

    public String filename;

    public String func_name;

    public Builder() {
    }

    public Builder log_level(ClientLog.LogLevel log_level) {
      this.log_level = log_level;
      return this;
    }

    public Builder message_body(String message_body) {
      this.message_body = message_body;
      return this;
    }

    public Builder log_printed_timestamp_usec(Long log_printed_timestamp_usec) {
      this.log_printed_timestamp_usec = log_printed_timestamp_usec;
      return this;
    }

    public Builder pid(Long pid) {
      this.pid = pid;
      return this;
    }

    public Builder tid(Long tid) {
      this.tid = tid;
      return this;
    }

    public Builder is_main_thread(Boolean is_main_thread) {
      this.is_main_thread = is_main_thread;
      return this;
    }

    public Builder line(Integer line) {
      this.line = line;
      return this;
    }

    public Builder tag(String tag) {
      this.tag = tag;
      return this;
    }

    public Builder filename(String filename) {
      this.filename = filename;
      return this;
    }

    public Builder func_name(String func_name) {
      this.func_name = func_name;
      return this;
    }

    @Override
    public ClientLog build() {
      // buildUnknownFields() turns whatever addUnknownField collected, during decode or via
      // newBuilder, into the bytes the message keeps.
      return new ClientLog(log_level, message_body, log_printed_timestamp_usec, pid, tid, is_main_thread, line, tag, filename, func_name, super.buildUnknownFields());
    }
  }

  /**
   * Values one below the android.util.Log priorities, e.g. DEBUG (2) is Log.DEBUG (3).
   */
  public static enum LogLevel implements WireEnum {
    UNKNOWN(0),

    VERBOSE(1),

    DEBUG(2),

    INFO(3),

    WARN(4),

    ERROR(5);

    /**
     * While decoding, the read varint is passed to fromValue; a null answer makes EnumAdapter
     * throw EnumConstantNotFoundException, which ClientLog's decode catches for tag 1.
     */
    public static final ProtoAdapter<ClientLog.LogLevel> ADAPTER = new EnumAdapter<ClientLog.LogLevel>(ClientLog.LogLevel.class) {
      @Override
      protected ClientLog.LogLevel fromValue(int value) {
        return ClientLog.LogLevel.fromValue(value);
      }
    };

    /**
     * The wire number returned by getValue() and written by encode; ordinal() plays no part, so
     * constants may be reordered but their numbers must not change.
     */
    private final int value;

    LogLevel(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null for a number with no constant.
     */
    public static ClientLog.LogLevel fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return VERBOSE;
        case 2: return DEBUG;
        case 3: return INFO;
        case 4: return WARN;
        case 5: return ERROR;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  private static final class ProtoAdapter_ClientLog extends ProtoAdapter<ClientLog> {
    public ProtoAdapter_ClientLog() {
      // LENGTH_DELIMITED because a ClientLog nested inside another message is written as a length
      // prefix followed by its own bytes.
      super(FieldEncoding.LENGTH_DELIMITED, ClientLog.class);
    }

    @Override
    public int encodedSize(ClientLog value) {
      // Must add up exactly the bytes encode writes: each term is key plus value bytes, or 0 for a
      // null field, and the raw unknown bytes come last. For example, tag="Net" alone costs 1 key
      // byte, 1 length byte and 3 text bytes, 5 in all.
      return ClientLog.LogLevel.ADAPTER.encodedSizeWithTag(1, value.log_level)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.message_body)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.log_printed_timestamp_usec)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.pid)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.tid)
          + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_main_thread)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.line)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.tag)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.filename)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.func_name)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClientLog value) throws IOException {
      // Fields go out in tag order with null ones skipped, and the unknown bytes are appended
      // after all of them, so unknown tags that arrived between known ones are re-encoded at the
      // end.
      ClientLog.LogLevel.ADAPTER.encodeWithTag(writer, 1, value.log_level);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message_body);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.log_printed_timestamp_usec);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.pid);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.tid);
      ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_main_thread);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.line);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.tag);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.filename);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.func_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClientLog decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage once the loop finishes; nextTag
      // returns -1 at the end of this message, not of the whole input.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // A tag seen twice keeps its last value, because each setter overwrites the one before.
        switch (tag) {
          case 1: {
            try {
              builder.log_level(ClientLog.LogLevel.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A level number with no constant, such as 9, leaves log_level null and is stored as
              // a varint under tag 1, so encode writes it back unchanged.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.message_body(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.log_printed_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.pid(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.tid(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.is_main_thread(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.line(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.tag(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.filename(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.func_name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read in its own wire encoding and kept raw, so fields from a newer
            // sender survive a decode and re-encode.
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
    public ClientLog redact(ClientLog value) {
      // ClientLog has no nested messages to walk into, so redacting only drops the unknown fields;
      // every declared field keeps its value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
