/*
 * Defines an immutable protobuf message, built on the Wire runtime, that carries one report's
 * context: report kind, app state, integrity state, timing, memory and storage sizes, ROM name,
 * language code, a raw log blob and a low-memory warning count. Instances are made through Builder
 * or the constructors, and copied back into a Builder by newBuilder. The nested
 * ProtoAdapter_CommonContext writes and reads the wire form by tag number. Each of the three
 * nested enums has its own EnumAdapter that turns wire integers into constants. Bytes for tags
 * this code does not know are kept as unknown fields, so a decode followed by an encode keeps
 * them.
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
 * Every field is a nullable boxed value where null means "not present". Null fields add nothing to
 * the encoded size, are skipped by encode and are left out of toString.
 */
public final class CommonContext extends Message<CommonContext, CommonContext.Builder> {
    /**
     * Shared codec for this message; the constructor hands it to Message, and callers use it to
     * encode or decode whole messages.
     */
    public static final ProtoAdapter<CommonContext> ADAPTER = new ProtoAdapter_CommonContext();

    private static final long serialVersionUID = 0;

    /**
     * Constant for the enum member whose wire number is 0; the constructor and Builder never read
     * it, so a field left unset stays null.
     */
    public static final ReportType DEFAULT_REPORT_TYPE = ReportType.UNKNOWN;

    public static final ApplicationState DEFAULT_APPLICATION_STATE = ApplicationState.FOREGROUND;

    public static final SystemIntegrityState DEFAULT_SYSTEM_INTEGRITY = SystemIntegrityState.NORMAL;

    /**
     * Zero for the INT64 fields; like the other DEFAULT_ constants it is never filled in for a
     * null field.
     */
    public static final Long DEFAULT_PROCESS_START_TIME = 0L;

    public static final Long DEFAULT_EXCEPTION_TIME_USEC = 0L;

    public static final Long DEFAULT_FREE_MEMORY_SIZE = 0L;

    public static final Long DEFAULT_USED_MEMORY_SIZE = 0L;

    public static final Long DEFAULT_FREE_STORAGE_SIZE = 0L;

    public static final Long DEFAULT_USED_STORAGE_SIZE = 0L;

    public static final Long DEFAULT_FREE_EXT_STORAGE_SIZE = 0L;

    public static final Long DEFAULT_USED_EXT_STORAGE_SIZE = 0L;

    public static final String DEFAULT_ANDROID_ROM_NAME = "";

    public static final String DEFAULT_LANGUAGE_CODE = "";

    public static final ByteString DEFAULT_ANDROID_SYSTEM_LOG = ByteString.EMPTY;

    public static final Long DEFAULT_COUNT_OF_LOW_MEMORY_WARNINGS = 0L;

    /**
     * Type of the report.
     */
    @WireField(
        tag = 1,
        adapter = "thanos.CommonContext$ReportType#ADAPTER"
    )
    public final ReportType report_type;

    /**
     * Application state.
     */
    @WireField(
        tag = 2,
        adapter = "thanos.CommonContext$ApplicationState#ADAPTER"
    )
    public final ApplicationState application_state;

    /**
     * System integrity state.
     */
    @WireField(
        tag = 3,
        adapter = "thanos.CommonContext$SystemIntegrityState#ADAPTER"
    )
    public final SystemIntegrityState system_integrity;

    /**
     * Start time of the process.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long process_start_time;

    /**
     * Exception time with microseconds precision.
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long exception_time_usec;

    /**
     * Size of free RAM memory.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long free_memory_size;

    /**
     * Size of occupied RAM memory.
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long used_memory_size;

    /**
     * Size of free internal storage.
     */
    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long free_storage_size;

    /**
     * Size of occupied internal storage.
     */
    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long used_storage_size;

    /**
     * Size of free external storage.
     */
    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long free_ext_storage_size;

    /**
     * Size of occupied external storage.
     */
    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long used_ext_storage_size;

    /**
     * Rom name.
     */
    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String android_rom_name;

    /**
     * Language code.
     */
    @WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String language_code;

    /**
     * System log.
     */
    @WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString android_system_log;

    /**
     * Count of the low memory warnings.
     */
    @WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long count_of_low_memory_warnings;

