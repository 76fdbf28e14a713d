/*
 * Converts SentenceCompletionScoreMetaData to and from JSON, keeping the Kotlin defaults for type
 * and questionType when those keys are absent. fromJson records in mask0 which defaulted fields
 * were read. It then calls the constructor directly when both were present, or otherwise calls the
 * defaults constructor by reflection, caching it in constructorRef. toJson always writes all three
 * keys.
 */
package com.liulishuo.supra.game.bridge.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SentenceCompletionScoreMetaDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SentenceCompletionScoreMetaData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("refText", "type", "questionType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refText")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "questionType")

  @Volatile
  private var constructorRef: Constructor<SentenceCompletionScoreMetaData>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("SentenceCompletionScoreMetaData").append(')') }

  override fun fromJson(reader: JsonReader): SentenceCompletionScoreMetaData {
    // Placeholder only: when the key is absent, bit 2 of mask0 stays set and the defaults
    // constructor substitutes 8.
    var questionType: Int = 0
    reader.beginObject()
    // All bits start set; clearing bit 1 marks type as read, and clearing bit 2 marks questionType
    // as read.
    var mask0 = -1
    var refText: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> refText = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("refText", "refText", reader)
        1 -> {
          type = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          questionType = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("questionType", "questionType", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -1 with bits 1 and 2 cleared, which is true only when both type and questionType
    // appeared; this also guarantees the type cast below is non-null.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, call the constructor directly
      return SentenceCompletionScoreMetaData(
          refText = refText ?: throw Util.missingProperty("refText", "refText", reader),
          type = type as String,
          questionType = questionType
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<SentenceCompletionScoreMetaData> = this.constructorRef ?:
        SentenceCompletionScoreMetaData::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes mask0 so the constructor applies defaults for bits still set: for
    // {"refText":"hi","type":"x"}, mask0 is 0xfffffffd, so type stays x and questionType becomes
    // 8.
    return localConstructor.newInstance(
        refText ?: throw Util.missingProperty("refText", "refText", reader),
        type,
        questionType,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SentenceCompletionScoreMetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refText")
    stringAdapter.toJson(writer, value_.refText)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("questionType")
    intAdapter.toJson(writer, value_.questionType)
    writer.endObject()
  }
}
