/*
 * Converts the nested username/pwd object to and from JSON with Moshi, in the same way as
 * IMUserJsonAdapter. Fields are read by index into nullable locals, explicit nulls are rejected,
 * and both fields must be present before the object is built. A single String adapter serves both
 * fields.
 */
package com.liulishuo.supra.center.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IMUser_EasemobUserRespJsonAdapter(moshi: Moshi) : JsonAdapter<IMUser.EasemobUserResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("username", "pwd")

    /**
     * This adapter is labelled "username" but is also reused for pwd, since both fields are
     * Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "username")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("IMUser.EasemobUserResp").append(')') }

    override fun fromJson(reader: JsonReader): IMUser.EasemobUserResp {
        var username: String? = null
        var pwd: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"username":"a","pwd":"b","extra":1} produces the indexes 0, 1 and -1,
            // and the extra pair is skipped.
            when (reader.selectName(options)) {
                    -1 -> { reader.skipName()
                            reader.skipValue(); continue }
                0 -> {
                    username = stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("username", "username", reader); 
                    }
                1 -> {
                    pwd = stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("pwd", "pwd", reader); 
                    }
                    }
                }
        reader.endObject()
        // If a key never appeared, missingProperty throws with its name; for example, input
        // {"username":"a"} fails on pwd.
        return IMUser.EasemobUserResp(
                username = username ?: throw com.squareup.moshi.internal.Util.missingProperty("username", "username",
                        reader),
                pwd = pwd ?: throw com.squareup.moshi.internal.Util.missingProperty("pwd", "pwd", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IMUser.EasemobUserResp?) {
        // Null is rejected here, the same as in IMUserJsonAdapter.toJson.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("pwd")
        stringAdapter.toJson(writer, value_.pwd)
        writer.endObject()
    }
}
