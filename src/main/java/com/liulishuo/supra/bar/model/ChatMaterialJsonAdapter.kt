/*
 * Converts ChatMaterial to and from a JSON object with keys id, type and extra, where extra is a
 * nested object handled by the adapter Moshi supplies for ChatMaterial.Extra. All three fields are
 * required: fromJson accepts them in any order, skips unknown keys, and throws rather than build a
 * partial object. toJson always writes the three keys in that order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class ChatMaterialJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMaterial>() {
    /**
     * Index 0 is id, 1 is type and 2 is extra; selectName yields -1 for any other name.
     */
    private val options = JsonReader.Options.of("id", "type", "extra")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "id")
    private val extraAdapter = moshi.adapter<ChatMaterial.Extra>(ChatMaterial.Extra::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): ChatMaterial {
        var id: Int? = null
        var type: Int? = null
        var extra: ChatMaterial.Extra? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // A JSON null extra is rejected at once, while an absent extra fails in the
                // constructor call below.
                2 -> extra = extraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
            }
        }
        reader.endObject()
        
        // Missing keys are reported only after the whole object has been read; for example an
        // object with just id and type fails on extra.
        return ChatMaterial(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null, so nullable values need the adapter
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter?, value_: ChatMaterial?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer!!.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("extra")
        extraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ChatMaterial)"
}
