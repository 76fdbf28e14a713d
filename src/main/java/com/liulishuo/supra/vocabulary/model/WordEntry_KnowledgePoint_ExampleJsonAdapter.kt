/*
 * Converts WordEntry.KnowledgePoint.Example to and from a JSON object with six optional keys.
 * Parsing walks the object key by key, sends each known key to a shared String or Boolean adapter,
 * skips unknown keys, and builds the example from whatever was found. Writing emits the six keys
 * in a fixed order.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WordEntry_KnowledgePoint_ExampleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WordEntry.KnowledgePoint.Example>() {
  /**
   * The position of each name here is the index selectName returns, so the order must match the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "audioS3", "audioCdn", "isNegative",
      "translation", "isLearnerExample")

  /**
   * One String adapter serves text, audioS3, audioCdn and translation.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isNegative")

  override fun fromJson(reader: JsonReader): WordEntry.KnowledgePoint.Example {
    var result: WordEntry.KnowledgePoint.Example? = null
    reader.beginObject()

    var text: String? = null
    var audioS3: String? = null
    var audioCdn: String? = null
    var isNegative: Boolean? = null
    var translation: String? = null
    var isLearnerExample: Boolean? = null
    // A missing key leaves its field null, and a repeated key keeps its last value. For example,
    // {"text":"hi","foo":1,"isNegative":true} gives text "hi" and isNegative true, skips foo, and
    // leaves the other three fields null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> text = stringAdapter.fromJson(reader)
        1 -> audioS3 = stringAdapter.fromJson(reader)
        2 -> audioCdn = stringAdapter.fromJson(reader)
        3 -> isNegative = booleanAdapter.fromJson(reader)
        4 -> translation = stringAdapter.fromJson(reader)
        5 -> isLearnerExample = booleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    result = WordEntry.KnowledgePoint.Example(
        text = text,
        audioS3 = audioS3,
        audioCdn = audioCdn,
        isNegative = isNegative,
        translation = translation,
        isLearnerExample = isLearnerExample
    )

    return result
  }

  override fun toJson(writer: JsonWriter,
      value_: WordEntry.KnowledgePoint.Example?) {
    // A null top-level value is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is named even when its value is null; whether a null pair shows up in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("audioS3")
    stringAdapter.toJson(writer, value_.audioS3)
    writer.name("audioCdn")
    stringAdapter.toJson(writer, value_.audioCdn)
    writer.name("isNegative")
    booleanAdapter.toJson(writer, value_.isNegative)
    writer.name("translation")
    stringAdapter.toJson(writer, value_.translation)
    writer.name("isLearnerExample")
    booleanAdapter.toJson(writer, value_.isLearnerExample)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WordEntry.KnowledgePoint.Example").append(')') }
}
