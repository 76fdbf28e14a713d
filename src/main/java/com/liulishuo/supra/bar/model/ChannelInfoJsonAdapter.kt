/*
 * Converts ChannelInfo to and from a one-field JSON object with Moshi. fromJson keeps only
 * channelId, skips every other key, and then requires that channelId appeared. toJson writes it
 * back.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChannelInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channelId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      kotlin.collections.emptySet(), "channelId")

  public override fun fromJson(reader: JsonReader): ChannelInfo {
    var channelId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"channelId":3,"x":[1]}, index 0 stores 3 and the -1 branch discards x along with its
      // array.
      when (reader.selectName(options)) {
        0 -> channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} leaves channelId null, so missingProperty throws here.
    return ChannelInfo(
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    intAdapter.toJson(writer, value_.channelId)
    writer.endObject()
  }

  /**
   * 33 matches the final length: 21 + 11 + 1 characters.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ChannelInfo").append(')') }
}
