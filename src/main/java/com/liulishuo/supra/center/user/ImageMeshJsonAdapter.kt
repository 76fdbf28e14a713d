/*
 * Converts ImageMesh values to and from JSON objects keyed hairColor, skin and res. Each value
 * goes through an adapter obtained from the Moshi instance passed in. Reading accepts the keys in
 * any order, skips unknown keys, and builds an ImageMesh only after the object closes with all
 * three seen; writing always emits all three in a fixed order.
 */
package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ImageMeshJsonAdapter(moshi: Moshi) : JsonAdapter<ImageMesh>() {
    /**
     * Key table for selectName: a matched key returns its index (0 hairColor, 1 skin, 2 res), and
     * any other key returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hairColor", "skin", "res")

    private val hairColorAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "hairColor")

    private val skinAdapter: JsonAdapter<Skin> =
        moshi.adapter(Skin::class.java, emptySet(), "skin")

    /**
     * Built from a parameterized List<Resource> type, so elements are handled by whatever adapter
     * Moshi supplies for Resource.
     */
    private val resAdapter: JsonAdapter<List<Resource>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Resource::class.java),
                emptySet(), "res")

    override fun toString(): String =
            StringBuilder(31).run { append(
                    "GeneratedJsonAdapter(").append("ImageMesh").append(')') }.toString()

    override fun fromJson(reader: JsonReader): ImageMesh {
        var hairColor: Int? = null
        var skin: Skin? = null
        var res: List<Resource>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in one object overwrites the earlier value, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                hairColor = hairColorAdapter.fromJson(reader)
                // An explicit JSON null is rejected here, separately from an absent key, which is
                // only caught after endObject.
                if (hairColor == null) {
                    throw Util.unexpectedNull("hairColor", "hairColor", reader)
                }
            }
            1 -> {
                skin = skinAdapter.fromJson(reader)
                if (skin == null) {
                    throw Util.unexpectedNull("skin", "skin", reader)
                }
            }
            2 -> {
                res = resAdapter.fromJson(reader)
                if (res == null) {
                    throw Util.unexpectedNull("res", "res", reader)
                }
            }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so when several keys are missing the error names
        // hairColor first.
        if (hairColor == null) {
            throw Util.missingProperty("hairColor", "hairColor", reader)
        } else {
            val hairColor2 = hairColor
            if (skin == null) {
                throw Util.missingProperty("skin", "skin", reader)
            } else {
                if (res == null) {
                    throw Util.missingProperty("res", "res", reader)
                } else {
                    return ImageMesh(hairColor2, skin, res)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImageMesh?) {
        // Null input fails fast; wrapping this adapter with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hairColor")
        hairColorAdapter.toJson(writer, value_.hairColor)
        writer.name("skin")
        skinAdapter.toJson(writer, value_.skin)
        writer.name("res")
        resAdapter.toJson(writer, value_.res)
        writer.endObject()
    }
}
