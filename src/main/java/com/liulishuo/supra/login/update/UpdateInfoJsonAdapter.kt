/*
 * Converts UpdateInfo to and from JSON with Moshi. fromJson matches each incoming name against a
 * fixed table of seven keys and hands the value to a per-type adapter. It records which keys
 * appeared in a bitmask. It then builds the object either by calling the constructor directly or
 * through a cached reflective defaults constructor, so that absent keys take UpdateInfo's default
 * values. toJson always writes all seven keys in the same order.
 */
package com.liulishuo.supra.login.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UpdateInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateInfo>() {
    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so the
     * order of these names and the when branches must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("versionCode", "version", "url",
        "changes", "forceUpdate", "createdAt", "md5")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "versionCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "version")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "forceUpdate")

    /**
     * Kept separate from stringAdapter because md5 is the only field that may be JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "md5")

    /**
     * Caches the reflective constructor lookup across calls. Volatile makes a value stored by one
     * thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateInfo>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("UpdateInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateInfo {
        // versionCode and forceUpdate start with their primitive defaults, while the string fields
        // start null. Whether a field was actually read is tracked by mask0, not by these values.
        var versionCode: Int? = 0
        var version: String? = null
        var url: String? = null
        var changes: String? = null
        var forceUpdate: Boolean? = false
        var createdAt: String? = null
        var md5: String? = null
        // Starts with all bits set, and each field that is read clears its own bit (bits 0–6). For
        // example, reading only versionCode and url gives -1 and ~1 and ~4, which is 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options returns -1, so both its name and its value are
                    // skipped without failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    versionCode = intAdapter.fromJson(reader)
                    if (versionCode == null) {
                        // A JSON null for any non-null field aborts parsing with the exception
                        // built by unexpectedNull, instead of falling back to a default.
                        throw com.squareup.moshi.internal.Util.unexpectedNull("versionCode", "versionCode",
                            reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("version", "version", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("url", "url", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    changes = stringAdapter.fromJson(reader)
                    if (changes == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("changes", "changes", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    forceUpdate = booleanAdapter.fromJson(reader)
                    if (forceUpdate == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("forceUpdate", "forceUpdate",
                            reader)
                    }
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("createdAt", "createdAt",
                            reader)
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    // A null md5 is accepted as it is and still clears bit 6, so an explicit null
                    // replaces the "" default.
                    md5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means bits 0–6 are all cleared, which happens only when all seven keys were
        // present.
        return if (mask0 == 0xffffff80.toInt()) {
            // All parameters were read, invoke the constructor directly.
            UpdateInfo(
                versionCode = versionCode as Int,
                version = version as String,
                url = url as String,
                changes = changes as String,
                forceUpdate = forceUpdate as Boolean,
                createdAt = createdAt as String,
                md5 = md5
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UpdateInfo> = this.constructorRef ?:
                UpdateInfo::class.java.getDeclaredConstructor(Int::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Boolean::class.java, String::class.java, String::class.java, Int::class.java,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // In the trailing mask argument, each set bit tells Kotlin's defaults constructor to
            // ignore the passed value and use the declared default. The trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                versionCode,
                version,
                url,
                changes,
                forceUpdate,
                createdAt,
                md5,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every field, including md5 when it is null. A null UpdateInfo itself is rejected
     * unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: UpdateInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("versionCode")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("changes")
        stringAdapter.toJson(writer, value.changes)
        writer.name("forceUpdate")
        booleanAdapter.toJson(writer, value.forceUpdate)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value.md5)
        writer.endObject()
    }
}
