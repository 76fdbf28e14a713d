/*
 * Converts one IMSupraUser to and from a JSON object with "imUser" and "profile" keys. Each value
 * is delegated to an adapter Moshi supplies for its type, resolved once per adapter instance.
 * Reading collects both values in any key order, skips unknown keys, and constructs the entry only
 * after the object is closed. Writing emits "imUser" before "profile". This adapter handles each
 * element of the list read by IMSupraUsersRespJsonAdapter.
 */
package com.liulishuo.supra.im.api.data.remote

import com.liulishuo.supra.center.user.IMUser
import com.liulishuo.supra.center.user.UserProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class IMSupraUsersResp_IMSupraUserJsonAdapter(moshi: Moshi) :
    JsonAdapter<IMSupraUsersResp.IMSupraUser>() {
    /**
     * The order of names fixes the indexes used in fromJson: "imUser" is 0 and "profile" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imUser", "profile")

    private val imUserAdapter: JsonAdapter<IMUser> = moshi.adapter(IMUser::class.java, emptySet(),
        "imUser")

    private val profileAdapter: JsonAdapter<UserProfile> = moshi.adapter(UserProfile::class.java,
        emptySet(), "profile")

    override fun fromJson(reader: JsonReader): IMSupraUsersResp.IMSupraUser {
        var imUser: IMUser? = null
        var profile: UserProfile? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either field throws immediately instead of being
                // stored.
                0 -> imUser = imUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imUser", "imUser", reader)
                1 -> profile = profileAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("profile",
                    "profile", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed in full, including nested objects, so later keys
                    // still match.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields must have appeared: {"imUser":{...}} with no "profile" throws a
        // missing-property error for "profile".
        return IMSupraUsersResp.IMSupraUser(
            imUser = imUser ?: throw Util.missingProperty("imUser", "imUser", reader),
            profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IMSupraUsersResp.IMSupraUser?) {
        // Writing null throws NullPointerException rather than emitting a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys come out in a fixed order regardless of their order in the input.
        writer.beginObject()
        writer.name("imUser")
        imUserAdapter.toJson(writer, value_.imUser)
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("IMSupraUsersResp.IMSupraUser").append(')')
    }
}
