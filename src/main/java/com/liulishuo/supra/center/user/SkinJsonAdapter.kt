/*
 * Converts Skin to and from a JSON object with the keys skinColor and resourcePath, handing each
 * value to an Int or String adapter taken from the Moshi instance at construction. Reading gathers
 * both fields into nullable locals, skips unknown keys, and builds Skin only after the object
 * closes. Writing emits both keys in a fixed order.
 */
package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SkinJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Skin>() {
    /**
     * selectName returns a key's position in this list, so index 0 maps to skinColor and 1 to
     * resourcePath.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("skinColor",
            "resourcePath")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "skinColor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "resourcePath")

    override fun fromJson(reader: JsonReader): Skin {
        var skinColor: Int? = null
        var resourcePath: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while an absent key fails later as a missing
                // property. If a key repeats, its last value wins.
                0 -> skinColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skinColor",
                        "skinColor", reader)
                1 -> resourcePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourcePath",
                        "resourcePath", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Skin(
        	skinColor = skinColor ?: throw Util.missingProperty("skinColor",
            "skinColor", reader),
        	resourcePath = resourcePath ?: throw Util.missingProperty("resourcePath",
            "resourcePath", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Skin?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("skinColor")
        intAdapter.toJson(writer, value.skinColor)
        writer.name("resourcePath")
        stringAdapter.toJson(writer, value.resourcePath)
        writer.endObject()
    }

    override fun toString(): String {
		// The capacity of 26 is the exact length of GeneratedJsonAdapter(Skin), which is 21 + 4 +
		// 1 characters.
		return buildString(26) {
			append("GeneratedJsonAdapter(").append("Skin").append(')')
		}
    }
}
