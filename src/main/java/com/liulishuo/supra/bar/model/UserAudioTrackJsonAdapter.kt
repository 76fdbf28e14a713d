/*
 * Converts UserAudioTrack to and from a JSON object with the keys userId, startAtInSecs and
 * slices, passing each value to an adapter fetched from the Moshi instance given to the
 * constructor. fromJson reads the keys in any order into nullable locals and skips unknown keys.
 * It builds the object only after the closing brace, so all three keys must be present and
 * non-null. toJson writes all three keys, always in the same order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException

class UserAudioTrackJsonAdapter(moshi: Moshi) : JsonAdapter<UserAudioTrack>() {
    /**
     * selectName returns the position of a key in this list, so the branches 0, 1 and 2 in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "startAtInSecs",
            "slices")

    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    private val startAtInSecsAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "startAtInSecs")

    /**
     * The type is List<UserAudioTrack.Slice>, so each element is read and written by whatever
     * adapter Moshi supplies for Slice.
     */
    private val slicesAdapter: JsonAdapter<List<UserAudioTrack.Slice>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            UserAudioTrack.Slice::class.java), emptySet(), "slices")

    override fun fromJson(reader: JsonReader): UserAudioTrack {
        var userId: String? = null
        var startAtInSecs: Long? = null
        var slices: List<UserAudioTrack.Slice>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options; for example {"userId":"a","x":1} skips x and
            // then fails for the missing startAtInSecs.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and the value must both be consumed so that the next hasNext and
                    // selectName start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once, while a repeated key simply overwrites the
                // earlier value.
                0 -> userId = userIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> startAtInSecs = startAtInSecsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startAtInSecs", "startAtInSecs", reader)
                2 -> slices = slicesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("slices", "slices", reader)
            }
        }
        reader.endObject()
        // The check for missing keys happens only here, after endObject, so a required key that
        // never appears is reported after the whole object has been read.
        return UserAudioTrack(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                startAtInSecs = startAtInSecs ?: throw Util.missingProperty("startAtInSecs", "startAtInSecs",
                        reader),
                slices = slices ?: throw Util.missingProperty("slices", "slices", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter,
            value_: UserAudioTrack?) {
        // A null value is rejected here, so callers that write nullable tracks must wrap the
        // adapter in nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("startAtInSecs")
        startAtInSecsAdapter.toJson(writer, value_.startAtInSecs)
        writer.name("slices")
        slicesAdapter.toJson(writer, value_.slices)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserAudioTrack)"
    }
}
