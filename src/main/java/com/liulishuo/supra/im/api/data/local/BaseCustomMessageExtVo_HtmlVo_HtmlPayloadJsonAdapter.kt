/*
 * Reads and writes `HtmlPayload` as a JSON object with one required "content" string, delegating
 * the string itself to Moshi's String adapter. `fromJson` scans every name, keeps the last
 * "content" value it sees and skips unknown names, then builds the payload only after the object
 * closes.
 */
package com.liulishuo.supra.im.api.data.local

import com.liulishuo.supra.im.api.data.local.BaseCustomMessageExtVo.HtmlVo.HtmlPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaseCustomMessageExtVo_HtmlVo_HtmlPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HtmlPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("BaseCustomMessageExtVo.HtmlVo.HtmlPayload")
      append(')') }

  /**
   * Example: {"content":"hi","extra":1} gives HtmlPayload("hi"), and {} throws a missing-property
   * error.
   */
  override fun fromJson(reader: JsonReader): HtmlPayload {
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null for content throws here instead of being stored, so the missing-property
        // check below fires only when the key never appears.
        0 -> content = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HtmlPayload(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HtmlPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    this.stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