    /**
     * Convenience form for callers with no unknown fields; it delegates with ByteString.EMPTY, so
     * unknownFields() is never null.
     */
    public CommonContext(ReportType report_type, ApplicationState application_state, SystemIntegrityState system_integrity, Long process_start_time, Long exception_time_usec, Long free_memory_size, Long used_memory_size, Long free_storage_size, Long used_storage_size, Long free_ext_storage_size, Long used_ext_storage_size, String android_rom_name, String language_code, ByteString android_system_log, Long count_of_low_memory_warnings) {
        this(report_type, application_state, system_integrity, process_start_time, exception_time_usec, free_memory_size, used_memory_size, free_storage_size, used_storage_size, free_ext_storage_size, used_ext_storage_size, android_rom_name, language_code, android_system_log, count_of_low_memory_warnings, ByteString.EMPTY);
    }

    /**
     * Stores each argument exactly as given, with no null checks or range checks, so negative
     * sizes or null values pass through unchanged. super keeps the adapter and the raw
     * unknown-field bytes, which encode later writes after the known fields.
     */
    public CommonContext(ReportType report_type, ApplicationState application_state, SystemIntegrityState system_integrity, Long process_start_time, Long exception_time_usec, Long free_memory_size, Long used_memory_size, Long free_storage_size, Long used_storage_size, Long free_ext_storage_size, Long used_ext_storage_size, String android_rom_name, String language_code, ByteString android_system_log, Long count_of_low_memory_warnings, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.report_type = report_type;
        this.application_state = application_state;
        this.system_integrity = system_integrity;
        this.process_start_time = process_start_time;
        this.exception_time_usec = exception_time_usec;
        this.free_memory_size = free_memory_size;
        this.used_memory_size = used_memory_size;
        this.free_storage_size = free_storage_size;
        this.used_storage_size = used_storage_size;
        this.free_ext_storage_size = free_ext_storage_size;
        this.used_ext_storage_size = used_ext_storage_size;
        this.android_rom_name = android_rom_name;
        this.language_code = language_code;
        this.android_system_log = android_system_log;
        this.count_of_low_memory_warnings = count_of_low_memory_warnings;
    }

