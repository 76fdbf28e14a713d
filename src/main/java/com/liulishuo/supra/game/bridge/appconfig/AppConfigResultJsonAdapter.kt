/*
 * Moshi adapter that converts AppConfigResult to and from a JSON object with one optional "config"
 * field. Unlike the params adapter, a missing or null "config" is accepted and becomes a null
 * property, and other names are skipped. Writing emits only that field.
 */
package com.liulishuo.supra.game.bridge.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AppConfigResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfigResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("config")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "config")

    override fun fromJson(reader: JsonReader): AppConfigResult {
        var config: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nullable String adapter passes a JSON null through instead of throwing.
                0 -> config = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppConfigResult(
            config = config
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppConfigResult?) {
        // Only the outer result object must be non-null; a null config is still handed to the
        // nullable adapter.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("config")
        stringAdapter.toJson(writer, value_.config)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AppConfigResult").append(')')
    }
}
