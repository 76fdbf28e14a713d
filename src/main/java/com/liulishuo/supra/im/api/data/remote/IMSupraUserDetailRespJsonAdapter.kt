/*
 * Moshi adapter that converts IMSupraUserDetailResp to and from a JSON object with required login
 * and profile keys. Reading stores each field in a nullable local as its key appears and delegates
 * profile to the UserProfile adapter. Both fields are checked after the object ends. Writing puts
 * login first, then profile.
 */
package com.liulishuo.supra.im.api.data.remote

import com.liulishuo.supra.center.user.UserProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IMSupraUserDetailRespJsonAdapter(moshi: Moshi) : JsonAdapter<IMSupraUserDetailResp>() {
    /**
     * Option order fixes the indices: 0 is login, 1 is profile, and -1 is anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("login", "profile")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "login")

    private val userProfileAdapter: JsonAdapter<UserProfile> =
            moshi.adapter(UserProfile::class.java, emptySet(), "profile")

    override fun fromJson(reader: JsonReader): IMSupraUserDetailResp {
        var login: String? = null
        var profile: UserProfile? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> login = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login",
                        "login", reader)
                // Profile parsing relies on the UserProfile adapter from the given Moshi instance,
                // and a null profile throws.
                1 -> profile = userProfileAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("profile", "profile", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing login is reported before a missing profile; for example, {"profile":{}} fails
        // on login.
        return IMSupraUserDetailResp(
            login = login ?: throw Util.missingProperty("login", "login", reader),
            profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IMSupraUserDetailResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("login")
        stringAdapter.toJson(writer, value_.login)
        writer.name("profile")
        userProfileAdapter.toJson(writer, value_.profile)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("IMSupraUserDetailResp").append(')')
    }
}
