/*
 * Converts Premium to and from JSON, letting any of the three keys be absent so the data class
 * defaults apply. While reading, each key found clears one bit of a mask. When all three are
 * present the primary constructor is called; otherwise Kotlin's synthetic defaults constructor is
 * looked up by reflection, cached, and given the mask so it substitutes defaults for the missing
 * fields. Writing always emits all three keys.
 */
package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PremiumJsonAdapter(moshi: Moshi) : JsonAdapter<Premium>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "isActive", "expiredAtInSecs")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isActive")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "expiredAtInSecs")

    @Volatile
    private var constructorRef: Constructor<Premium>? = null

    override fun toString(): String =
            StringBuilder(29).run { append(
                    "GeneratedJsonAdapter(").append("Premium").append(')') }.toString()

    override fun fromJson(reader: JsonReader): Premium {
        var name: String? = null
        // These starting values are placeholders passed to the defaults constructor for absent
        // keys, which it ignores where the mask bit is set.
        var isActive: Boolean? = false
        var expiredAtInSecs: Long? = 0L
        // All bits start set, so every parameter counts as missing until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                name = stringAdapter.fromJson(reader)
                if (name == null) {
                    throw Util.unexpectedNull("name", "name", reader)
                }
                // Bit 1 marks name, bit 2 isActive, bit 4 expiredAtInSecs; a cleared bit means the
                // value from JSON is used.
                mask0 = mask0 and 1.inv()
            }
            1 -> {
                isActive = booleanAdapter.fromJson(reader)
                if (isActive == null) {
                    throw Util.unexpectedNull("isActive", "isActive", reader)
                }
                mask0 = mask0 and 2.inv()
            }
            2 -> {
                expiredAtInSecs = longAdapter.fromJson(reader)
                if (expiredAtInSecs == null) {
                    throw Util.unexpectedNull("expiredAtInSecs", "expiredAtInSecs",
                            reader)
                }
                mask0 = mask0 and 4.inv()
            }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be called directly
        return if (mask0 == -8) {
            // Clearing bits 1, 2 and 4 from -1 leaves -8, the only value meaning all keys were
            // read; the casts just drop nullability.
            @Suppress("UNCHECKED_CAST") Premium(
                    name as kotlin.String,
                    isActive as kotlin.Boolean,
                    expiredAtInSecs as kotlin.Long)
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor
            val localConstructor: Constructor<Premium> = this.constructorRef ?:
                    Premium::class.java.getDeclaredConstructor(String::class.java,
                            Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: {"name":"vip"} leaves mask0 at -2, so bits 2 and 4 stay set and isActive
            // and expiredAtInSecs take their defaults; the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(name, isActive, expiredAtInSecs, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Premium?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("expiredAtInSecs")
        longAdapter.toJson(writer, value_.expiredAtInSecs)
        writer.endObject()
    }
}
