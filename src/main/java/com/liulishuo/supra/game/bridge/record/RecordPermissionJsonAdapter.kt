/*
 * Converts RecordPermission to and from a JSON object holding the single boolean
 * requestIfNotGranted, and skips any other keys on read. Reading fails if that key is absent or
 * its value is null, so no default is ever applied. Writing always emits the key.
 */
package com.liulishuo.supra.game.bridge.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecordPermissionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecordPermission>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("requestIfNotGranted")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "requestIfNotGranted")



  override fun fromJson(reader: JsonReader): RecordPermission {
    var requestIfNotGranted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If the key appears more than once, the last value wins.
          requestIfNotGranted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestIfNotGranted",
              "requestIfNotGranted", reader)
        }
      }
    }
    reader.endObject()
    // Absence is only detected here, after the whole object has been consumed.
    return RecordPermission(
        requestIfNotGranted = requestIfNotGranted ?: throw Util.missingProperty("requestIfNotGranted",
        "requestIfNotGranted", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecordPermission?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestIfNotGranted")
    booleanAdapter.toJson(writer, value_.requestIfNotGranted)
    writer.endObject()
  }

  /**
   * Capacity 38 matches the 21 + 16 + 1 characters appended.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RecordPermission").append(')')
    }
}
