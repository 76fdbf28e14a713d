/*
 * Maps UploadFileModel to and from a JSON object whose "filePath" and "type" keys are both
 * required non-null strings. fromJson walks the object once, stores each recognised value in a
 * local, ignores other keys, and checks for absent keys only after the object ends; toJson emits
 * "filePath" then "type".
 */
package com.liulishuo.supra.game.bridge.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadFileModelJsonAdapter(moshi: Moshi) : JsonAdapter<UploadFileModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filePath", "type")

    /**
     * The single String adapter handles both fields, although its name argument is only
     * "filePath".
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "filePath")

    override fun toString(): String {
        // Capacity 37 is exactly the length of "GeneratedJsonAdapter(UploadFileModel)".
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("UploadFileModel")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): UploadFileModel {
        var filePath: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys take the -1 branch, where skipName then skipValue drop the whole
            // member, nested objects or arrays included, so the loop stays aligned with the next
            // key.
            when (reader.selectName(options)) {
                0 -> filePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "filePath",
                    "filePath",
                    reader
                )
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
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
        return UploadFileModel(
            filePath = filePath ?: throw Util.missingProperty(
                "filePath", "filePath", reader
            ),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadFileModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filePath")
        stringAdapter.toJson(writer, value.filePath)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
