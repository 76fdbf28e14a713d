/*
 * Converts LogModel to and from a JSON object with the keys "level" and "content". fromJson walks
 * the object's names, matches each against options by index and skips unknown keys, then builds
 * the model. toJson always writes both keys in a fixed order.
 */
package com.liulishuo.supra.game.bridge.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogModel>() {
    /**
     * Positions here are the selectName results, so 0 is level and 1 is content, and the when
     * branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level", "content")

    private val levelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "level")

    private val contentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "content")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("LogModel").append(')') }

    override fun fromJson(reader: JsonReader): LogModel {
        var _reader = reader
        var level: String? = null

        var content: String? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // A JSON null for level fails immediately rather than waiting for the
                // missing-property check.
                0 -> level = levelAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("level",
                    "level", _reader)
                // Content accepts JSON null, so {"level":"INFO","content":null} yields content =
                // null.
                1 -> content = contentAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // skipName must come first so that skipValue discards the value paired with
                    // the unmatched name.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Runs after endObject, so an object without "level", such as {"content":"x"}, throws only
        // once the whole object has been consumed.
        return LogModel(
            level = level ?: throw Util.missingProperty("level", "level", _reader),
            content = content)
    }

    override fun toJson(writer: JsonWriter, value_: LogModel?) {
        // Only the top-level value is checked here; a null content is passed on to contentAdapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        levelAdapter.toJson(writer, value_.level)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
