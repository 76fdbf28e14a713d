/*
 * Maps ToastModel to and from a one-field JSON object with Moshi. fromJson scans every key, keeps
 * only "message" through a non-null String adapter, and skips all other keys. Once the object is
 * closed, it requires that message was seen. toJson rejects a null model and writes the single
 * field.
 */
package com.liulishuo.supra.web.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ToastModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToastModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * The output is only a label for debugging and plays no part in parsing.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(")
            append("ToastModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ToastModel {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With only one option, selectName can return only 0 for "message" or -1 for any other
            // key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with message still null and throws
        // missingProperty.
        return ToastModel(
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ToastModel?
    ) {
        // To write a null ToastModel as a JSON null, the adapter must be wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
