/*
 * Converts UploadFileResult to and from a JSON object with one required string key, "url", through
 * Moshi's streaming API; other keys in the input are skipped.
 */
package com.liulishuo.supra.game.bridge.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadFileResultJsonAdapter(moshi: Moshi) : JsonAdapter<UploadFileResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String {
        // Capacity 38 matches the length of "GeneratedJsonAdapter(UploadFileResult)".
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("UploadFileResult")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): UploadFileResult {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "url",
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
        // For input {} the loop never sets url, so this throws missingProperty; for {"url":null}
        // the earlier unexpectedNull fires instead.
        return UploadFileResult(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadFileResult?) {
        // Null values are rejected rather than written as JSON null; callers wanting null output
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
