/*
 * Reads and writes PlayerRank as a JSON object of four integer keys, all handled by one shared Int
 * adapter. fromJson matches each key by its index in options and skips unknown keys. It requires
 * all four keys to be present and non-null before it builds the object, and toJson writes them in
 * the same fixed order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayerRankJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerRank>() {
  /**
   * Each name's position is the index that selectName returns, so the numbered branches in
   * fromJson must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "seq", "coinsCnt",
      "medalsCnt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): PlayerRank {
    // Nullable locals tell a key not yet seen apart from a value of 0, and a repeated key keeps
    // its last value.
    var id: Int? = null
    var seq: Int? = null
    var coinsCnt: Int? = null
    var medalsCnt: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq", reader)
        2 -> coinsCnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coinsCnt",
            "coinsCnt", reader)
        3 -> medalsCnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medalsCnt",
            "medalsCnt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in declaration order, so an object that lacks both seq and
    // medalsCnt reports seq.
    return PlayerRank(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        seq = seq ?: throw Util.missingProperty("seq", "seq", reader),
        coinsCnt = coinsCnt ?: throw Util.missingProperty("coinsCnt", "coinsCnt", reader),
        medalsCnt = medalsCnt ?: throw Util.missingProperty("medalsCnt", "medalsCnt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlayerRank?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("seq")
    intAdapter.toJson(writer, value_.seq)
    writer.name("coinsCnt")
    intAdapter.toJson(writer, value_.coinsCnt)
    writer.name("medalsCnt")
    intAdapter.toJson(writer, value_.medalsCnt)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PlayerRank").append(')') }
}
