/*
 * Converts a ChannelKick to and from a JSON object with an integer channelId and a string userId,
 * using adapters fetched once from the Moshi instance passed in. Reading puts each known key into
 * a nullable local, skips any other key, and builds the object only after the whole JSON object is
 * consumed. Writing emits both keys in a fixed order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelKickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelKick>() {
    /**
     * The positions here are the indices that selectName returns, so 0 means channelId and 1 means
     * userId; reordering these names means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "userId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "channelId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    override fun fromJson(reader: JsonReader): ChannelKick {
        var channelId: Int? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
                        "channelId", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChannelKick(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            userId = userId ?:throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChannelKick?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        intAdapter.toJson(writer, value.channelId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ChannelKick").append(')')
    }
}