    /**
     * Copies every field and the unknown-field bytes, so newBuilder().build() equals the original
     * and re-encodes to the same bytes.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.report_type = report_type;
        builder.application_state = application_state;
        builder.system_integrity = system_integrity;
        builder.process_start_time = process_start_time;
        builder.exception_time_usec = exception_time_usec;
        builder.free_memory_size = free_memory_size;
        builder.used_memory_size = used_memory_size;
        builder.free_storage_size = free_storage_size;
        builder.used_storage_size = used_storage_size;
        builder.free_ext_storage_size = free_ext_storage_size;
        builder.used_ext_storage_size = used_ext_storage_size;
        builder.android_rom_name = android_rom_name;
        builder.language_code = language_code;
        builder.android_system_log = android_system_log;
        builder.count_of_low_memory_warnings = count_of_low_memory_warnings;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields are compared first, so two messages with the same known values but different
     * unknown bytes are not equal. Internal.equals treats two nulls as equal and a null and a
     * non-null as unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommonContext)) return false;
        CommonContext o = (CommonContext) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(report_type, o.report_type)
                && Internal.equals(application_state, o.application_state)
                && Internal.equals(system_integrity, o.system_integrity)
                && Internal.equals(process_start_time, o.process_start_time)
                && Internal.equals(exception_time_usec, o.exception_time_usec)
                && Internal.equals(free_memory_size, o.free_memory_size)
                && Internal.equals(used_memory_size, o.used_memory_size)
                && Internal.equals(free_storage_size, o.free_storage_size)
                && Internal.equals(used_storage_size, o.used_storage_size)
                && Internal.equals(free_ext_storage_size, o.free_ext_storage_size)
                && Internal.equals(used_ext_storage_size, o.used_ext_storage_size)
                && Internal.equals(android_rom_name, o.android_rom_name)
                && Internal.equals(language_code, o.language_code)
                && Internal.equals(android_system_log, o.android_system_log)
                && Internal.equals(count_of_low_memory_warnings, o.count_of_low_memory_warnings);
    }

    /**
     * The result is cached in the inherited hashCode field, which starts at 0 and works because
     * the fields are final. If the real hash comes out as 0 it is recomputed on every call, and
     * the answer is still correct.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each step does result = result * 37 + fieldHash, and a null field adds 0. With a
            // start value h and only report_type set to hash r, the sum after step one is h*37 +
            // r. The other fields then each multiply by 37 again. int overflow wraps silently.
            result = unknownFields().hashCode();
            result = result * 37 + (report_type != null ? report_type.hashCode() : 0);
            result = result * 37 + (application_state != null ? application_state.hashCode() : 0);
            result = result * 37 + (system_integrity != null ? system_integrity.hashCode() : 0);
            result = result * 37 + (process_start_time != null ? process_start_time.hashCode() : 0);
            result = result * 37 + (exception_time_usec != null ? exception_time_usec.hashCode() : 0);
            result = result * 37 + (free_memory_size != null ? free_memory_size.hashCode() : 0);
            result = result * 37 + (used_memory_size != null ? used_memory_size.hashCode() : 0);
            result = result * 37 + (free_storage_size != null ? free_storage_size.hashCode() : 0);
            result = result * 37 + (used_storage_size != null ? used_storage_size.hashCode() : 0);
            result = result * 37 + (free_ext_storage_size != null ? free_ext_storage_size.hashCode() : 0);
            result = result * 37 + (used_ext_storage_size != null ? used_ext_storage_size.hashCode() : 0);
            result = result * 37 + (android_rom_name != null ? android_rom_name.hashCode() : 0);
            result = result * 37 + (language_code != null ? language_code.hashCode() : 0);
            result = result * 37 + (android_system_log != null ? android_system_log.hashCode() : 0);
            result = result * 37 + (count_of_low_memory_warnings != null ? count_of_low_memory_warnings.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each non-null field adds ", name=value", so the text always starts with a two-character
     * separator unless nothing is set. Unknown fields are never printed.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (report_type != null) builder.append(", report_type=").append(report_type);
        if (application_state != null) builder.append(", application_state=").append(application_state);
        if (system_integrity != null) builder.append(", system_integrity=").append(system_integrity);
        if (process_start_time != null) builder.append(", process_start_time=").append(process_start_time);
        if (exception_time_usec != null) builder.append(", exception_time_usec=").append(exception_time_usec);
        if (free_memory_size != null) builder.append(", free_memory_size=").append(free_memory_size);
        if (used_memory_size != null) builder.append(", used_memory_size=").append(used_memory_size);
        if (free_storage_size != null) builder.append(", free_storage_size=").append(free_storage_size);
        if (used_storage_size != null) builder.append(", used_storage_size=").append(used_storage_size);
        if (free_ext_storage_size != null) builder.append(", free_ext_storage_size=").append(free_ext_storage_size);
        if (used_ext_storage_size != null) builder.append(", used_ext_storage_size=").append(used_ext_storage_size);
        if (android_rom_name != null) builder.append(", android_rom_name=").append(android_rom_name);
        if (language_code != null) builder.append(", language_code=").append(language_code);
        if (android_system_log != null) builder.append(", android_system_log=").append(android_system_log);
        if (count_of_low_memory_warnings != null) builder.append(", count_of_low_memory_warnings=").append(count_of_low_memory_warnings);
        // replace swaps the leading ", " for "CommonContext{". For report_type = ANR alone, ",
        // report_type=ANR" becomes "CommonContext{report_type=ANR}". When every field is null the
        // buffer is empty, replace clamps its end to 0 and simply inserts the prefix, giving
        // "CommonContext{}".
        return builder.replace(0, 2, "CommonContext{").append('}').toString();
    }

    /**
     * Mutable, reusable staging area: its public fields can be set directly or through the chained
     * setters, and build() copies them into a new immutable message. Fields start as null.
     */
    public static final class Builder extends Message.Builder<CommonContext, Builder> {
        public ReportType report_type;

        public ApplicationState application_state;

        public SystemIntegrityState system_integrity;

        public Long process_start_time;

        public Long exception_time_usec;

        public Long free_memory_size;

        public Long used_memory_size;

        public Long free_storage_size;

        public Long used_storage_size;

        public Long free_ext_storage_size;

        public Long used_ext_storage_size;

        public String android_rom_name;

        public String language_code;

        public ByteString android_system_log;

        public Long count_of_low_memory_warnings;

