/*
 * Converts ChatChannel to and from a JSON object whose four keys are all required. Reading scans
 * the object once and keeps each value in a nullable local, then builds the channel after
 * endObject, so key order in the input does not matter. Writing emits id, seq, status and
 * playerProfiles in that order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ChatChannelJsonAdapter(moshi: Moshi): JsonAdapter<ChatChannel>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      """id""",
      """seq""",
      """status""",
      """playerProfiles""")

  /**
   * One Int adapter serves id, seq and status, which share a type and have no qualifiers.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val playerProfilesAdapter: JsonAdapter<List<ChatPlayerProfile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChatPlayerProfile::class.java),
      emptySet(), "playerProfiles")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ChatChannel").append(')') }

  override fun fromJson(reader: JsonReader): ChatChannel {
    var id: Int? = null
    var seq: Int? = null
    var status: Int? = null
    var playerProfiles: List<ChatPlayerProfile>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, while an absent key throws only after the object
        // ends.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq", reader)
        2 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        3 -> playerProfiles = playerProfilesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("playerProfiles", "playerProfiles", reader)
        -1 -> { reader.skipName()
          reader.skipValue() }
      }
    }
    reader.endObject()
    // A null local means the key never appeared, so missingProperty reports that key by name.
    return ChatChannel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        seq = seq ?: throw Util.missingProperty("seq", "seq", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        playerProfiles = playerProfiles ?: throw Util.missingProperty("playerProfiles", "playerProfiles", reader)
    )
  }

  /**
   * Null input throws; callers that want JSON null written must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ChatChannel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("seq")
    intAdapter.toJson(writer, value_.seq)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("playerProfiles")
    playerProfilesAdapter.toJson(writer, value_.playerProfiles)
    writer.endObject()
  }
}
