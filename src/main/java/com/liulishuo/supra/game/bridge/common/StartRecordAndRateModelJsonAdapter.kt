/*
 * Converts StartRecordAndRateModel to and from a JSON object with the keys "url", "type",
 * "quality" and "reftext". fromJson collects each value into a nullable local by its options index
 * and skips unknown names. Only after the object is closed does it require all four values. toJson
 * writes the four keys in the same fixed order.
 */
package com.liulishuo.supra.game.bridge.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartRecordAndRateModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartRecordAndRateModel>() {
    /**
     * The index order 0 to 3 here must match the when branches below, because three of them share
     * one String adapter and differ only by the variable they set.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "type", "quality",
        "reftext")

    /**
     * url, type and reftext are all unqualified Strings, so one adapter serves all three.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    /**
     * quality is decoded through Moshi's int adapter, so the JSON value must be a number that fits
     * an Int.
     */
    private val qualityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "quality")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("StartRecordAndRateModel").append(')') }

    override fun fromJson(reader: JsonReader): StartRecordAndRateModel {
        var _reader = reader
        var url: String? = null

        var type: String? = null

        // Nullable, so that a quality key that never appeared can be told apart from a value of 0.
        var quality: Int? = null

        var reftext: String? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("url", "url",
                    _reader)
                1 -> type = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("type",
                    "type", _reader)
                // A present but null quality is rejected here, before the model is built.
                2 -> quality = qualityAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("quality",
                    "quality", _reader)
                3 -> reftext = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("reftext",
                    "reftext", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Every property is required, so {"url":"a","type":"b","quality":3} fails with a
        // missing-property error naming reftext.
        return StartRecordAndRateModel(
            url = url ?: throw Util.missingProperty("url", "url", _reader),
            type = type ?: throw Util.missingProperty("type", "type", _reader),
            quality = quality ?: throw Util.missingProperty("quality", "quality", _reader),
            reftext = reftext ?: throw Util.missingProperty("reftext", "reftext", _reader))
    }

    override fun toJson(writer: JsonWriter, value_: StartRecordAndRateModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written url, type, quality, reftext, and the shared stringAdapter is reused for
        // the three text fields.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("quality")
        qualityAdapter.toJson(writer, value_.quality)
        writer.name("reftext")
        stringAdapter.toJson(writer, value_.reftext)
        writer.endObject()
    }
}
