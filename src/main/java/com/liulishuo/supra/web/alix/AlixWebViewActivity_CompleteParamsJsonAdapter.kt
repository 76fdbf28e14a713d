/*
 * Converts JSON objects to and from AlixWebViewActivity.CompleteParams, where both the filePath
 * string and the duration long are required. fromJson accepts the two names in any order and skips
 * unknown names along with their values. After the object closes, it constructs the result
 * directly, and toJson writes filePath and then duration.
 */
package com.liulishuo.supra.web.alix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlixWebViewActivity_CompleteParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlixWebViewActivity.CompleteParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filePath", "duration")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "filePath")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "duration")

    override fun fromJson(reader: JsonReader): AlixWebViewActivity.CompleteParams? {
        reader.beginObject()
        var filePath: String? = null
        var duration: Long? = null
        while (reader.hasNext()) {
            // Index 0 is filePath and 1 is duration, following the order given to options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull here, whereas a key that never
                // appears is reported by missingProperty after endObject.
                0 -> filePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "filePath", "filePath", reader)
                1 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                    "duration", reader)
            }
        }
        reader.endObject()
        // A repeated key keeps the last value read, because each occurrence overwrites the local.
        return AlixWebViewActivity.CompleteParams(
            filePath = filePath ?: throw Util.missingProperty("filePath", "filePath", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
        )
    }

    /**
     * A null value throws, so callers that need nulls wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: AlixWebViewActivity.CompleteParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filePath")
        stringAdapter.toJson(writer, value.filePath)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("AlixWebViewActivity.CompleteParams").append(')')
    }
}
