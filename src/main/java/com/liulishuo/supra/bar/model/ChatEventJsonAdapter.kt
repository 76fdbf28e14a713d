/*
 * Converts ChatEvent between JSON and objects in the same way as the detail adapter. fromJson
 * fills nullable locals as keys appear in any order and skips unknown keys. It builds the object
 * only once all four fields are present and non-null, and throws otherwise. One int adapter serves
 * both id and type, and Extra goes to the adapter Moshi supplies for it. toJson emits id, name,
 * type and extra in that order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ChatEvent].
 */
class ChatEventJsonAdapter(moshi: Moshi) : JsonAdapter<ChatEvent>() {

    private val options = JsonReader.Options.of("id", "name", "type", "extra")

    /**
     * Also reads and writes type, since both fields are Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val extraAdapter: JsonAdapter<ChatEvent.Extra> = moshi.adapter(ChatEvent.Extra::class.java,
            emptySet(), "extra")

    override fun fromJson(reader: JsonReader): ChatEvent {
        var id: Int? = null
        var name: String? = null
        var type: Int? = null
        var extra: ChatEvent.Extra? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null for any field throws through Util.unexpectedNull rather than leaving
                // the local unset.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                3 -> extra = extraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra",
                        "extra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws if its key never appeared; for example, an object with only id and
        // name fails at type.
        return ChatEvent(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("extra")
        extraAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    /**
     * 31 is 21 for "GeneratedJsonAdapter(" plus 9 for "ChatEvent" plus 1 for ")".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ChatEvent").append(')')
    }
}
