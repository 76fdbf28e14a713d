/*
 * Converts ChatMemberMessage to and from a JSON object with the keys masterUserId, noticeType,
 * channelStatus, players and ttlInSecs. fromJson reads the keys in any order into nullable locals,
 * skips keys it does not know, and builds the object only after the closing brace. toJson writes
 * all five keys in a fixed order. The player list is passed to a list adapter obtained from the
 * same Moshi instance, which resolves each Player element through whatever adapter that instance
 * holds for Player.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatMemberMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatMemberMessage>() {
    /**
     * selectName returns a key's position in this list, so the numbered branches in fromJson
     * depend on this order. Reordering the list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("masterUserId", "noticeType", "channelStatus", "players", "ttlInSecs")
    private val masterUserIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "masterUserId")
    /**
     * One int adapter serves noticeType, channelStatus and ttlInSecs. The name passed here labels
     * only noticeType, even though the adapter is shared.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "noticeType")
    private val playersAdapter: JsonAdapter<List<ChatMemberMessage.Player>> = moshi.adapter(Types.newParameterizedType(List::class.java, ChatMemberMessage.Player::class.java), emptySet(), "players")
    override fun fromJson(reader: JsonReader): ChatMemberMessage {
        var masterUserId: String? = null
        var noticeType: Int? = null
        var channelStatus: Int? = null
        var players: List<ChatMemberMessage.Player>? = null
        var ttlInSecs: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value wins. An explicit JSON null fails at once
            // with unexpectedNull instead of counting as absent.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> masterUserId = masterUserIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("masterUserId", "masterUserId", reader)
                1 -> noticeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noticeType", "noticeType", reader)
                2 -> channelStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelStatus", "channelStatus", reader)
                3 -> players = playersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("players", "players", reader)
                4 -> ttlInSecs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ttlInSecs", "ttlInSecs", reader)
            }
        }
        reader.endObject()
        // Absence is checked only here, after endObject. A payload missing, for example, ttlInSecs
        // is read to its end before missingProperty is thrown.
        return ChatMemberMessage(masterUserId = masterUserId ?: throw Util.missingProperty("masterUserId", "masterUserId", reader), noticeType = noticeType
                ?: throw Util.missingProperty("noticeType", "noticeType", reader), channelStatus = channelStatus
                ?: throw Util.missingProperty("channelStatus", "channelStatus", reader), players = players
                ?: throw Util.missingProperty("players", "players", reader), ttlInSecs = ttlInSecs
                ?: throw Util.missingProperty("ttlInSecs", "ttlInSecs", reader))
    }

    override fun toJson(writer: JsonWriter, value: ChatMemberMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("masterUserId")
        masterUserIdAdapter.toJson(writer, value.masterUserId)
        writer.name("noticeType")
        intAdapter.toJson(writer, value.noticeType)
        writer.name("channelStatus")
        intAdapter.toJson(writer, value.channelStatus)
        writer.name("players")
        playersAdapter.toJson(writer, value.players)
        writer.name("ttlInSecs")
        intAdapter.toJson(writer, value.ttlInSecs)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length of "GeneratedJsonAdapter(ChatMemberMessage)": 21 + 17 + 1
        // characters.
        return StringBuilder(39)
                .append("GeneratedJsonAdapter(").append("ChatMemberMessage").append(')')
                .toString()
    }
}
