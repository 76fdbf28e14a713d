/*
 * Reads and writes ScorerRecordMeta.ScorerMeta as a JSON object with keys type, questionType and
 * refText. fromJson walks the object once, matching each key by its index in options and skipping
 * unknown ones, then builds the value only after endObject. toJson writes all three keys in a
 * fixed order. The string adapter serves both text fields, and a boxed Int adapter serves
 * questionType, the only field that may be null or missing.
 */
package com.liulishuo.supra.game.bridge.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScorerRecordMeta_ScorerMetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScorerRecordMeta.ScorerMeta>() {
  /**
   * The key order here defines the indices 0, 1 and 2 matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "questionType",
      "refText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "questionType")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ScorerRecordMeta.ScorerMeta").append(')') }

  override fun fromJson(reader: JsonReader): ScorerRecordMeta.ScorerMeta {
    var type: String? = null
    var questionType: Int? = null
    var refText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for type throws at once, while an absent type is caught after the
        // loop by missingProperty; refText follows the same rule.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> questionType = integerAdapter.fromJson(reader)
        2 -> refText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refText",
            "refText", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScorerRecordMeta.ScorerMeta(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        questionType = questionType,
        refText = refText ?: throw Util.missingProperty("refText", "refText", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScorerRecordMeta.ScorerMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("questionType")
    integerAdapter.toJson(writer, value_.questionType)
    writer.name("refText")
    stringAdapter.toJson(writer, value_.refText)
    writer.endObject()
  }
}
