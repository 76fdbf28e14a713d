/*
 * Converts UserAudioTrack.Slice to and from a JSON object with two integer keys, startDiffSecs and
 * endDiffSecs. fromJson collects the keys in any order, skips unknown ones, and checks after
 * endObject that both were present. toJson writes both keys in a fixed order, and one shared int
 * adapter handles both keys in each direction.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class UserAudioTrack_SliceJsonAdapter(moshi: Moshi) :
        JsonAdapter<UserAudioTrack.Slice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("startDiffSecs", "endDiffSecs")

    /**
     * One int adapter serves both keys; the name startDiffSecs passed here only labels the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "startDiffSecs")

    override fun fromJson(reader: JsonReader):
            UserAudioTrack.Slice {
        var startDiffSecs: Int? = null
        var endDiffSecs: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 maps to startDiffSecs and 1 to endDiffSecs, following the order given to options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key given as JSON null throws immediately, unlike a missing key, which is only
                // caught after the loop ends.
                0 -> startDiffSecs = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startDiffSecs", "startDiffSecs", reader)
                1 -> endDiffSecs = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endDiffSecs", "endDiffSecs", reader)
            }
        }
        reader.endObject()
        // Example: {"startDiffSecs":3,"x":0} reads without error through the loop, then throws
        // here because endDiffSecs is missing.
        return UserAudioTrack.Slice(
                startDiffSecs = startDiffSecs ?: throw Util.missingProperty("startDiffSecs", "startDiffSecs", reader),
                endDiffSecs = endDiffSecs ?: throw Util.missingProperty("endDiffSecs", "endDiffSecs", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UserAudioTrack.Slice?) {
        // Null is refused; wrap the adapter in nullSafe to write a nullable Slice.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("startDiffSecs")
        intAdapter.toJson(writer, value_.startDiffSecs)
        writer.name("endDiffSecs")
        intAdapter.toJson(writer, value_.endDiffSecs)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserAudioTrack.Slice)"
    }
}
