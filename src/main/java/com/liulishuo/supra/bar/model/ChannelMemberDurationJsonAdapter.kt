/*
 * Reads and writes ChannelMemberDuration as a JSON object of userId, channelId and durationInSecs.
 * One string adapter and one int adapter come from the supplied Moshi instance at construction,
 * and the int adapter serves both numeric fields. fromJson fills three nullable locals while
 * scanning keys, then checks that each one was seen before calling the constructor. toJson writes
 * the three keys in declaration order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelMemberDurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelMemberDuration>() {
    /**
     * Indices 0, 1 and 2 in this list match the when branches below, so
     * {"channelId":7,"userId":"a","durationInSecs":30} is read correctly in any key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "channelId",
            "durationInSecs")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "channelId")

    override fun fromJson(reader: JsonReader): ChannelMemberDuration {
        var userId: String? = null
        var channelId: Int? = null
        var durationInSecs: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull, whereas a key that
                // never appears fails later with missingProperty.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                1 -> channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
                        "channelId", reader)
                2 -> durationInSecs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "durationInSecs", "durationInSecs", reader)
                -1 -> {
                    // Unknown keys are dropped, name and value both, so extra fields in the input
                    // do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChannelMemberDuration(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            durationInSecs = durationInSecs ?: throw Util.missingProperty("durationInSecs",
                    "durationInSecs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChannelMemberDuration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("channelId")
        intAdapter.toJson(writer, value.channelId)
        writer.name("durationInSecs")
        intAdapter.toJson(writer, value.durationInSecs)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChannelMemberDuration").append(')')
    }
}
