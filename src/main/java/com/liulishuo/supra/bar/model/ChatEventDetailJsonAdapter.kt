/*
 * Reads and writes ChatEventDetail JSON objects, passing each field to an adapter obtained once
 * from the Moshi instance at construction. fromJson collects the fields into nullable locals in
 * whatever order the keys arrive. It builds the object only after the closing brace, so a missing
 * or null field throws instead of taking a default. toJson writes the three keys in a fixed order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ChatEventDetail].
 */
class ChatEventDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ChatEventDetail>() {

    /**
     * The positions here are the indices that selectName returns, so they must stay in step with
     * the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("isOpen", "item", "zones")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isOpen")

    private val itemAdapter: JsonAdapter<ChatEvent> = moshi.adapter(ChatEvent::class.java, emptySet(),
            "item")

    private val zonesAdapter: JsonAdapter<List<ChatZone>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ChatZone::class.java), emptySet(), "zones")

    override fun fromJson(reader: JsonReader): ChatEventDetail {
        var isOpen: Boolean? = null
        var item: ChatEvent? = null
        var zones: List<ChatZone>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; a key not in options yields -1 and is
            // skipped along with its value.
            when (reader.selectName(options)) {
                0 -> isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpen",
                        "isOpen", reader)
                1 -> item = itemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item",
                        reader)
                2 -> zones = zonesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zones",
                        "zones", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatEventDetail(
                isOpen = isOpen ?: throw Util.missingProperty("isOpen", "isOpen", reader),
                item = item ?: throw Util.missingProperty("item", "item", reader),
                zones = zones ?: throw Util.missingProperty("zones", "zones", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatEventDetail?) {
        // Null input throws rather than writing JSON null; callers that need null support wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isOpen")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("item")
        itemAdapter.toJson(writer, value.item)
        writer.name("zones")
        zonesAdapter.toJson(writer, value.zones)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for "ChatEventDetail"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ChatEventDetail").append(')')
    }
}
