/*
 * Converts ChatTextMessage to and from a JSON object in which only peerUserId is required.
 * fromJson scans keys in any order, keeps the last value of a repeated key and skips unknown keys.
 * targetUserId and text stay null when they are missing or given as null. toJson writes all three
 * keys and passes the optional ones straight to the string adapter, even when they are null.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatTextMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTextMessage>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("peerUserId", "targetUserId", "text")

    private val peerUserIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "peerUserId")
    /**
     * Serves both targetUserId and text. Both String adapters come from the same type lookup and
     * differ only in the name used for messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "targetUserId")

    override fun fromJson(reader: JsonReader): ChatTextMessage {
        reader.beginObject()
        var peerUserId: String? = null
        var targetUserId: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> peerUserId = peerUserIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "peerUserId", "peerUserId", reader)
                // There is no null check here. For {"peerUserId":"a","text":null}, both
                // targetUserId and text end up null.
                1 -> targetUserId = stringAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only peerUserId is checked for presence, and it is checked after the object is closed.
        return ChatTextMessage(
                peerUserId = peerUserId ?: throw Util.missingProperty("peerUserId", "peerUserId",
                        reader),
                targetUserId = targetUserId,
                text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatTextMessage?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("peerUserId")
        peerUserIdAdapter.toJson(writer, value.peerUserId)
        writer.name("targetUserId")
        stringAdapter.toJson(writer, value.targetUserId)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatTextMessage)"
}
