/*
 * Converts ChatMemberMessage.Player to and from a JSON object with the keys userId, status and
 * roleType. Reading accepts the keys in any order and skips unknown ones. Each key must be present
 * and non-null, or Moshi's error helpers throw. Writing emits the three keys in a fixed order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapter is declared for a nullable Player, yet fromJson never returns null and toJson throws
 * on null. Null values therefore need the nullSafe wrapper named in the exception text.
 */
class ChatMemberMessage_PlayerJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMemberMessage.Player?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "status", "roleType")
    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    /**
     * status and roleType share this one int adapter. The name passed labels only status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")
    override fun fromJson(reader: JsonReader): ChatMemberMessage.Player {
        var userId: String? = null
        var status: Int? = null
        var roleType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers match the positions in options: 0 is userId, 1 is status, 2 is
            // roleType. -1 means an unknown key, and both its name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> roleType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleType", "roleType", reader)
            }
        }
        reader.endObject()
        // A missing key is reported only after the whole object has been read.
        return ChatMemberMessage.Player(userId = userId
                ?: throw Util.missingProperty("userId", "userId", reader), status = status
                ?: throw Util.missingProperty("status", "status", reader), roleType = roleType
                ?: throw Util.missingProperty("roleType", "roleType", reader))
    }

    override fun toJson(writer: JsonWriter, value: ChatMemberMessage.Player?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value.userId)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("roleType")
        intAdapter.toJson(writer, value.roleType)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length of "GeneratedJsonAdapter(ChatMemberMessage.Player)": 21 + 24 + 1
        // characters.
        return StringBuilder(46)
                .append("GeneratedJsonAdapter(").append("ChatMemberMessage.Player")
                .append(')')
                .toString()
    }
}
