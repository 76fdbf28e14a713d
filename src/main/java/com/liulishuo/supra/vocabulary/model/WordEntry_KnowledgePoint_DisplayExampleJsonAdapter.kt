/*
 * Converts a DisplayExample between a JSON object and an instance whose five properties are all
 * strings. fromJson reads names in any order, maps each by its index in options to a local and
 * ignores unknown keys. toJson always writes all five keys in the order audioS3, audioCdn,
 * translation, originalText, mobileFriendlyHtml.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WordEntry_KnowledgePoint_DisplayExampleJsonAdapter(moshi: Moshi) :
    JsonAdapter<WordEntry.KnowledgePoint.DisplayExample>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "audioS3", "audioCdn",
        "translation", "originalText", "mobileFriendlyHtml"
    )

    /**
     * One String adapter serves all five properties; its field name "audioS3" is used for every
     * lookup even though the same adapter decodes the other four keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "audioS3"
    )

    override fun fromJson(reader: JsonReader): WordEntry.KnowledgePoint.DisplayExample {
        var audioS3: String? = null
        var audioCdn: String? = null
        var translation: String? = null
        var originalText: String? = null
        var mobileFriendlyHtml: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 4 match the order of the names in options, so a reordered list would
            // assign values to the wrong properties.
            when (reader.selectName(options)) {
                0 -> audioS3 = stringAdapter.fromJson(reader)
                1 -> audioCdn = stringAdapter.fromJson(reader)
                2 -> translation = stringAdapter.fromJson(reader)
                3 -> originalText = stringAdapter.fromJson(reader)
                4 -> mobileFriendlyHtml = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared stays null, so an empty JSON object yields an instance with
        // all five properties null.
        return WordEntry.KnowledgePoint.DisplayExample(
            audioS3 = audioS3,
            audioCdn = audioCdn,
            translation = translation,
            originalText = originalText,
            mobileFriendlyHtml = mobileFriendlyHtml
        )
    }

    override fun toJson(writer: JsonWriter, value_: WordEntry.KnowledgePoint.DisplayExample?) {
        // Throws for a null top-level value instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" + " values.")
        }
        writer.beginObject()
        writer.name("audioS3")
        stringAdapter.toJson(writer, value_.audioS3)
        writer.name("audioCdn")
        stringAdapter.toJson(writer, value_.audioCdn)
        writer.name("translation")
        stringAdapter.toJson(writer, value_.translation)
        writer.name("originalText")
        stringAdapter.toJson(writer, value_.originalText)
        writer.name("mobileFriendlyHtml")
        stringAdapter.toJson(writer, value_.mobileFriendlyHtml)
        writer.endObject()
    }

    override fun toString(): String {
        // 61 is 21 for the prefix, 39 for the type name and 1 for the parenthesis.
        return StringBuilder(61).apply {
            append("GeneratedJsonAdapter(").append("WordEntry.KnowledgePoint.DisplayExample").append(')')
        }.toString()
    }
}
