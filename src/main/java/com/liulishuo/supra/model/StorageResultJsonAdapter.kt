/*
 * Converts StorageResult to and from a JSON object whose only field is value. Reading keeps the
 * last value found under that name and skips every other name with its value. When the field is
 * absent, value stays null, so an empty object reads as a result holding null. Writing rejects a
 * null result and otherwise always emits the value field.
 */
package com.liulishuo.supra.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StorageResultJsonAdapter(moshi: Moshi) : JsonAdapter<StorageResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): StorageResult {
    var value: Any? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value = anyAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StorageResult(value = value)
  }

  override fun toJson(writer: JsonWriter, value: StorageResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    anyAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StorageResult)"
}
