/*
 * Converts ChatMemberProfile to and from a JSON object whose single key, item, holds a
 * ChatPlayerProfile. The nested value is read and written by the adapter that Moshi supplies for
 * ChatPlayerProfile. Unknown keys are skipped, and item must appear with a non-null value.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatMemberProfileJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMemberProfile>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")
    private val itemAdapter: JsonAdapter<ChatPlayerProfile> = moshi.adapter(ChatPlayerProfile::class.java, emptySet(), "item")
    override fun fromJson(reader: JsonReader): ChatMemberProfile {
        var item: ChatPlayerProfile? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for item fails here. If item appears more than once, the last value
                // is kept.
                0 -> item = itemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item", reader)
            }
        }
        reader.endObject()
        // A missing item is reported only after endObject, so the object is fully read first.
        return ChatMemberProfile(item = item ?: throw Util.missingProperty("item", "item", reader))
    }

    override fun toJson(writer: JsonWriter, value: ChatMemberProfile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value.item)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 equals the length of "GeneratedJsonAdapter(ChatMemberProfile)": 21 + 17 + 1.
        return StringBuilder(39)
                .append("GeneratedJsonAdapter(").append("ChatMemberProfile").append(')')
                .toString()
    }
}
