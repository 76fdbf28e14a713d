/*
 * Reads and writes RandomChannel as a JSON object holding one integer, channelId. fromJson skips
 * unknown keys and throws if channelId is null or never appears; toJson writes that single key
 * back.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RandomChannelJsonAdapter(moshi: Moshi) : JsonAdapter<RandomChannel>() {
  /**
   * selectName returns 0 for channelId and -1 for every other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "channelId")

  override fun fromJson(reader: JsonReader): RandomChannel {
    var channelId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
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
    // The object is built only after endObject, so a missing channelId is reported once the reader
    // has consumed the whole object.
    return RandomChannel(
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RandomChannel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    intAdapter.toJson(writer, value_.channelId)
    writer.endObject()
  }

  /**
   * Capacity 35 equals the output length: 21 prefix characters, 13 for RandomChannel and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RandomChannel").append(')') }
}
