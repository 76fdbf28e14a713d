/*
 * Reads and writes NewbieGuide as a JSON object with two required boolean keys, isGuide and
 * isExistedProfile. One Moshi boolean adapter serves both fields. Reading ignores unknown keys and
 * constructs the value only after the object closes with both keys present, while writing always
 * emits both.
 */
package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewbieGuideJsonAdapter(moshi: Moshi) : JsonAdapter<NewbieGuide>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isGuide", "isExistedProfile")

    /**
     * Serves both fields; the name isGuide given to the lookup does not restrict it to that key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isGuide")

    override fun toString(): String =
            StringBuilder(33).run { append(
                    "GeneratedJsonAdapter(").append("NewbieGuide").append(')') }.toString()

    override fun fromJson(reader: JsonReader): NewbieGuide {
        var isGuide: Boolean? = null
        var isExistedProfile: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                isGuide = booleanAdapter.fromJson(reader)
                // A JSON null for either flag throws here rather than defaulting to false.
                if (isGuide == null) {
                    throw Util.unexpectedNull("isGuide", "isGuide", reader)
                }
            }
            1 -> {
                isExistedProfile = booleanAdapter.fromJson(reader)
                if (isExistedProfile == null) {
                    throw Util.unexpectedNull("isExistedProfile", "isExistedProfile", reader)
                }
            }
            }
        }
        reader.endObject()
        // Absent keys throw only at this point; for example {"isGuide":true} passes the first
        // check and then fails on isExistedProfile.
        if (isGuide == null) {
            throw Util.missingProperty("isGuide", "isGuide", reader)
        } else {
            val isGuide2 = isGuide
            if (isExistedProfile == null) {
                throw Util.missingProperty("isExistedProfile", "isExistedProfile", reader)
            } else {
                return NewbieGuide(isGuide2, isExistedProfile)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewbieGuide?) {
        // Writing a null value requires wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isGuide")
        booleanAdapter.toJson(writer, value_.isGuide)
        writer.name("isExistedProfile")
        booleanAdapter.toJson(writer, value_.isExistedProfile)
        writer.endObject()
    }
}
