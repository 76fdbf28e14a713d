/*
 * Moshi adapter that writes a QiniuRequest as a JSON object with bucket and key fields and reads
 * one back, requiring both fields to be present and non-null.
 */
package com.liulishuo.supra.scorer.upload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QiniuRequestJsonAdapter(moshi: Moshi) : JsonAdapter<QiniuRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bucket", "key")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "bucket")

  override fun toString(): kotlin.String = "GeneratedJsonAdapter(QiniuRequest)"

  override fun toJson(writer: JsonWriter, value_: QiniuRequest?) {
    // A null value is rejected here; callers that need nulls must wrap the adapter with
    // nullSafe().
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("bucket")
    stringAdapter.toJson(writer, value_.bucket)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): QiniuRequest? {
    var bucket: String? = null
    var key: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, 0 for bucket and 1 for key,
      // or -1 for any other name, whose name and value are skipped.
      when (reader.selectName(options)) {
        0 -> bucket = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucket", "bucket", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        -1 -> {
          // Unknown property, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field absent from the object throws missingProperty, while an explicit JSON null has
    // already thrown unexpectedNull above.
    return QiniuRequest(
      bucket = bucket ?: throw Util.missingProperty("bucket", "bucket", reader),
      key = key ?: throw Util.missingProperty("key", "key", reader)
    )
  }
}
