/*
 * Maps ChannelDetail to and from JSON, handing the nested item object to whatever adapter Moshi
 * resolves for ChatMemberMessage. Both fields are required and non-null: a null throws during the
 * loop, and an absent field throws after endObject.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChannelDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("seq", "item")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      kotlin.collections.emptySet(), "seq")

  /**
   * Resolved once at construction, so Moshi must be able to supply a ChatMemberMessage adapter
   * before this adapter is created.
   */
  private val chatMemberMessageAdapter: JsonAdapter<ChatMemberMessage> = moshi.adapter(ChatMemberMessage::class.java,
      kotlin.collections.emptySet(), "item")

  public override fun fromJson(reader: JsonReader): ChannelDetail {
    var seq: Int? = null
    var item: ChatMemberMessage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq", reader)
        // The delegate consumes the whole nested object before the loop reads the next name.
        1 -> item = chatMemberMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item",
            "item", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChannelDetail(
        seq = seq ?: throw Util.missingProperty("seq", "seq", reader),
        item = item ?: throw Util.missingProperty("item", "item", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; callers that want null output wrap this
   * adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: ChannelDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seq")
    intAdapter.toJson(writer, value_.seq)
    writer.name("item")
    chatMemberMessageAdapter.toJson(writer, value_.item)
    writer.endObject()
  }

  /**
   * 35 = 21 + 13 + 1 characters of the built string.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ChannelDetail").append(')') }
}
