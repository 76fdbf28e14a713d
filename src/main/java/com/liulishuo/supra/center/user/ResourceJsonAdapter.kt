/*
 * Converts Resource to and from a JSON object holding a single required key, id, read and written
 * through one Moshi Int adapter. Other keys are skipped on input, and a null or absent id fails.
 */
package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResourceJsonAdapter(moshi: Moshi) : JsonAdapter<Resource>() {
    private val options = JsonReader.Options.of("id")
    private val idAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    override fun fromJson(reader: JsonReader): Resource {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id can still be null here only when the key never appeared, because an explicit null
        // already threw inside the loop.
        return Resource(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: Resource?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }
    /**
     * 30 = 21 prefix characters + 8 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Resource").append(')')
    }
}
