/*
 * Maps a JSON object such as {"url":"..."} to ChatPrepareBanner.Banner and back. Reading keeps the
 * last "url" value, ignores unknown keys and throws if "url" is absent or null. Writing emits just
 * that key.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatPrepareBanner_BannerJsonAdapter(moshi: Moshi) :
        JsonAdapter<ChatPrepareBanner.Banner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    override fun fromJson(reader: JsonReader): ChatPrepareBanner.Banner {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here, with the field name and the reader's path, so it never
                // reaches the non-null url property.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                -1 -> {
                    // Unknown keys such as {"url":"x","id":3} are dropped, with their whole value
                    // skipped even when it is nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatPrepareBanner.Banner(
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatPrepareBanner.Banner?): Unit {
        // Only non-null values can be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatPrepareBanner.Banner)"
}
