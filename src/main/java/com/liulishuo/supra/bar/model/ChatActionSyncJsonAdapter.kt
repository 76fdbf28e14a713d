/*
 * Converts ChatActionSync to and from a JSON object with the keys peerUserId, targetUserId and
 * type. Reading matches each key by its index in a fixed option list and stores it in a nullable
 * local, skipping unknown keys. After the object closes, peerUserId and type must be present and
 * non-null, while targetUserId may be absent or null. Writing always emits all three keys in the
 * same order, each through its own adapter fetched from Moshi once at construction.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatActionSyncJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatActionSync>() {
  private val options: JsonReader.Options = JsonReader.Options.of("peerUserId", "targetUserId",
      "type")

  private val peerUserIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "peerUserId")

  /**
   * Typed as nullable so that a null targetUserId passes through both fromJson and toJson without
   * a check.
   */
  private val targetUserIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "targetUserId")

  private val typeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(${"ChatActionSync"})"

  override fun fromJson(reader: JsonReader): ChatActionSync {
    var peerUserId: String? = null
    var targetUserId: String? = null
    var type: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> peerUserId = peerUserIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("peerUserId", "peerUserId", reader)
        // Unlike the other keys, no null check is made here. An explicit null and an absent key
        // both end as targetUserId = null.
        1 -> targetUserId = targetUserIdAdapter.fromJson(reader)
        2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only peerUserId and type can fail as missing; for example, {"peerUserId":"a"} throws naming
    // type.
    return ChatActionSync(
        peerUserId = peerUserId ?: throw Util.missingProperty("peerUserId", "peerUserId", reader),
        targetUserId = targetUserId,
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatActionSync?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("peerUserId")
    peerUserIdAdapter.toJson(writer, value_.peerUserId)
    writer.name("targetUserId")
    // Written even when targetUserId is null, so the key is present in every output object.
    targetUserIdAdapter.toJson(writer, value_.targetUserId)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
