/*
 * Moshi adapter that reads and writes a QiniuToken as a JSON object with a single uploadToken
 * field, which must be present and non-null.
 */
package com.liulishuo.supra.scorer.upload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QiniuTokenJsonAdapter(moshi: Moshi) : JsonAdapter<QiniuToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uploadToken")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "uploadToken")

  override fun toString(): kotlin.String = "GeneratedJsonAdapter(QiniuToken)"

  override fun toJson(writer: JsonWriter, value_: QiniuToken?) {
    // Null values are rejected; wrap the adapter with nullSafe() to allow them.
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("uploadToken")
    stringAdapter.toJson(writer, value_.uploadToken)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): QiniuToken? {
    var uploadToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is uploadToken; -1 covers any other name, which is skipped with its value so extra
      // response fields are tolerated.
      when (reader.selectName(options)) {
        0 -> uploadToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadToken", "uploadToken", reader)
        -1 -> {
          // Unknown property, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing uploadToken throws missingProperty; an explicit null was already rejected by
    // unexpectedNull.
    return QiniuToken(
      uploadToken = uploadToken ?: throw Util.missingProperty("uploadToken", "uploadToken", reader)
    )
  }
}
