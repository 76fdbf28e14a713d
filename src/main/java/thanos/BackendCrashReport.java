/*
 * Holds a server-side crash report as an immutable protobuf message on the Wire runtime: a shared
 * context, string fields describing the crash and its display text, and a repeated list of thread
 * entries. Instances come from Builder or the constructors, and the nested adapter converts them
 * to and from the wire format. decode feeds each tag into a fresh Builder and calls build, while
 * encode writes the known fields in tag order and then any bytes it did not recognise. Tags the
 * adapter does not know are kept as unknown fields, so a decode and re-encode round trip keeps
 * them. equals, hashCode and toString all take in every field plus the unknown fields.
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

/**
 * crash 上报
 *
 * 服务端 crash 上报
 */
public final class BackendCrashReport extends com.squareup.wire.Message<BackendCrashReport, BackendCrashReport.Builder> {
  /**
   * Single adapter instance passed to the Message superclass by every constructor call; the string
   * "thanos.BackendCrashReport#ADAPTER" style references in the annotations of other messages
   * resolve to fields like this one.
   */
  public static final ProtoAdapter<BackendCrashReport> ADAPTER = new ProtoAdapter_BackendCrashReport();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CRASH_APP_CODE_TYPE = "";

  public static final String DEFAULT_CRASH_OS_VERSION = "";

  public static final String DEFAULT_CRASH_EXCEPTION_TYPE = "";

  public static final String DEFAULT_CRASH_EXCEPTION_CODES = "";

  public static final String DEFAULT_CRASH_LOADED_IMAGES = "";

  public static final String DEFAULT_HARDWARE_ARCHITECTURE = "";

  /**
   * 符号化成功的线程堆栈
   */
  public static final String DEFAULT_SYMBOLICATED_RAW_REPORT = "";

  /**
   * 展示名称
   */
  public static final String DEFAULT_SHOW_TITLE = "";

  public static final String DEFAULT_SHOW_SUB_TITLE = "";

  public static final String DEFAULT_SHOW_DESCRIPT = "";

  /**
   * 分类 id
   */
  public static final String DEFAULT_CLASSIFY_ID = "";

  /**
   * context 通用类
   */
  @WireField(
      tag = 1,
      adapter = "thanos.CommonContext#ADAPTER"
  )
  public final CommonContext context;