        /**
         * All fields start as null and there are no unknown fields, so build() right away gives a
         * message that encodes to zero bytes.
         */
        public Builder() {
        }

        /**
         * Type of the report.
         */
        public Builder report_type(ReportType report_type) {
            this.report_type = report_type;
            return this;
        }

        /**
         * Application state.
         */
        public Builder application_state(ApplicationState application_state) {
            this.application_state = application_state;
            return this;
        }

        /**
         * System integrity state.
         */
        public Builder system_integrity(SystemIntegrityState system_integrity) {
            this.system_integrity = system_integrity;
            return this;
        }

        /**
         * Start time of the process.
         */
        public Builder process_start_time(Long process_start_time) {
            this.process_start_time = process_start_time;
            return this;
        }

        /**
         * Exception time with microseconds precision.
         */
        public Builder exception_time_usec(Long exception_time_usec) {
            this.exception_time_usec = exception_time_usec;
            return this;
        }

        /**
         * Size of free RAM memory.
         */
        public Builder free_memory_size(Long free_memory_size) {
            this.free_memory_size = free_memory_size;
            return this;
        }

        /**
         * Size of occupied RAM memory.
         */
        public Builder used_memory_size(Long used_memory_size) {
            this.used_memory_size = used_memory_size;
            return this;
        }

        /**
         * Size of free internal storage.
         */
        public Builder free_storage_size(Long free_storage_size) {
            this.free_storage_size = free_storage_size;
            return this;
        }

        /**
         * Size of occupied internal storage.
         */
        public Builder used_storage_size(Long used_storage_size) {
            this.used_storage_size = used_storage_size;
            return this;
        }

        /**
         * Size of free external storage.
         */
        public Builder free_ext_storage_size(Long free_ext_storage_size) {
            this.free_ext_storage_size = free_ext_storage_size;
            return this;
        }

        /**
         * Size of occupied external storage.
         */
        public Builder used_ext_storage_size(Long used_ext_storage_size) {
            this.used_ext_storage_size = used_ext_storage_size;
            return this;
        }

        /**
         * Rom name.
         */
        public Builder android_rom_name(String android_rom_name) {
            this.android_rom_name = android_rom_name;
            return this;
        }

        /**
         * Language code.
         */
        public Builder language_code(String language_code) {
            this.language_code = language_code;
            return this;
        }

        /**
         * System log.
         */
        public Builder android_system_log(ByteString android_system_log) {
            this.android_system_log = android_system_log;
            return this;
        }

        /**
         * Count of the low memory warnings.
         */
        public Builder count_of_low_memory_warnings(Long count_of_low_memory_warnings) {
            this.count_of_low_memory_warnings = count_of_low_memory_warnings;
            return this;
        }

        /**
         * Each call makes a new message from the current field values. buildUnknownFields()
         * gathers whatever addUnknownField or addUnknownFields put in, which is how decode keeps
         * unrecognised data.
         */
        @Override
        public CommonContext build() {
            return new CommonContext(report_type, application_state, system_integrity, process_start_time, exception_time_usec, free_memory_size, used_memory_size, free_storage_size, used_storage_size, free_ext_storage_size, used_ext_storage_size, android_rom_name, language_code, android_system_log, count_of_low_memory_warnings, super.buildUnknownFields());
        }
    }

    /**
     * The wire integer for each constant is the number in parentheses, not ordinal(). getValue is
     * what the adapter writes, and fromValue is what it reads back.
     */
    public enum ReportType implements WireEnum {
        UNKNOWN(0),

        JAVA_CRASH(1),

        NATIVE_CRASH(2),

        ANR(3);

        public static final ProtoAdapter<ReportType> ADAPTER = new ProtoAdapter_ReportType();

        private final int value;

        ReportType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Returns null for any number outside 0 to 3. The enum adapter reports that null as
         * EnumConstantNotFoundException, which decode in ProtoAdapter_CommonContext catches.
         */
        public static ReportType fromValue(int value) {
            switch (value) {
                case 0: return UNKNOWN;
                case 1: return JAVA_CRASH;
                case 2: return NATIVE_CRASH;
                case 3: return ANR;
                default: return null;
            }
        }

