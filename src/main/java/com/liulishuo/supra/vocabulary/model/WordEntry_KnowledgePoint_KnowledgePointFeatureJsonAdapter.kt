/*
 * Reads and writes WordEntry.KnowledgePoint.KnowledgePointFeature as a JSON object with one key,
 * idfInfo. The nested object is passed to the adapter that Moshi supplies for
 * InverseDocumentFrequency, and any other key is skipped.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class WordEntry_KnowledgePoint_KnowledgePointFeatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WordEntry.KnowledgePoint.KnowledgePointFeature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idfInfo")

  /**
   * This adapter is looked up from the Moshi instance once, at construction, and reused for every
   * read and write.
   */
  private val idfInfoAdapter:
      JsonAdapter<WordEntry.KnowledgePoint.KnowledgePointFeature.InverseDocumentFrequency?> =
          moshi.adapter(WordEntry.KnowledgePoint.KnowledgePointFeature.InverseDocumentFrequency::class.java,
          emptySet(), "idfInfo")

  override fun fromJson(reader: JsonReader): WordEntry.KnowledgePoint.KnowledgePointFeature {
    var result: WordEntry.KnowledgePoint.KnowledgePointFeature? = null
    reader.beginObject()

    var idfInfo: WordEntry.KnowledgePoint.KnowledgePointFeature.InverseDocumentFrequency? = null
    // If idfInfo never appears, the feature is built with a null idfInfo. If it appears twice, the
    // later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> idfInfo = idfInfoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    result = WordEntry.KnowledgePoint.KnowledgePointFeature(
        idfInfo = idfInfo
    )

    return result
  }

  override fun toJson(writer: JsonWriter,
      value_: WordEntry.KnowledgePoint.KnowledgePointFeature?) {
    // A null feature throws here; callers that need null output must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("idfInfo")
    idfInfoAdapter.toJson(writer, value_.idfInfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("WordEntry.KnowledgePoint.KnowledgePointFeature")
      .append(')') }
}
