/*
 * Reads and writes ChatTopicTip as a JSON object holding the two required strings "title" and
 * "content", both through one shared String adapter. Reading accepts keys in any order, ignores
 * other names, and rejects either field if it is null or absent. Writing always emits both keys,
 * title first. Moshi finds this class by its name for the type marked @JsonClass(generateAdapter =
 * true).
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatTopicTipJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTopicTip>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "content")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): ChatTopicTip {
        reader.beginObject()
        var title: String? = null
        var content: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, naming the field, instead of waiting for
                // the missing-key check.
                0 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"A"} ends with content still null, so missingProperty is thrown for
        // "content".
        return ChatTopicTip(title
                ?: throw Util.missingProperty("title", "title", reader),
                content
                ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatTopicTip?) {
        // Null input is rejected; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ChatTopicTip").append(')') }
}
