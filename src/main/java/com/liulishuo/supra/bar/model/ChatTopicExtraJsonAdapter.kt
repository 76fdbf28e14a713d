/*
 * Converts a ChatTopicExtra to and from a JSON object with one required "tips" array, handing the
 * list to the adapter the Moshi instance supplies for List<ChatTopicTip>. Reading keeps the field
 * in a local, skips any other names, and builds the object only after the closing brace. Writing
 * always emits the single field.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatTopicExtraJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTopicExtra>() {
    /**
     * Index 0 from selectName means "tips"; any name not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tips")

    private val listOfChatTopicTipAdapter: JsonAdapter<List<ChatTopicTip>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ChatTopicTip::class.java),
                    emptySet(), "tips")

    override fun fromJson(reader: JsonReader): ChatTopicExtra {
        reader.beginObject()
        var tips: List<ChatTopicTip>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tips = listOfChatTopicTipAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tips", "tips", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "tips" key fails here rather than giving an empty list; an explicit null
        // already failed when it was read.
        return ChatTopicExtra(tips
                ?: throw Util.missingProperty("tips", "tips", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatTopicExtra?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tips")
        listOfChatTopicTipAdapter.toJson(writer, value_.tips)
        writer.endObject()
    }

    /**
     * The capacity of 36 matches the exact length of the built string.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ChatTopicExtra").append(')') }
}
