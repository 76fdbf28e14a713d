/*
 * Converts ChatPlayerProfile to and from JSON objects through Moshi, delegating each of its four
 * fields to an adapter taken from Moshi at construction. fromJson gathers values in nullable
 * locals by option index and builds the object only after the whole JSON object is read. toJson
 * writes the four keys in the same fixed order.
 */
package com.liulishuo.supra.bar.model

import com.liulishuo.supra.center.user.UserProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatPlayerProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatPlayerProfile>() {
  /**
   * The indices 0 to 3 that selectName returns follow this order and must match the when in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rank", "user", "favoursCnt",
      "durationInSecs")

  private val rankAdapter: JsonAdapter<PlayerRank> = moshi.adapter(PlayerRank::class.java,
      emptySet(), "rank")

  private val userAdapter: JsonAdapter<UserProfile> = moshi.adapter(UserProfile::class.java,
      emptySet(), "user")

  private val favoursCntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "favoursCnt")

  private val durationInSecsAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "durationInSecs")

  /**
   * All four fields are required, so no mask or reflective constructor is needed.
   */
  override fun fromJson(reader: JsonReader): ChatPlayerProfile? {
    var rank: PlayerRank? = null
    var user: UserProfile? = null
    var favoursCnt: Int? = null
    var durationInSecs: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws unexpectedNull at once; a repeated key keeps its last
          // value.
          rank = rankAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        }
        1 -> {
          user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        }
        2 -> {
          favoursCnt = favoursCntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favoursCnt",
              "favoursCnt", reader)
        }
        3 -> {
          durationInSecs = durationInSecsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "durationInSecs", "durationInSecs", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, after unknown keys have been skipped
    // and the object closed.
    return ChatPlayerProfile(
        rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        favoursCnt = favoursCnt ?: throw Util.missingProperty("favoursCnt", "favoursCnt", reader),
        durationInSecs = durationInSecs ?: throw Util.missingProperty("durationInSecs",
        "durationInSecs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatPlayerProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rank")
    rankAdapter.toJson(writer, value_.rank)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("favoursCnt")
    favoursCntAdapter.toJson(writer, value_.favoursCnt)
    writer.name("durationInSecs")
    durationInSecsAdapter.toJson(writer, value_.durationInSecs)
    writer.endObject()
  }

  /**
   * Capacity 39 equals the result's length: 21 for the prefix, 17 for ChatPlayerProfile and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ChatPlayerProfile").append(')')
  }
}
