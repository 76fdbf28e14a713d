/*
 * Converts ToastModel to and from a JSON object with a single "message" key. fromJson keeps the
 * last matched message, skips every other name and never fails on absence. toJson always emits the
 * one key.
 */
package com.liulishuo.supra.game.bridge.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ToastModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToastModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    /**
     * A nullable adapter, so a JSON null message decodes to null without an error.
     */
    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ToastModel").append(')') }

    override fun fromJson(reader: JsonReader): ToastModel {
        var _reader = reader
        var message: String? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // If "message" repeats, the later value overwrites the earlier one.
                0 -> message = messageAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // An empty object {} yields ToastModel(message = null), since no property is required.
        return ToastModel(
            message = message)
    }

    /**
     * A null model throws, but a null message is passed on to messageAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: ToastModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
