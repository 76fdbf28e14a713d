/*
 * Converts ChannelVote to and from a JSON object whose three keys, channelId, voteType and round,
 * all hold integers. One Int adapter, fetched from Moshi once, serves all three fields. Reading
 * fills three nullable locals in whatever order the keys arrive and skips keys not in the option
 * list. The vote is constructed only after the object closes, and writing emits the keys in a
 * fixed order.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelVoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChannelVote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "voteType", "round")

  /**
   * Shared by all three fields, since each is a non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "channelId")

  override fun toString(): String = "GeneratedJsonAdapter(${"ChannelVote"})"

  override fun fromJson(reader: JsonReader): ChannelVote {
    var channelId: Int? = null
    var voteType: Int? = null
    var round: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options (0 channelId, 1 voteType, 2 round) or -1
      // for unlisted keys. A duplicate key overwrites its earlier value.
      when (reader.selectName(options)) {
        0 -> channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        1 -> voteType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteType",
            "voteType", reader)
        2 -> round = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("round", "round",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in field order, so {"channelId":1,"round":2} throws naming
    // voteType, while a JSON null was already rejected inside the loop.
    return ChannelVote(
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
        voteType = voteType ?: throw Util.missingProperty("voteType", "voteType", reader),
        round = round ?: throw Util.missingProperty("round", "round", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChannelVote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    intAdapter.toJson(writer, value_.channelId)
    writer.name("voteType")
    intAdapter.toJson(writer, value_.voteType)
    writer.name("round")
    intAdapter.toJson(writer, value_.round)
    writer.endObject()
  }
}
