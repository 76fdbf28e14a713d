/*
 * Reads and writes `ImgPayload` as a JSON object with a required "url" string and a required
 * "meta" object, handing the nested meta to the Meta adapter obtained from the same Moshi
 * instance. `selectName` returns the index of the matched option (0 for url, 1 for meta) and -1
 * for any other name. Fields are collected as nullable locals while the object is scanned, so keys
 * may come in any order and a repeated key keeps its last value. Presence is checked only after
 * `endObject`.
 */
package com.liulishuo.supra.im.api.data.local

import com.liulishuo.supra.im.api.data.local.BaseCustomMessageExtVo.ImgVo.ImgPayload
import com.liulishuo.supra.im.api.data.local.BaseCustomMessageExtVo.ImgVo.ImgPayload.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaseCustomMessageExtVo_ImgVo_ImgPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImgPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "meta")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("BaseCustomMessageExtVo.ImgVo.ImgPayload")
      append(')') }

  override fun fromJson(reader: JsonReader): ImgPayload {
    var url: String? = null
    var meta: Meta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        // A nested meta that lacks width or height fails inside the Meta adapter, so the whole
        // `ImgPayload` parse fails with it.
        1 -> meta = this.metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImgPayload(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImgPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    this.stringAdapter.toJson(writer, value_.url)
    writer.name("meta")
    this.metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
