/*
 * Reads and writes the `Meta` width and height pair as a JSON object of two required integers,
 * with one Int adapter shared by both fields. Names are matched by option index (0 for width, 1
 * for height) and other names are skipped. Both values must be present and non-null once the
 * object ends.
 */
package com.liulishuo.supra.im.api.data.local

import com.liulishuo.supra.im.api.data.local.BaseCustomMessageExtVo.ImgVo.ImgPayload.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaseCustomMessageExtVo_ImgVo_ImgPayload_MetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Meta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "width")

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("BaseCustomMessageExtVo.ImgVo.ImgPayload.Meta")
      append(')') }

  /**
   * Example: {"height":3,"width":2} gives Meta(2, 3) regardless of key order, while {"width":2}
   * throws a missing-property error for height.
   */
  override fun fromJson(reader: JsonReader): Meta {
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> width = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        1 -> height = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Meta(
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  /**
   * Width is always written before height, independent of the order in which they were read.
   */
  override fun toJson(writer: JsonWriter, value_: Meta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    this.intAdapter.toJson(writer, value_.width)
    writer.name("height")
    this.intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
