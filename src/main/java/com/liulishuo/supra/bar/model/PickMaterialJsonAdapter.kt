/*
 * Reads and writes PickMaterial as a JSON object whose only key, item, is handled by the
 * ChatMaterial adapter that the Moshi instance supplies. fromJson collects item and skips unknown
 * keys, and it fails if item is null or absent; toJson writes item back.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PickMaterialJsonAdapter(moshi: Moshi) : JsonAdapter<PickMaterial>() {
  private val options: JsonReader.Options = JsonReader.Options.of("item")

  private val itemAdapter: JsonAdapter<ChatMaterial> = moshi.adapter(ChatMaterial::class.java,
      emptySet(), "item")

  override fun fromJson(reader: JsonReader): PickMaterial {
    var item: ChatMaterial? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once with unexpectedNull, while a key that never appears fails
        // after the loop with missingProperty.
        0 -> item = itemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PickMaterial(
        item = item ?: throw Util.missingProperty("item", "item", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PickMaterial?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    itemAdapter.toJson(writer, value_.item)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact output length: 21 characters of prefix, 12 for PickMaterial and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PickMaterial").append(')') }
}
