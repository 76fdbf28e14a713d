/*
 * Converts a SpellVariant between JSON and an instance holding a text string and a nested Usage
 * object. Reading fills locals by matched name index and builds the instance after the object
 * closes. Writing emits text and then usage, and delegates the nested Usage to an adapter taken
 * from the same Moshi instance.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WordEntry_KnowledgePoint_CambridgeVocab_SpellVariantJsonAdapter(moshi: Moshi) :
    JsonAdapter<WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "text", "usage"
    )

    private val textAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "text"
    )

    /**
     * The Usage adapter is looked up once at construction, so nested objects use whatever adapter
     * the given Moshi holds for that type.
     */
    private val usageAdapter: JsonAdapter<WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant.Usage> =
        moshi.adapter(
            WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant.Usage::class.java,
            emptySet(), "usage"
        )

    override fun fromJson(reader: JsonReader): WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant {
        var text: String? = null
        var usage: WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant.Usage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = textAdapter.fromJson(reader)
                1 -> usage = usageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys give null properties, and for a repeated key the last value read wins.
        return WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant(
            text = text,
            usage = usage
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant?
    ) {
        // Throws for a null top-level value, though a null usage or text inside the instance is
        // passed on to its adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" + " values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("usage")
        usageAdapter.toJson(writer, value_.usage)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 74 is 21 for the prefix, 52 for the type name and 1 for the parenthesis, so the
        // builder never grows.
        return StringBuilder(74).apply {
            append("GeneratedJsonAdapter(").append("WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant")
            append(')')
        }.toString()
    }
}
