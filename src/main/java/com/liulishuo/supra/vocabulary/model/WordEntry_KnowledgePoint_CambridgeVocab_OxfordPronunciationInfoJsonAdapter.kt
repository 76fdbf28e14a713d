/*
 * Converts an OxfordPronunciationInfo between a JSON object and an instance with four string-list
 * properties. fromJson matches each name by index, decodes its value into a local and builds the
 * instance at the end. toJson writes the four keys in a fixed order.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WordEntry_KnowledgePoint_CambridgeVocab_OxfordPronunciationInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<WordEntry.KnowledgePoint.CambridgeVocab.OxfordPronunciationInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uk", "us", "ukAudioCdn", "usAudioCdn"
    )

    /**
     * A single List<String> adapter serves all four properties; the field name passed here is "uk"
     * even though it is also used for us, ukAudioCdn and usAudioCdn.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "uk"
    )

    override fun fromJson(reader: JsonReader): WordEntry.KnowledgePoint.CambridgeVocab.OxfordPronunciationInfo {
        var uk: List<String>? = null
        var us: List<String>? = null
        var ukAudioCdn: List<String>? = null
        var usAudioCdn: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in options: 0 uk, 1 us, 2 ukAudioCdn, 3 usAudioCdn. An
            // absent key leaves its list null.
            when (reader.selectName(options)) {
                0 -> uk = stringListAdapter.fromJson(reader)
                1 -> us = stringListAdapter.fromJson(reader)
                2 -> ukAudioCdn = stringListAdapter.fromJson(reader)
                3 -> usAudioCdn = stringListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WordEntry.KnowledgePoint.CambridgeVocab.OxfordPronunciationInfo(
            uk = uk,
            us = us,
            ukAudioCdn = ukAudioCdn,
            usAudioCdn = usAudioCdn
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WordEntry.KnowledgePoint.CambridgeVocab.OxfordPronunciationInfo?
    ) {
        // Only a non-null instance can be written; each list inside it may still be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" + " values.")
        }
        writer.beginObject()
        writer.name("uk")
        stringListAdapter.toJson(writer, value_.uk)
        writer.name("us")
        stringListAdapter.toJson(writer, value_.us)
        writer.name("ukAudioCdn")
        stringListAdapter.toJson(writer, value_.ukAudioCdn)
        writer.name("usAudioCdn")
        stringListAdapter.toJson(writer, value_.usAudioCdn)
        writer.endObject()
    }

    override fun toString(): String {
        // 85 equals 21 for the prefix, 63 for the type name and 1 for the parenthesis.
        return StringBuilder(85).apply {
            append("GeneratedJsonAdapter(").append("WordEntry.KnowledgePoint.CambridgeVocab.OxfordPronunciationInfo")
            append(')')
        }.toString()
    }
}
