/*
 * Converts ScorerRecordResult to and from a JSON object with keys scorerReport, audioFilePath and
 * audioDuration. fromJson collects each matched key into a nullable local, skips unknown keys, and
 * constructs the result after endObject. As a result, a missing key surfaces as missingProperty
 * and an explicit null as unexpectedNull. toJson writes the three keys in a fixed order through
 * the same three adapters.
 */
package com.liulishuo.supra.game.bridge.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScorerRecordResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScorerRecordResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scorerReport", "audioFilePath",
      "audioDuration")

  /**
   * Typed as Any, so scorerReport accepts whatever JSON value Moshi's object adapter produces,
   * such as a map, list, string, number or boolean, but not null.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "scorerReport")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "audioFilePath")

  /**
   * Uses the primitive Int type; a JSON null for audioDuration is still rejected explicitly in
   * fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "audioDuration")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ScorerRecordResult").append(')') }

  override fun fromJson(reader: JsonReader): ScorerRecordResult {
    var scorerReport: Any? = null
    var audioFilePath: String? = null
    var audioDuration: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order in options; -1 means the key is not one of the three.
      when (reader.selectName(options)) {
        0 -> scorerReport = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scorerReport",
            "scorerReport", reader)
        1 -> audioFilePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "audioFilePath", "audioFilePath", reader)
        2 -> audioDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "audioDuration", "audioDuration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required: for example, a body holding only scorerReport and audioFilePath
    // fails here with missingProperty for audioDuration.
    return ScorerRecordResult(
        scorerReport = scorerReport ?: throw Util.missingProperty("scorerReport", "scorerReport",
            reader),
        audioFilePath = audioFilePath ?: throw Util.missingProperty("audioFilePath",
            "audioFilePath", reader),
        audioDuration = audioDuration ?: throw Util.missingProperty("audioDuration",
            "audioDuration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScorerRecordResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scorerReport")
    anyAdapter.toJson(writer, value_.scorerReport)
    writer.name("audioFilePath")
    stringAdapter.toJson(writer, value_.audioFilePath)
    writer.name("audioDuration")
    intAdapter.toJson(writer, value_.audioDuration)
    writer.endObject()
  }
}
