/*
 * Converts ChatUserInfoAttribute to and from a JSON object keyed userId, state, micState and
 * curDurationInSecs. fromJson fills locals and clears a bit in mask0 for each int key it reads. If
 * all three int keys were read, it calls the constructor directly; otherwise it finds, caches and
 * calls a constructor that takes the mask, so the class's own defaults fill absent fields. toJson
 * always writes all four keys in a fixed order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatUserInfoAttributeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatUserInfoAttribute>() {
    /**
     * Each name's index is the case number selectName returns in fromJson, so reordering these
     * names changes which field a branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "state", "micState",
            "curDurationInSecs")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")

    @Volatile
    private var constructorCache: Constructor<ChatUserInfoAttribute>? = null

    override fun fromJson(reader: JsonReader): ChatUserInfoAttribute {
        var userId: String? = null
        var state: Int = 0
        var micState: Int = 0
        var curDurationInSecs: Int = 0
        // All bits start set. Reading state clears bit 1, micState bit 2 and curDurationInSecs bit
        // 3, and a bit left set means that field takes its default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                }
                1 -> {
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    micState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("micState",
                            "micState", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    curDurationInSecs = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("curDurationInSecs", "curDurationInSecs",
                                    reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1 to 3 cleared. For example, input with only userId and state
        // leaves mask0 at 0xfffffffd, so the reflective path runs and micState and
        // curDurationInSecs get defaults instead of the placeholder zeros.
        if (mask0 == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChatUserInfoAttribute(
                    userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                    state = state,
                    micState = micState,
                    curDurationInSecs = curDurationInSecs
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = this.constructorCache ?: ChatUserInfoAttribute::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
        // userId has no mask bit and is required on both paths; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                state,
                micState,
                curDurationInSecs,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: ChatUserInfoAttribute?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.name("micState")
        intAdapter.toJson(writer, value.micState)
        writer.name("curDurationInSecs")
        intAdapter.toJson(writer, value.curDurationInSecs)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ChatUserInfoAttribute" + ")"
    }
}
