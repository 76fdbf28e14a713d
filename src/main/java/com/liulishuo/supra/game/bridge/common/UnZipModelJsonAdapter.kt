/*
 * Reads and writes UnZipModel as a JSON object with required string fields "path" and
 * "destination". One String adapter from Moshi serves both fields. fromJson gathers values into
 * nullable locals as the keys appear, in any order, and builds the model only after endObject,
 * while toJson writes the keys back in fixed order.
 */
package com.liulishuo.supra.game.bridge.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnZipModelJsonAdapter(moshi: Moshi) : JsonAdapter<UnZipModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("path", "destination")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "path")

    override fun toString(): String {
        // Capacity 32 equals the length of "GeneratedJsonAdapter(UnZipModel)".
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("UnZipModel").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): UnZipModel {
        var path: String? = null
        var destination: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 or 1 by position in options, or -1 for any other key; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "path",
                    "path",
                    reader
                )
                1 -> destination = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "destination",
                    "destination",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty, which is distinct from the
        // unexpectedNull thrown above when the key carried an explicit null.
        return UnZipModel(
            path = path ?: throw Util.missingProperty("path", "path", reader),
            destination = destination ?: throw Util.missingProperty(
                "destination",
                "destination",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: UnZipModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("destination")
        stringAdapter.toJson(writer, value.destination)
        writer.endObject()
    }
}
