/*
 * Holds an immutable protobuf message describing one thread: a number, a name, a crashed flag, and
 * two text fields for backtraces and register values. It converts this message to and from the
 * wire format through the Wire library. Callers set fields on the Builder and call build(). The
 * private adapter sizes and writes tags 1 to 5 in order, followed by any preserved unknown fields.
 * When reading, it fills a Builder from tags in whatever order they arrive.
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

public final class ThreadInfo extends Message<ThreadInfo, ThreadInfo.Builder> {
  public static final ProtoAdapter<ThreadInfo> ADAPTER = new ThreadInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode substitute these defaults, so an absent field stays null
   * and readers must treat null as the default.
   */
  public static final Long DEFAULT_THREAD_NUMBER = 0L;

  public static final String DEFAULT_THREAD_NAME = "";

  public static final Boolean DEFAULT_CRASHED = false;

  public static final String DEFAULT_BACKTRACES = "";

  public static final String DEFAULT_REGISTER_VALUES = "";

  /**
   * INT64 writes a plain varint, so a negative thread_number takes 10 bytes on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long thread_number;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String thread_name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean crashed;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String backtraces;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String register_values;

  public ThreadInfo(Long thread_number, String thread_name, Boolean crashed, String backtraces, String register_values) {
    // Starts with no unknown fields, which suits values built in code rather than decoded from
    // bytes.
    this(thread_number, thread_name, crashed, backtraces, register_values, ByteString.EMPTY);
  }

  public ThreadInfo(Long thread_number, String thread_name, Boolean crashed, String backtraces, String register_values, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_number = thread_number;
    this.thread_name = thread_name;
    this.crashed = crashed;
    this.backtraces = backtraces;
    this.register_values = register_values;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.thread_number = thread_number;
    builder.thread_name = thread_name;
    builder.crashed = crashed;
    builder.backtraces = backtraces;
    builder.register_values = register_values;
    // Carrying unknown fields over lets an edited copy still write out bytes that this code did
    // not recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ThreadInfo)) return false;
    ThreadInfo o = (ThreadInfo) other;
    // Unknown fields count toward equality alongside all five known fields, each compared with
    // null treated as a value.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(thread_number, o.thread_number)
        && Internal.equals(thread_name, o.thread_name)
        && Internal.equals(crashed, o.crashed)
        && Internal.equals(backtraces, o.backtraces)
        && Internal.equals(register_values, o.register_values);
  }

  @Override
  public int hashCode() {
    // The cached value 0 means not yet computed, so a real hash of 0 is recomputed on each call.
    // Each field folds in as result * 37 plus its hash, with null as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (thread_number != null ? thread_number.hashCode() : 0);
      result = result * 37 + (thread_name != null ? thread_name.hashCode() : 0);
      result = result * 37 + (crashed != null ? crashed.hashCode() : 0);
      result = result * 37 + (backtraces != null ? backtraces.hashCode() : 0);
      result = result * 37 + (register_values != null ? register_values.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (thread_number != null) builder.append(", thread_number=").append(thread_number);
    if (thread_name != null) builder.append(", thread_name=").append(thread_name);
    if (crashed != null) builder.append(", crashed=").append(crashed);
    if (backtraces != null) builder.append(", backtraces=").append(backtraces);
    if (register_values != null) builder.append(", register_values=").append(register_values);
    // Replacing the leading ", " yields, for thread_name "main" and crashed false,
    // "ThreadInfo{thread_name=main, crashed=false}"; with nothing set, the result is
    // "ThreadInfo{}".
    return builder.replace(0, 2, "ThreadInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ThreadInfo, Builder> {
    public Long thread_number;

    public String thread_name;

    public Boolean crashed;

    public String backtraces;

    public String register_values;

    public Builder() {
    }

    public Builder thread_number(Long thread_number) {
      this.thread_number = thread_number;
      return this;
    }

    public Builder thread_name(String thread_name) {
      this.thread_name = thread_name;
      return this;
    }

    public Builder crashed(Boolean crashed) {
      this.crashed = crashed;
      return this;
    }

    public Builder backtraces(String backtraces) {
      this.backtraces = backtraces;
      return this;
    }

    public Builder register_values(String register_values) {
      this.register_values = register_values;
      return this;
    }

    @Override
    public ThreadInfo build() {
      return new ThreadInfo(thread_number, thread_name, crashed, backtraces, register_values, super.buildUnknownFields());
    }
  }

  private static final class ThreadInfoAdapter extends ProtoAdapter<ThreadInfo> {
    public ThreadInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ThreadInfo.class);
    }

    @Override
    public int encodedSize(ThreadInfo value) {
      // A null field adds 0. thread_number 5 adds 1 tag byte plus 1 varint byte, which is 2.
      // thread_name "main" adds 1 + 1 + 4, which is 6, and crashed true adds 2, giving 10 plus the
      // unknown bytes. This sum must match encode byte for byte.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.thread_number)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.thread_name)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.crashed)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.backtraces)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.register_values)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ThreadInfo value) throws IOException {
      // Tags are written in the same order encodedSize counts them, and the unknown fields go
      // last.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.thread_number);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.thread_name);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.crashed);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.backtraces);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.register_values);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ThreadInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; if a tag repeats, the last value
      // read replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.thread_number(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.thread_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.crashed(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.backtraces(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.register_values(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire encoding and kept, so
            // it is written back on re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage before the builder is frozen.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ThreadInfo redact(ThreadInfo value) {
      // All five known fields are kept unchanged; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
