/*
 * Reads and writes JSCallback as a JSON object whose single required key, listener, holds a
 * string. Keys are matched through options, and the value is delegated to listenerAdapter.
 */
package com.liulishuo.supra.web.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSCallback  moshi 解析工具
 *
 */
class JSCallbackJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<JSCallback>() {


    private val options = JsonReader.Options.of("listener")

    private val listenerAdapter = moshi.adapter<String>(String::class.java, emptySet(), "listener")

    override fun fromJson(reader: JsonReader): JSCallback =
        reader.run {
            var result0: String? = null
            beginObject()
            while (hasNext())
                when (selectName(options)) {
                    // An explicit JSON null for listener throws rather than being stored.
                    0 -> result0 = listenerAdapter.fromJson(this) ?: throw Util.unexpectedNull("listener",
                            "listener", this)
                    -1 -> {
                        // Any key other than listener is skipped along with its value.
                        skipName()
                        skipValue()
                    }
                }
            endObject()
            // The model is built after endObject has consumed the whole object, and an absent
            // listener throws missingProperty.
            JSCallback(
                listener = result0 ?: throw Util.missingProperty("listener", "listener", this)

                )
        }


    override fun toJson(writer: JsonWriter, value: JSCallback?) {
        if (value == null) {
            // Null input is rejected, so nullable output needs this adapter wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("listener")
            listenerAdapter.toJson(this, value.listener)
            endObject()
        }
    }


    override fun toString(): String {
        // 32 = 21 prefix + 10 name + 1 paren, the exact length of the result.
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("JSCallback")
            append(')')
        }
    }
}
