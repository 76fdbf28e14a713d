/*
 * Converts ChatCost to and from a JSON object with the single required key costCoins, read as an
 * Int through Moshi's Int adapter.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChatCostJsonAdapter(moshi: Moshi): JsonAdapter<ChatCost>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      """costCoins""")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "costCoins")

  /**
   * 30 is the exact length of GeneratedJsonAdapter(ChatCost).
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ChatCost").append(')') }

  override fun fromJson(reader: JsonReader): ChatCost {
    var costCoins: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped and a repeated costCoins keeps its last value; a JSON null throws
      // here.
      when (reader.selectName(options)) {
        0 -> costCoins = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costCoins",
            "costCoins", reader)
        -1 -> { reader.skipName()
          reader.skipValue() }
      }
    }
    reader.endObject()
    // An absent costCoins throws missingProperty, so a missing cost never defaults to zero.
    return ChatCost(
        costCoins = costCoins ?: throw Util.missingProperty("costCoins", "costCoins", reader)
    )
  }

  /**
   * Null input throws; wrap with nullSafe to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ChatCost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("costCoins")
    intAdapter.toJson(writer, value_.costCoins)
    writer.endObject()
  }
}
