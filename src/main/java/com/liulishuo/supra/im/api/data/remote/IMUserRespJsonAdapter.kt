/*
 * Converts IMUserResp to and from a JSON object holding one "item" key. The IMUser value itself is
 * handled by the adapter Moshi provides for that type. fromJson reads keys in any order, ignores
 * unknown ones, and requires "item" to be present and non-null. toJson writes the same single key.
 */
package com.liulishuo.supra.im.api.data.remote

import com.liulishuo.supra.center.user.IMUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class IMUserRespJsonAdapter(moshi: Moshi) : JsonAdapter<IMUserResp>() {

    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val itemAdapter: JsonAdapter<IMUser> = moshi.adapter(IMUser::class.java, emptySet(),
        "item")

    override fun fromJson(reader: JsonReader): IMUserResp {
        var item: IMUser? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "item"; if the key appears twice, the last value wins.
            when (reader.selectName(options)) {
                0 -> item = itemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check happens after endObject, so the whole object is consumed before a missing
        // "item" is reported.
        return IMUserResp(
            item = item ?: throw Util.missingProperty("item", "item", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IMUserResp?) {
        // A null response is rejected; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value_.item)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("IMUserResp").append(')')
    }
}