        /**
         * Only maps integers to constants through ReportType.fromValue; EnumAdapter does the
         * varint reading and writing using getValue.
         */
        private static final class ProtoAdapter_ReportType extends EnumAdapter<ReportType> {
            ProtoAdapter_ReportType() {
                super(ReportType.class);
            }

            @Override
            protected ReportType fromValue(int value) {
                return ReportType.fromValue(value);
            }
        }
    }

    /**
     * The wire numbers are 0 for FOREGROUND and 1 for BACKGROUND; any other number read from the
     * wire comes back as an unknown field, not a constant.
     */
    public enum ApplicationState implements WireEnum {
        /**
         * Application was active.
         */
        FOREGROUND(0),

        /**
         * Application was in background.
         */
        BACKGROUND(1);

        public static final ProtoAdapter<ApplicationState> ADAPTER = new ProtoAdapter_ApplicationState();

        private final int value;

        ApplicationState(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Returns null for any number other than 0 or 1, so an unknown state is stored as an
         * unknown field by decode, not as a constant.
         */
        public static ApplicationState fromValue(int value) {
            switch (value) {
                case 0: return FOREGROUND;
                case 1: return BACKGROUND;
                default: return null;
            }
        }

        /**
         * Connects the decode path to ApplicationState.fromValue; encoding uses getValue.
         */
        private static final class ProtoAdapter_ApplicationState extends EnumAdapter<ApplicationState> {
            ProtoAdapter_ApplicationState() {
                super(ApplicationState.class);
            }

            @Override
            protected ApplicationState fromValue(int value) {
                return ApplicationState.fromValue(value);
            }
        }
    }

    /**
     * Three wire numbers, 0 to 2; the annotated field on CommonContext names this type's ADAPTER.
     */
    public enum SystemIntegrityState implements WireEnum {
        NORMAL(0),

        JAILBROKEN(1),

        ROOTED(2);

        public static final ProtoAdapter<SystemIntegrityState> ADAPTER = new ProtoAdapter_SystemIntegrityState();

        private final int value;

        SystemIntegrityState(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Returns null for any number outside 0 to 2, which sets off the unknown-field path in
         * decode.
         */
        public static SystemIntegrityState fromValue(int value) {
            switch (value) {
                case 0: return NORMAL;
                case 1: return JAILBROKEN;
                case 2: return ROOTED;
                default: return null;
            }
        }

        /**
         * Supplies SystemIntegrityState.fromValue to EnumAdapter for decoding.
         */
        private static final class ProtoAdapter_SystemIntegrityState extends EnumAdapter<SystemIntegrityState> {
            ProtoAdapter_SystemIntegrityState() {
                super(SystemIntegrityState.class);
            }

            @Override
            protected SystemIntegrityState fromValue(int value) {
                return SystemIntegrityState.fromValue(value);
            }
        }
    }

    /**
     * The message is LENGTH_DELIMITED because, when nested or framed, it is written as a length
     * prefix followed by its bytes.
     */
    private static final class ProtoAdapter_CommonContext extends ProtoAdapter<CommonContext> {
        public ProtoAdapter_CommonContext() {
            super(FieldEncoding.LENGTH_DELIMITED, CommonContext.class);
        }

        /**
         * Must match encode exactly, since the writer uses it for length prefixes. Null fields add
         * 0. For example, report_type ANR costs 2 bytes (key 8, value 3). A 5-byte
         * android_system_log under tag 14 costs 7 bytes: 1 key, 1 length and 5 data. The
         * unknown-field bytes are added as-is.
         */
        @Override
        public int encodedSize(CommonContext value) {
            return ReportType.ADAPTER.encodedSizeWithTag(1, value.report_type)
                    + ApplicationState.ADAPTER.encodedSizeWithTag(2, value.application_state)
                    + SystemIntegrityState.ADAPTER.encodedSizeWithTag(3, value.system_integrity)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.process_start_time)
                    + ProtoAdapter.INT64.encodedSizeWithTag(5, value.exception_time_usec)
                    + ProtoAdapter.INT64.encodedSizeWithTag(6, value.free_memory_size)
                    + ProtoAdapter.INT64.encodedSizeWithTag(7, value.used_memory_size)
                    + ProtoAdapter.INT64.encodedSizeWithTag(8, value.free_storage_size)
                    + ProtoAdapter.INT64.encodedSizeWithTag(9, value.used_storage_size)
                    + ProtoAdapter.INT64.encodedSizeWithTag(10, value.free_ext_storage_size)
                    + ProtoAdapter.INT64.encodedSizeWithTag(11, value.used_ext_storage_size)
                    + ProtoAdapter.STRING.encodedSizeWithTag(12, value.android_rom_name)
                    + ProtoAdapter.STRING.encodedSizeWithTag(13, value.language_code)
                    + ProtoAdapter.BYTES.encodedSizeWithTag(14, value.android_system_log)
                    + ProtoAdapter.INT64.encodedSizeWithTag(15, value.count_of_low_memory_warnings)
                    + value.unknownFields().size();
        }

