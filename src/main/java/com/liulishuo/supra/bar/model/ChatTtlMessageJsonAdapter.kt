/*
 * Converts ChatTtlMessage to and from a JSON object with the required keys "peerUserId" (a string)
 * and "ttlInSecs" (an integer). fromJson scans keys in any order and skips unknown ones. It builds
 * the message only after the object closes, so a null field throws while it is read and an absent
 * one throws at construction. toJson writes both keys, peerUserId first.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatTtlMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatTtlMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("peerUserId", "ttlInSecs")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "peerUserId")

    /**
     * javaPrimitiveType asks Moshi for the primitive int adapter, which reads the value through
     * the reader's integer parsing, so a fractional value such as 1.5 fails instead of being
     * truncated.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "ttlInSecs")

    override fun fromJson(reader: JsonReader): ChatTtlMessage {
        reader.beginObject()
        var peerUserId: String? = null
        var ttlInSecs: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> peerUserId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("peerUserId", "peerUserId", reader)
                // Example: {"peerUserId":"u1","ttlInSecs":30} sets ttlInSecs to 30, while
                // "ttlInSecs":null throws here.
                1 -> ttlInSecs = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ttlInSecs", "ttlInSecs", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatTtlMessage(peerUserId
                ?: throw Util.missingProperty("peerUserId", "peerUserId", reader),
                ttlInSecs
                ?: throw Util.missingProperty("ttlInSecs", "ttlInSecs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatTtlMessage?) {
        // Null is refused here; callers wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("peerUserId")
        stringAdapter.toJson(writer, value_.peerUserId)
        writer.name("ttlInSecs")
        intAdapter.toJson(writer, value_.ttlInSecs)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ChatTtlMessage").append(')') }
}
