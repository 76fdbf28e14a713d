/*
 * Converts IMUser to and from JSON with Moshi. fromJson reads fields in any order into nullable
 * locals and builds IMUser only after both are present. toJson writes type and then easemobUser.
 * The nested object goes through the Moshi adapter for EasemobUserResp, so that adapter's checks
 * also apply.
 */
package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IMUserJsonAdapter(moshi: Moshi) : JsonAdapter<IMUser>() {
    /**
     * The index order matters: selectName returns 0 for "type" and 1 for "easemobUser", and the
     * when branches below depend on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "easemobUser")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "type")

    private val easemobUserRespAdapter: JsonAdapter<IMUser.EasemobUserResp> =
            moshi.adapter(IMUser.EasemobUserResp::class.java, emptySet(), "easemobUser")

    override fun toString(): String = buildString(28) {
               append("GeneratedJsonAdapter(").append("IMUser").append(')') }

    override fun fromJson(reader: JsonReader): IMUser {
        var type: Int? = null
        var easemobUser: IMUser.EasemobUserResp? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means an unknown name. The name and its value are both skipped, so
            // extra fields such as "x":0 don't cause an error.
            when (reader.selectName(options)) {
                    -1 -> { reader.skipName()
                            reader.skipValue(); continue }
                0 -> {
                    // An explicit JSON null throws unexpectedNull here, while a field that never
                    // appears is reported later by missingProperty. If a key appears twice, the
                    // last value wins.
                    type = intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader); 
                    }
                1 -> {
                    easemobUser = easemobUserRespAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("easemobUser", "easemobUser",
                            reader); 
                    }
                    }
                }
        reader.endObject()
        // The order of these checks means that when both fields are absent, the error names
        // "type".
        return IMUser(
                type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader),
                easemobUser = easemobUser ?: throw com.squareup.moshi.internal.Util.missingProperty("easemobUser",
                "easemobUser", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IMUser?) {
        // Null values are rejected; a nullable IMUser needs nullSafe() on this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("easemobUser")
        easemobUserRespAdapter.toJson(writer, value_.easemobUser)
        writer.endObject()
    }
}
