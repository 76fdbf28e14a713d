/*
 * Maps ChannelMember to a JSON object with an integer channelId and a string targetUserId, and
 * back. Reading accepts keys in any order, ignores unknown ones and rejects null values, then
 * requires both keys before constructing. Writing emits channelId first, then targetUserId.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelMemberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelMember>() {
    /**
     * The JSON names match the Kotlin property names exactly, so selectName results 0 and 1 pick
     * channelId and targetUserId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "targetUserId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "channelId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "targetUserId")

    override fun fromJson(reader: JsonReader): ChannelMember {
        var channelId: Int? = null
        var targetUserId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
                        "channelId", reader)
                1 -> targetUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "targetUserId", "targetUserId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"channelId":3} the loop ends with targetUserId still null, so missingProperty
        // throws here rather than building a partial object.
        return ChannelMember(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            targetUserId = targetUserId ?: throw Util.missingProperty("targetUserId",
                    "targetUserId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChannelMember?) {
        // Null is rejected instead of being written as JSON null; a nullSafe wrapper has to handle
        // nullable values before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        intAdapter.toJson(writer, value.channelId)
        writer.name("targetUserId")
        stringAdapter.toJson(writer, value.targetUserId)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ChannelMember").append(')')
    }
}
