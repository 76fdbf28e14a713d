/*
 * Converts WordEntry.KnowledgePoint.KnowledgePointFeature.InverseDocumentFrequency to and from
 * JSON with the keys numApr, numDoc and corpusLabel. The two counts share one Long adapter and the
 * label uses a String adapter. Unknown keys are skipped, and absent keys stay null.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class
    WordEntry_KnowledgePoint_KnowledgePointFeature_InverseDocumentFrequencyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WordEntry.KnowledgePoint.KnowledgePointFeature.InverseDocumentFrequency>() {
  // selectName returns 0, 1 or 2 by this order, and -1 for any name not listed.
  private val options: JsonReader.Options = JsonReader.Options.of("numApr", "numDoc", "corpusLabel")

  // A single Long adapter serves both numApr and numDoc, so JSON integers become Long values for
  // both.
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "numApr")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "corpusLabel")

  override fun fromJson(reader: JsonReader): WordEntry.KnowledgePoint.KnowledgePointFeature.InverseDocumentFrequency {
    var result: WordEntry.KnowledgePoint.KnowledgePointFeature.InverseDocumentFrequency? = null
    reader.beginObject()

    var numApr: Long? = null
    var numDoc: Long? = null
    var corpusLabel: String? = null
    // For example, {"numDoc":10,"numApr":3,"extra":"x"} gives numApr 3 and numDoc 10, with
    // corpusLabel null. The order of keys in the input does not matter.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> numApr = longAdapter.fromJson(reader)
        1 -> numDoc = longAdapter.fromJson(reader)
        2 -> corpusLabel = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} still builds an instance with all three values
    // null.
    result = WordEntry.KnowledgePoint.KnowledgePointFeature.InverseDocumentFrequency(
        numApr = numApr,
        numDoc = numDoc,
        corpusLabel = corpusLabel
    )

    return result
  }

  override fun toJson(writer: JsonWriter,
      value_: WordEntry.KnowledgePoint.KnowledgePointFeature.InverseDocumentFrequency?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Output keys always follow this fixed order, whatever order the input had.
    writer.beginObject()
    writer.name("numApr")
    longAdapter.toJson(writer, value_.numApr)
    writer.name("numDoc")
    longAdapter.toJson(writer, value_.numDoc)
    writer.name("corpusLabel")
    stringAdapter.toJson(writer, value_.corpusLabel)
    writer.endObject()
  }

  override fun toString(): String = buildString(93) {
      append("GeneratedJsonAdapter(").append("WordEntry.KnowledgePoint.KnowledgePointFeature.InverseDocumentFrequency").append(')') }
}
