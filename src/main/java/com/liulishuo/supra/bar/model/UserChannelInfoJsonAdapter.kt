/*
 * Converts UserChannelInfo to and from a JSON object with three integer keys: eventId, channelId
 * and chatZoneId. fromJson reads the keys in any order into nullable locals and ignores any other
 * key. It builds the object only after the whole object is read, throwing if a key is missing or
 * explicitly null. toJson writes the three keys in a fixed order, and one int adapter handles
 * every key in both directions.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class UserChannelInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserChannelInfo>() {
    /**
     * The branch numbers 0, 1 and 2 in fromJson depend on this key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventId", "channelId", "chatZoneId")

    /**
     * This single adapter is shared by all three keys; eventId only labels the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "eventId")

    override fun fromJson(reader: JsonReader): UserChannelInfo {
        var eventId: Int? = null
        var channelId: Int? = null
        var chatZoneId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"eventId":1,"channelId":2,"chatZoneId":3,"extra":true} skips extra and
            // yields UserChannelInfo(1, 2, 3).
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> eventId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                1 -> channelId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                2 -> chatZoneId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatZoneId", "chatZoneId", reader)
            }
        }
        reader.endObject()
        // Example: {"eventId":1,"channelId":2} passes the loop and then throws here because
        // chatZoneId is missing.
        return UserChannelInfo(
                eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
                channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
                chatZoneId = chatZoneId ?: throw Util.missingProperty("chatZoneId", "chatZoneId", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UserChannelInfo?) {
        // Null is refused rather than written as JSON null; use nullSafe for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("eventId")
        intAdapter.toJson(writer, value_.eventId)
        writer.name("channelId")
        intAdapter.toJson(writer, value_.channelId)
        writer.name("chatZoneId")
        intAdapter.toJson(writer, value_.chatZoneId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserChannelInfo)"
    }
}