        /**
         * Fields go out in ascending tag order and null ones are skipped. The kept unknown-field
         * bytes are appended last exactly as they were read, so unknown tags come after all known
         * ones.
         */
        @Override
        public void encode(ProtoWriter writer, CommonContext value) throws IOException {
            ReportType.ADAPTER.encodeWithTag(writer, 1, value.report_type);
            ApplicationState.ADAPTER.encodeWithTag(writer, 2, value.application_state);
            SystemIntegrityState.ADAPTER.encodeWithTag(writer, 3, value.system_integrity);
            // INT64 is a plain varint, so a negative value such as -1 always takes 10 bytes and
            // non-negative sizes take 1 to 10.
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.process_start_time);
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.exception_time_usec);
            ProtoAdapter.INT64.encodeWithTag(writer, 6, value.free_memory_size);
            ProtoAdapter.INT64.encodeWithTag(writer, 7, value.used_memory_size);
            ProtoAdapter.INT64.encodeWithTag(writer, 8, value.free_storage_size);
            ProtoAdapter.INT64.encodeWithTag(writer, 9, value.used_storage_size);
            ProtoAdapter.INT64.encodeWithTag(writer, 10, value.free_ext_storage_size);
            ProtoAdapter.INT64.encodeWithTag(writer, 11, value.used_ext_storage_size);
            ProtoAdapter.STRING.encodeWithTag(writer, 12, value.android_rom_name);
            ProtoAdapter.STRING.encodeWithTag(writer, 13, value.language_code);
            ProtoAdapter.BYTES.encodeWithTag(writer, 14, value.android_system_log);
            ProtoAdapter.INT64.encodeWithTag(writer, 15, value.count_of_low_memory_warnings);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommonContext decode(ProtoReader reader) throws IOException {
            // A fresh Builder collects the values; a tag that shows up more than once overwrites
            // the earlier value, so the last one wins.
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage below. Together they mark
            // this message's bounds, so reading stops at its end even inside a larger stream.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up; an empty input gives a
            // message with all fields null.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.report_type(ReportType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        try {
                            builder.application_state(ApplicationState.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: {
                        try {
                            builder.system_integrity(SystemIntegrityState.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: builder.process_start_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.exception_time_usec(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.free_memory_size(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.used_memory_size(ProtoAdapter.INT64.decode(reader)); break;
                    case 8: builder.free_storage_size(ProtoAdapter.INT64.decode(reader)); break;
                    case 9: builder.used_storage_size(ProtoAdapter.INT64.decode(reader)); break;
                    case 10: builder.free_ext_storage_size(ProtoAdapter.INT64.decode(reader)); break;
                    case 11: builder.used_ext_storage_size(ProtoAdapter.INT64.decode(reader)); break;
                    case 12: builder.android_rom_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.language_code(ProtoAdapter.STRING.decode(reader)); break;
                    // Raw bytes are taken without any interpretation; an empty length-delimited
                    // value gives an empty ByteString, not null.
                    case 14: builder.android_system_log(ProtoAdapter.BYTES.decode(reader)); break;
                    case 15: builder.count_of_low_memory_warnings(ProtoAdapter.INT64.decode(reader)); break;
                    // For an unrecognised tag, the wire type is peeked first so the matching raw
                    // adapter (varint, fixed32, fixed64 or length-delimited) uses up exactly that
                    // field's bytes. The value is then stored for re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() joins the decoded fields with the collected unknown fields.
            return builder.build();
        }

        /**
         * Only the unknown fields are removed; every known field, the system log included, is
         * copied across unchanged, because none is marked for redaction.
         */
        @Override
        public CommonContext redact(CommonContext value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
