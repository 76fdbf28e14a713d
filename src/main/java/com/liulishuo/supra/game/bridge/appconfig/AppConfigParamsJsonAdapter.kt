/*
 * Moshi adapter that reads and writes AppConfigParams as a JSON object with a single "key" string
 * field. fromJson walks the object's names, keeps the last value seen for "key" and skips every
 * other name. It fails if the key is absent or null. toJson writes exactly that one field.
 */
package com.liulishuo.supra.game.bridge.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AppConfigParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfigParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): AppConfigParams {
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, which is 0 for "key", or -1 for any other
            // name.
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppConfigParams(
            key = key ?: throw Util.missingProperty("key", "key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppConfigParams?) {
        // A null AppConfigParams is rejected here, so nullSafe() must wrap the adapter to accept
        // one.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AppConfigParams").append(')')
    }
}
