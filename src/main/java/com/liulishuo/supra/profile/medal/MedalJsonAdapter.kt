/*
 * Converts the three-field Medal type to and from a JSON object with string keys id, title and
 * picUrl, all required and non-null. fromJson gathers the values in any key order, skipping
 * unknown keys, and builds a Medal only once the object is closed. toJson writes the keys in a
 * fixed order. A single String adapter from the Moshi instance is shared by all three fields.
 */
package com.liulishuo.supra.profile.medal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MedalJsonAdapter(moshi: Moshi) : JsonAdapter<Medal>() {
    /**
     * A key's position in this list is the index selectName returns, matching branches 0 to 2
     * below.
     */
    private val options = JsonReader.Options.of("id", "title", "picUrl")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Suppress("Detekt:ComplexMethod", "Detekt:LongMethod")
    override fun fromJson(reader: JsonReader): Medal? {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var picUrl: String? = null
        while (reader.hasNext()) {
            // Example: {"id":"a","title":null} throws unexpectedNull at title before the absence
            // of picUrl is ever checked.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> picUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("picUrl", "picUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Medal(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            picUrl = picUrl ?: throw Util.missingProperty("picUrl", "picUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Medal?) {
        // Nulls are rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("picUrl")
        stringAdapter.toJson(writer, value_.picUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 27 = 21 + 5 + 1 characters of the result.
        return buildString(capacity = 27) {
            append("GeneratedJsonAdapter(")
            append("Medal")
            append(')')
        }
    }
}
