/*
 * Converts NavigateModel to and from a JSON object with the keys "url", "closeCocosView" and
 * "param". fromJson dispatches each name by its index in options and skips unknown names. Only url
 * is required; the other two stay null when absent. toJson writes all three keys in a fixed order.
 */
package com.liulishuo.supra.game.bridge.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NavigateModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigateModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "closeCocosView",
        "param")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    /**
     * javaObjectType asks for the boxed Boolean adapter, so a JSON null decodes to null instead of
     * failing as a primitive would.
     */
    private val closeCocosViewAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "closeCocosView")

    /**
     * With Any, Moshi decodes by JSON shape: objects become maps, arrays become lists, and numbers
     * become Double, so {"a":1} arrives as a map holding 1.0.
     */
    private val paramAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "param")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("NavigateModel").append(')') }

    override fun fromJson(reader: JsonReader): NavigateModel {
        var _reader = reader
        var url: String? = null

        var closeCocosView: Boolean? = null

        var param: Any? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // An explicit "url": null throws here, and an absent url throws later at
                // construction.
                0 -> url = urlAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("url", "url",
                    _reader)
                1 -> closeCocosView = closeCocosViewAdapter.fromJson(_reader)
                // Param may be any JSON value, including a nested object, and is read in full by
                // the Any adapter.
                2 -> param = paramAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Of the three values, only url must be non-null, so {"url":"x"} builds a model with both
        // other values null.
        return NavigateModel(
            url = url ?: throw Util.missingProperty("url", "url", _reader),
            closeCocosView = closeCocosView,
            param = param)
    }

    override fun toJson(writer: JsonWriter, value_: NavigateModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("closeCocosView")
        // A null closeCocosView is still handed to its adapter; whether the key then appears
        // depends on the writer's serializeNulls setting.
        closeCocosViewAdapter.toJson(writer, value_.closeCocosView)
        writer.name("param")
        paramAdapter.toJson(writer, value_.param)
        writer.endObject()
    }
}
