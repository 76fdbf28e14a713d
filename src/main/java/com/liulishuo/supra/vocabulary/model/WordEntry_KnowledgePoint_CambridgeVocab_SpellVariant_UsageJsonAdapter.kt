/*
 * Converts a Usage between a JSON object with an Int label and a String original and an instance.
 * fromJson matches names by index, skips unknown ones and builds the result after the object
 * closes. toJson writes label and then original.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WordEntry_KnowledgePoint_CambridgeVocab_SpellVariant_UsageJsonAdapter(moshi: Moshi) :
    JsonAdapter<WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant.Usage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label", "original"
    )

    /**
     * The label is looked up as the boxed Integer class, which lets it stay null when the key is
     * absent.
     */
    private val labelAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "label"
    )

    private val originalAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "original"
    )

    override fun fromJson(reader: JsonReader): WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant.Usage {
        var label: Int? = null
        var original: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is label and 1 is original, as listed in options; any other name takes
                // the -1 branch.
                0 -> label = labelAdapter.fromJson(reader)
                1 -> original = originalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant.Usage(
            label = label,
            original = original
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant.Usage?
    ) {
        // A null instance throws; a nullable property inside it is written through its adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" + " values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("original")
        originalAdapter.toJson(writer, value_.original)
        writer.endObject()
    }

    override fun toString(): String {
        // 80 is the exact length: 21 for the prefix, 58 for the type name and 1 for the
        // parenthesis.
        return StringBuilder(80).apply {
            append("GeneratedJsonAdapter(").append("WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant.Usage")
            append(')')
        }.toString()
    }
}
