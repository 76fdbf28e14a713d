/*
 * Converts StorageItem to and from a JSON object with the fields key and value. Reading walks the
 * object's names once, matches each by its index in the options table, keeps the last value seen
 * per field, and skips any other name with its value. The item is built only after the object
 * closes. Writing emits both fields in a fixed order, with value going through Moshi's adapter for
 * Any.
 */
package com.liulishuo.supra.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StorageItemJsonAdapter(moshi: Moshi) : JsonAdapter<StorageItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): StorageItem {
    var key: String? = null
    var value: Any? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for key fails at once; a key that is absent fails only after the whole
          // object has been read.
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {
          value = anyAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StorageItem(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value)
  }

  override fun toJson(writer: JsonWriter, value: StorageItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("value")
    anyAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StorageItem)"
}
