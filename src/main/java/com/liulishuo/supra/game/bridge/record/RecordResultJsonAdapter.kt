/*
 * Converts RecordResult to and from a JSON object with two string keys, reusing one string adapter
 * for both. Each key is gathered into a nullable local while the object is scanned in any order,
 * and the result is built only after endObject. A null value fails at once while reading; a
 * missing key fails at the end.
 */
package com.liulishuo.supra.game.bridge.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecordResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecordResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("opusBase64String",
      "mp3AudioFilePath")

  /**
   * Also used for mp3AudioFilePath, despite the name passed to the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "opusBase64String")


  override fun fromJson(reader: JsonReader): RecordResult {
    var opusBase64String: String? = null
    var mp3AudioFilePath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 following the options order, and -1 for any other key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          opusBase64String = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opusBase64String",
              "opusBase64String", reader)
        }
        1 -> {
          mp3AudioFilePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mp3AudioFilePath",
              "mp3AudioFilePath", reader)
        }
      }
    }
    reader.endObject()
    // For example, {"opusBase64String":"x"} throws here for mp3AudioFilePath, since neither field
    // has a default.
    return RecordResult(opusBase64String =
        opusBase64String ?: throw Util.missingProperty("opusBase64String", "opusBase64String",
        reader), mp3AudioFilePath =
        mp3AudioFilePath ?: throw Util.missingProperty("mp3AudioFilePath", "mp3AudioFilePath",
        reader))
  }

  override fun toJson(writer: JsonWriter, value_: RecordResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("opusBase64String")
    stringAdapter.toJson(writer, value_.opusBase64String)
    writer.name("mp3AudioFilePath")
    stringAdapter.toJson(writer, value_.mp3AudioFilePath)
    writer.endObject()
  }

  /**
   * Capacity 34 equals 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RecordResult").append(')')
    }
}
