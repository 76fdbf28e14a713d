/*
 * Converts between a JSON object holding one "items" array and ChatPrepareBanner, passing the
 * array to a List adapter that Moshi builds for the Banner element type. fromJson walks the
 * object's keys in any order, keeps the last "items" value if the key repeats and skips every
 * other key. toJson writes only that one key. A missing or null "items" makes reading throw rather
 * than produce an empty list.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatPrepareBannerJsonAdapter(moshi: Moshi) : JsonAdapter<ChatPrepareBanner>() {
    /**
     * selectName returns 0 for "items" and -1 for any other key, which picks the when branch
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The trailing "items" argument only labels the lookup in Moshi's messages.
     */
    private val itemsAdapter: JsonAdapter<List<ChatPrepareBanner.Banner>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ChatPrepareBanner.Banner::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): ChatPrepareBanner {
        reader.beginObject()
        var items: List<ChatPrepareBanner.Banner>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)
                -1 -> {
                    // On -1 the key has not been consumed yet, so skipName must come before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatPrepareBanner(
                items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatPrepareBanner?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatPrepareBanner)"
}
