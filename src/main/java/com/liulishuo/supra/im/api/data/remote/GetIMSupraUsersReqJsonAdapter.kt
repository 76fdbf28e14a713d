/*
 * Moshi adapter that reads and writes GetIMSupraUsersReq as a JSON object with one required
 * easemobUsernames array. Reading walks the object's keys, hands the matching one to a shared
 * List<String> adapter and skips all others. The request is built only after the object closes,
 * and writing emits the same single key.
 */
package com.liulishuo.supra.im.api.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetIMSupraUsersReqJsonAdapter(moshi: Moshi) : JsonAdapter<GetIMSupraUsersReq>() {
    /**
     * Keys are matched by position: selectName returns 0 for easemobUsernames and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("easemobUsernames")

    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                emptySet(), "easemobUsernames")

    override fun fromJson(reader: JsonReader): GetIMSupraUsersReq {
        var easemobUsernames: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once; if the key repeats, the last value wins.
                0 -> easemobUsernames = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "easemobUsernames", "easemobUsernames", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws, so {} fails while {"easemobUsernames":[]} gives an empty list.
        return GetIMSupraUsersReq(
            easemobUsernames = easemobUsernames ?: throw Util.missingProperty("easemobUsernames", "easemobUsernames", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetIMSupraUsersReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("easemobUsernames")
        listAdapter.toJson(writer, value_.easemobUsernames)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetIMSupraUsersReq").append(')')
    }
}
