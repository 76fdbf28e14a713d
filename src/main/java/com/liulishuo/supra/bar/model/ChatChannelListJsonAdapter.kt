/*
 * Converts ChatChannelList to and from a JSON object with one required key, items, whose list is
 * handed to a Moshi adapter for List<ChatChannel>.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ChatChannelListJsonAdapter(moshi: Moshi): JsonAdapter<ChatChannelList>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      """items""")

  private val itemsAdapter: JsonAdapter<List<ChatChannel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChatChannel::class.java),
      emptySet(), "items")

  /**
   * 37 is the exact length of GeneratedJsonAdapter(ChatChannelList).
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChatChannelList").append(')') }

  override fun fromJson(reader: JsonReader): ChatChannelList {
    var items: List<ChatChannel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped. An explicit null for items throws at once, while an absent items
      // throws after endObject.
      when (reader.selectName(options)) {
        0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)
        -1 -> { reader.skipName()
          reader.skipValue() }
      }
    }
    reader.endObject()
    // An empty JSON array is accepted and gives an empty list.
    return ChatChannelList(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  /**
   * Throws on null input instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ChatChannelList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
