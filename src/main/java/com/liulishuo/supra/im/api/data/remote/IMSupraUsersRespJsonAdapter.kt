/*
 * Reads and writes IMSupraUsersResp as a JSON object with a single "items" key. fromJson walks the
 * object's names once, delegates the array to a list adapter obtained from Moshi, and builds the
 * response only after the object is closed. toJson is the mirror image and always writes "items".
 * Any entry in the list is handled by the adapter Moshi supplies for IMSupraUser.
 */
package com.liulishuo.supra.im.api.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class IMSupraUsersRespJsonAdapter(moshi: Moshi) : JsonAdapter<IMSupraUsersResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The element adapter is resolved once here and reused, so every call to fromJson or toJson
     * shares it.
     */
    private val itemsAdapter: JsonAdapter<List<IMSupraUsersResp.IMSupraUser>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            IMSupraUsersResp.IMSupraUser::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): IMSupraUsersResp {
        var items: List<IMSupraUsersResp.IMSupraUser>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "items" and -1 for any other key; a repeated "items" key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                    "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned, so input like
                    // {"items":[],"x":1} yields an empty list.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IMSupraUsersResp(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IMSupraUsersResp?) {
        // Null input is refused; nullSafe() is the way to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("IMSupraUsersResp").append(')')
    }
}
