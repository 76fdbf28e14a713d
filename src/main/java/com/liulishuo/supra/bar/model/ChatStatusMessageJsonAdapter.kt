/*
 * Reads and writes ChatStatusMessage as a JSON object with three required numeric keys. fromJson
 * collects each field into a nullable local while scanning keys in any order. A repeated key keeps
 * its last value and unknown keys are skipped. Only after endObject does it check that all three
 * fields were seen. toJson writes all three keys in a fixed order. One Int adapter serves both
 * channelStatus and ttlInSecs.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatStatusMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatStatusMessage>() {
    /**
     * The position of each name sets its branch number: 0 is channelStatus, 1 is playedAtInSecs
     * and 2 is ttlInSecs. Reordering these names means renumbering the when branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("channelStatus", "playedAtInSecs", "ttlInSecs")

    /**
     * Shared by both Int fields. The "channelStatus" label only feeds Moshi's messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "channelStatus")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "playedAtInSecs")

    override fun fromJson(reader: JsonReader): ChatStatusMessage {
        reader.beginObject()
        var channelStatus: Int? = null
        var playedAtInSecs: Long? = null
        var ttlInSecs: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three fields fails instead of becoming a default of
                // zero.
                0 -> channelStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelStatus",
                        "channelStatus", reader)
                1 -> playedAtInSecs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playedAtInSecs",
                        "playedAtInSecs", reader)
                2 -> ttlInSecs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ttlInSecs",
                        "ttlInSecs", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing keys are reported only here, after the whole object has been consumed. For
        // {"channelStatus":1,"ttlInSecs":60} the playedAtInSecs check throws.
        reader.endObject()
        return ChatStatusMessage(
                channelStatus = channelStatus ?: throw Util.missingProperty("channelStatus", "channelStatus", reader),
                playedAtInSecs = playedAtInSecs ?: throw Util.missingProperty("playedAtInSecs", "playedAtInSecs", reader),
                ttlInSecs = ttlInSecs ?: throw Util.missingProperty("ttlInSecs", "ttlInSecs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatStatusMessage?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelStatus")
        intAdapter.toJson(writer, value.channelStatus)
        writer.name("playedAtInSecs")
        longAdapter.toJson(writer, value.playedAtInSecs)
        writer.name("ttlInSecs")
        intAdapter.toJson(writer, value.ttlInSecs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatStatusMessage)"
}
