/*
 * Maps ChatTopic to a JSON object with the required keys "title", "engTitle" and "extra". One
 * String adapter serves both text fields, and "extra" goes to the ChatTopicExtra adapter from the
 * same Moshi instance. fromJson fills nullable locals in whatever order keys arrive, so a repeated
 * key overwrites the earlier value, and it checks for missing keys only after endObject. toJson
 * writes the three keys in a fixed order and refuses a null value.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatTopicJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTopic>() {
    /**
     * Positions here pick the when branches below: 0 is title, 1 engTitle, 2 extra.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "engTitle", "extra")

    /**
     * The field name passed here is used by Moshi in error messages; the same adapter also reads
     * and writes engTitle.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val chatTopicExtraAdapter: JsonAdapter<ChatTopicExtra> =
            moshi.adapter(ChatTopicExtra::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): ChatTopic {
        reader.beginObject()
        var title: String? = null
        var engTitle: String? = null
        var extra: ChatTopicExtra? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> engTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("engTitle", "engTitle", reader)
                2 -> extra = chatTopicExtraAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extra", "extra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in the order title, engTitle, extra, so only the first missing
        // one is reported.
        return ChatTopic(title
                ?: throw Util.missingProperty("title", "title", reader),
                engTitle
                ?: throw Util.missingProperty("engTitle", "engTitle", reader),
                extra
                ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    /**
     * A null value is rejected; callers that need null output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ChatTopic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("engTitle")
        stringAdapter.toJson(writer, value_.engTitle)
        writer.name("extra")
        chatTopicExtraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ChatTopic").append(')') }
}