  /**
   * crash 的类型
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String crash_app_code_type;

  /**
   * 系统版本号
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String crash_os_version;

  /**
   * 异常类型
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String crash_exception_type;

  /**
   * 异常编码
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String crash_exception_codes;

  /**
   * 加载的镜像列表信息
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String crash_loaded_images;

  /**
   * cpu 型号
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String hardware_architecture;

  /**
   * 线程堆栈
   */
  @WireField(
      tag = 12,
      adapter = "thanos.ThreadInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ThreadInfo> thread_info;

  /**
   * 符号化成功的线程堆栈
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String symbolicated_raw_report;

  /**
   * 展示名称
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String show_title;

  /**
   * Display subtitle, carried as a string under tag 15; the tag numbers on these annotations must
   * match the numbers used in the adapter's encode, encodedSize and decode.
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String show_sub_title;

  /**
   * Display description, carried as a string under tag 16; a null value is left out of toString
   * like the other optional strings.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String show_descript;

  /**
   * 分类 id
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String classify_id;

  /**
   * Convenience constructor for callers with no unknown fields to carry; it delegates with
   * ByteString.EMPTY so the message holds no extra bytes.
   */
  public BackendCrashReport(CommonContext context, String crash_app_code_type, String crash_os_version,
      String crash_exception_type, String crash_exception_codes, String crash_loaded_images,
      String hardware_architecture, List<ThreadInfo> thread_info, String symbolicated_raw_report,
      String show_title, String show_sub_title, String show_descript, String classify_id) {
    this(context, crash_app_code_type, crash_os_version, crash_exception_type, crash_exception_codes, crash_loaded_images, hardware_architecture, thread_info, symbolicated_raw_report, show_title, show_sub_title, show_descript, classify_id, ByteString.EMPTY);
  }

  public BackendCrashReport(CommonContext context, String crash_app_code_type, String crash_os_version,
      String crash_exception_type, String crash_exception_codes, String crash_loaded_images,
      String hardware_architecture, List<ThreadInfo> thread_info, String symbolicated_raw_report,
      String show_title, String show_sub_title, String show_descript, String classify_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.context = context;
    this.crash_app_code_type = crash_app_code_type;
    this.crash_os_version = crash_os_version;
    this.crash_exception_type = crash_exception_type;
    this.crash_exception_codes = crash_exception_codes;
    this.crash_loaded_images = crash_loaded_images;
    this.hardware_architecture = hardware_architecture;
    // The list is replaced by an immutable copy, so later changes to the caller's or builder's
    // list cannot alter this message, and the message cannot be changed through this field.
    this.thread_info = Internal.immutableCopyOf("thread_info", thread_info);
    this.symbolicated_raw_report = symbolicated_raw_report;
    this.show_title = show_title;
    this.show_sub_title = show_sub_title;
    this.show_descript = show_descript;
    this.classify_id = classify_id;
  }

  /**
   * Copies every field back into a mutable Builder so a caller can change some fields and rebuild;
   * unknown fields are copied too, so they survive the round trip.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.context = context;
    builder.crash_app_code_type = crash_app_code_type;
    builder.crash_os_version = crash_os_version;
    builder.crash_exception_type = crash_exception_type;
    builder.crash_exception_codes = crash_exception_codes;
    builder.crash_loaded_images = crash_loaded_images;
    builder.hardware_architecture = hardware_architecture;
    // A mutable copy is needed here because the message's own list is immutable and the builder,
    // including decode and redact, adds to or rewrites its list in place.
    builder.thread_info = Internal.copyOf("thread_info", thread_info);
    builder.symbolicated_raw_report = symbolicated_raw_report;
    builder.show_title = show_title;
    builder.show_sub_title = show_sub_title;
    builder.show_descript = show_descript;
    builder.classify_id = classify_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two reports are equal only when their unknown-field bytes and every declared field match;
   * nullable fields go through Internal.equals, while thread_info is compared directly, relying on
   * the constructor having set it from a copy.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BackendCrashReport)) return false;
    BackendCrashReport o = (BackendCrashReport) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(context, o.context)
        && Internal.equals(crash_app_code_type, o.crash_app_code_type)
        && Internal.equals(crash_os_version, o.crash_os_version)
        && Internal.equals(crash_exception_type, o.crash_exception_type)
        && Internal.equals(crash_exception_codes, o.crash_exception_codes)
        && Internal.equals(crash_loaded_images, o.crash_loaded_images)
        && Internal.equals(hardware_architecture, o.hardware_architecture)
        && thread_info.equals(o.thread_info)
        && Internal.equals(symbolicated_raw_report, o.symbolicated_raw_report)
        && Internal.equals(show_title, o.show_title)
        && Internal.equals(show_sub_title, o.show_sub_title)
        && Internal.equals(show_descript, o.show_descript)
        && Internal.equals(classify_id, o.classify_id);
  }

  /**
   * The value is cached in the inherited hashCode field, with zero meaning not yet computed, which
   * is sound because the message is immutable; a report whose hash really is zero is recomputed on
   * each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, null counting as 0, so field
      // order matters; for example a report with only empty unknown fields and every string null
      // still mixes in thread_info's hash at its position in the chain.
      result = result * 37 + (context != null ? context.hashCode() : 0);
      result = result * 37 + (crash_app_code_type != null ? crash_app_code_type.hashCode() : 0);
      result = result * 37 + (crash_os_version != null ? crash_os_version.hashCode() : 0);
      result = result * 37 + (crash_exception_type != null ? crash_exception_type.hashCode() : 0);
      result = result * 37 + (crash_exception_codes != null ? crash_exception_codes.hashCode() : 0);
      result = result * 37 + (crash_loaded_images != null ? crash_loaded_images.hashCode() : 0);
      result = result * 37 + (hardware_architecture != null ? hardware_architecture.hashCode() : 0);
      result = result * 37 + thread_info.hashCode();
      result = result * 37 + (symbolicated_raw_report != null ? symbolicated_raw_report.hashCode() : 0);
      result = result * 37 + (show_title != null ? show_title.hashCode() : 0);
      result = result * 37 + (show_sub_title != null ? show_sub_title.hashCode() : 0);
      result = result * 37 + (show_descript != null ? show_descript.hashCode() : 0);
      result = result * 37 + (classify_id != null ? classify_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and empty thread lists or null values
    // are skipped, so only set fields show up.
    StringBuilder builder = new StringBuilder();
    if (context != null) builder.append(", context=").append(context);
    if (crash_app_code_type != null) builder.append(", crash_app_code_type=").append(crash_app_code_type);
    if (crash_os_version != null) builder.append(", crash_os_version=").append(crash_os_version);
    if (crash_exception_type != null) builder.append(", crash_exception_type=").append(crash_exception_type);
    if (crash_exception_codes != null) builder.append(", crash_exception_codes=").append(crash_exception_codes);
    if (crash_loaded_images != null) builder.append(", crash_loaded_images=").append(crash_loaded_images);
    if (hardware_architecture != null) builder.append(", hardware_architecture=").append(hardware_architecture);
    if (!thread_info.isEmpty()) builder.append(", thread_info=").append(thread_info);
    if (symbolicated_raw_report != null) builder.append(", symbolicated_raw_report=").append(symbolicated_raw_report);
    if (show_title != null) builder.append(", show_title=").append(show_title);
    if (show_sub_title != null) builder.append(", show_sub_title=").append(show_sub_title);
    if (show_descript != null) builder.append(", show_descript=").append(show_descript);
    if (classify_id != null) builder.append(", classify_id=").append(classify_id);
    // The first two characters, the leading ", ", are swapped for the class name; with only
    // show_title set to "A" the text ", show_title=A" becomes "BackendCrashReport{show_title=A}",
    // and with nothing set the empty buffer becomes "BackendCrashReport{}".
    return builder.replace(0, 2, "BackendCrashReport{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields mirror the message; setters return the same builder for
   * chaining, and build copies the values into a new immutable report.
   */
  public static final class Builder extends Message.Builder<BackendCrashReport, Builder> {
    public CommonContext context;

    public String crash_app_code_type;

    public String crash_os_version;

    public String crash_exception_type;

    public String crash_exception_codes;

    public String crash_loaded_images;

    public String hardware_architecture;

    public List<ThreadInfo> thread_info;

    public String symbolicated_raw_report;

    public String show_title;

    public String show_sub_title;

    public String show_descript;

    public String classify_id;

    /**
     * The list starts as an empty mutable list so that decode can append each repeated tag-12
     * entry straight onto it without a setter call.
     */
    public Builder() {
      thread_info = Internal.newMutableList();
    }

    /**
     * context 通用类
     */
    public Builder context(CommonContext context) {
      this.context = context;
      return this;
    }

    /**
     * crash 的类型
     */
    public Builder crash_app_code_type(String crash_app_code_type) {
      this.crash_app_code_type = crash_app_code_type;
      return this;
    }

    /**
     * 系统版本号
     */
    public Builder crash_os_version(String crash_os_version) {
      this.crash_os_version = crash_os_version;
      return this;
    }

    /**
     * 异常类型
     */
    public Builder crash_exception_type(String crash_exception_type) {
      this.crash_exception_type = crash_exception_type;
      return this;
    }

    /**
     * 异常编码
     */
    public Builder crash_exception_codes(String crash_exception_codes) {
      this.crash_exception_codes = crash_exception_codes;
      return this;
    }

    /**
     * 加载的镜像列表信息
     */
    public Builder crash_loaded_images(String crash_loaded_images) {
      this.crash_loaded_images = crash_loaded_images;
      return this;
    }

    /**
     * cpu 型号
     */
    public Builder hardware_architecture(String hardware_architecture) {
      this.hardware_architecture = hardware_architecture;
      return this;
    }

    /**
     * 线程堆栈
     */
    public Builder thread_info(List<ThreadInfo> thread_info) {
      // The caller's list is stored as given, not copied, after its elements are checked; the copy
      // only happens when build passes it to the constructor, so changes made to that list before
      // build are picked up.
      Internal.checkElementsNotNull(thread_info);
      this.thread_info = thread_info;
      return this;
    }

    /**
     * 符号化成功的线程堆栈
     */
    public Builder symbolicated_raw_report(String symbolicated_raw_report) {
      this.symbolicated_raw_report = symbolicated_raw_report;
      return this;
    }

    /**
     * 展示名称
     */
    public Builder show_title(String show_title) {
      this.show_title = show_title;
      return this;
    }

    public Builder show_sub_title(String show_sub_title) {
      this.show_sub_title = show_sub_title;
      return this;
    }

    public Builder show_descript(String show_descript) {
      this.show_descript = show_descript;
      return this;
    }

    /**
     * 分类 id
     */
    public Builder classify_id(String classify_id) {
      this.classify_id = classify_id;
      return this;
    }

    /**
     * Unknown fields gathered by addUnknownField during decode, or copied in by newBuilder, are
     * packed into bytes here and handed to the message.
     */
    @Override
    public BackendCrashReport build() {
      return new BackendCrashReport(context, crash_app_code_type, crash_os_version, crash_exception_type, crash_exception_codes, crash_loaded_images, hardware_architecture, thread_info, symbolicated_raw_report, show_title, show_sub_title, show_descript, classify_id, super.buildUnknownFields());
    }
  }

  /**
   * Converts reports to and from the length-delimited protobuf form; encode and encodedSize must
   * list the same tags and adapters, or the size reported to the writer will not match the bytes
   * written.
   */
  private static final class ProtoAdapter_BackendCrashReport extends ProtoAdapter<BackendCrashReport> {
    public ProtoAdapter_BackendCrashReport() {
      super(FieldEncoding.LENGTH_DELIMITED, BackendCrashReport.class);
    }

    /**
     * The size is the sum of each field's tagged size plus the raw unknown-field bytes, which
     * encode appends unchanged at the end.
     */
    @Override
    public int encodedSize(BackendCrashReport value) {
      return CommonContext.ADAPTER.encodedSizeWithTag(1, value.context)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.crash_app_code_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.crash_os_version)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.crash_exception_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.crash_exception_codes)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.crash_loaded_images)
          + ProtoAdapter.STRING.encodedSizeWithTag(11, value.hardware_architecture)
          + ThreadInfo.ADAPTER.asRepeated().encodedSizeWithTag(12, value.thread_info)
          + ProtoAdapter.STRING.encodedSizeWithTag(13, value.symbolicated_raw_report)
          + ProtoAdapter.STRING.encodedSizeWithTag(14, value.show_title)
          + ProtoAdapter.STRING.encodedSizeWithTag(15, value.show_sub_title)
          + ProtoAdapter.STRING.encodedSizeWithTag(16, value.show_descript)
          + ProtoAdapter.STRING.encodedSizeWithTag(17, value.classify_id)
          + value.unknownFields().size();
    }

    /**
     * Fields go out in ascending tag order, 1, 4 and 7 through 17, and the unknown-field bytes
     * follow them, so tags from other schema versions are written back after the known ones.
     */
    @Override
    public void encode(ProtoWriter writer, BackendCrashReport value) throws IOException {
      CommonContext.ADAPTER.encodeWithTag(writer, 1, value.context);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.crash_app_code_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.crash_os_version);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.crash_exception_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.crash_exception_codes);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.crash_loaded_images);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.hardware_architecture);
      ThreadInfo.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.thread_info);
      ProtoAdapter.STRING.encodeWithTag(writer, 13, value.symbolicated_raw_report);
      ProtoAdapter.STRING.encodeWithTag(writer, 14, value.show_title);
      ProtoAdapter.STRING.encodeWithTag(writer, 15, value.show_sub_title);
      ProtoAdapter.STRING.encodeWithTag(writer, 16, value.show_descript);
      ProtoAdapter.STRING.encodeWithTag(writer, 17, value.classify_id);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1, dispatching each to the matching builder setter;
     * between beginMessage and endMessage the token marks this message's bounds within the reader.
     */
    @Override
    public BackendCrashReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For a tag that appears more than once, the setter call overwrites the earlier value,
          // so the last occurrence of a single-valued field wins.
          case 1: builder.context(CommonContext.ADAPTER.decode(reader)); break;
          case 4: builder.crash_app_code_type(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.crash_os_version(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.crash_exception_type(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.crash_exception_codes(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.crash_loaded_images(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.hardware_architecture(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-12 occurrence adds one more thread entry, so entries keep the order in which
          // they appear in the input.
          case 12: builder.thread_info.add(ThreadInfo.ADAPTER.decode(reader)); break;
          case 13: builder.symbolicated_raw_report(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.show_title(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.show_sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.show_descript(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.classify_id(ProtoAdapter.STRING.decode(reader)); break;
          // Tags this message does not declare, such as 2, 3, 5 or 6, are decoded with the raw
          // adapter for their wire encoding and stored, so re-encoding writes them back.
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

    /**
     * Builds a copy with the nested context and every thread entry passed through their own
     * adapters' redact, and with unknown fields dropped; the string fields are kept as they are.
     */
    @Override
    public BackendCrashReport redact(BackendCrashReport value) {
      Builder builder = value.newBuilder();
      if (builder.context != null) builder.context = CommonContext.ADAPTER.redact(builder.context);
      // The entries are rewritten inside the builder's list, which newBuilder made as a separate
      // mutable copy, so the original report's list is untouched.
      Internal.redactElements(builder.thread_info, ThreadInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
