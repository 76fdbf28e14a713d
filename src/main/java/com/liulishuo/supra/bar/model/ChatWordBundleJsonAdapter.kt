/*
 * Reads and writes ChatWordBundle as a JSON object with the keys title and extra, handing extra to
 * whatever adapter Moshi supplies for WordBundleExtra. Both keys are required and non-null.
 * fromJson collects them into nullable locals in any order, skips unknown keys, and fails once the
 * object ends if either never appeared. toJson writes both keys in a fixed order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatWordBundleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatWordBundle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "extra")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Resolved once when this adapter is built, so a failure to adapt WordBundleExtra shows up at
     * construction rather than on the first read.
     */
    private val extraAdapter: JsonAdapter<WordBundleExtra> =
            moshi.adapter(WordBundleExtra::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): ChatWordBundle {
        var title: String? = null
        var extra: WordBundleExtra? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value fails here at once, which is
                    // reported differently from an absent key.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                1 -> {
                    extra = extraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra",
                            "extra", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported only after the whole object is read, with title checked before
        // extra.
        return ChatWordBundle(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatWordBundle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("extra")
        extraAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ChatWordBundle" + ")"
    }
}
