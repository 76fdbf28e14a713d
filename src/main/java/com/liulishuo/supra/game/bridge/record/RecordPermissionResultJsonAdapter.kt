/*
 * Converts RecordPermissionResult to and from a JSON object whose only read key is status, an
 * integer. Unknown keys are skipped. A null or missing status makes reading throw instead of
 * producing a result.
 */
package com.liulishuo.supra.game.bridge.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecordPermissionResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecordPermissionResult>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "status")



  override fun fromJson(reader: JsonReader): RecordPermissionResult {
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue passes over a whole nested object or array, so structured unknown values do
          // not derail the loop.
          reader.skipValue()
        }
        0 -> {
          // A repeated status overwrites the earlier one.
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
      }
    }
    reader.endObject()
    return RecordPermissionResult(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  /**
   * Writes exactly the shape fromJson reads back, so a round trip keeps the status value.
   */
  override fun toJson(writer: JsonWriter, value_: RecordPermissionResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * Capacity 44 equals 21 + 22 + 1, the length of the appended text.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RecordPermissionResult").append(')')
    }
}
