/*
 * Reads and writes ChannelCount as a JSON object with two integer fields through Moshi, sharing
 * one Int adapter for both. fromJson collects values by option index and checks for absent fields
 * only after endObject. toJson writes channelId, then round.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChannelCountJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelCount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "round")

  /**
   * Fetched once at construction and reused for both fields in each direction.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      kotlin.collections.emptySet(), "channelId")

  public override fun fromJson(reader: JsonReader): ChannelCount {
    var channelId: Int? = null
    var round: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        1 -> round = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("round", "round",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value may be nested; skipValue consumes it entirely, so the loop resumes at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"channelId": 7} the loop ends with round still null, so missingProperty throws for
    // round.
    return ChannelCount(
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
        round = round ?: throw Util.missingProperty("round", "round", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelCount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    intAdapter.toJson(writer, value_.channelId)
    writer.name("round")
    intAdapter.toJson(writer, value_.round)
    writer.endObject()
  }

  /**
   * 34 = 21 for the prefix + 12 for ChannelCount + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChannelCount").append(')') }
}
