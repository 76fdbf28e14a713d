/*
 * Converts WordEntry.KnowledgePoint to and from a JSON object with eight keys, reading each value
 * through an adapter resolved from Moshi at construction. fromJson keeps every value in a nullable
 * local and skips unknown keys. It builds the KnowledgePoint only after the object closes, so keys
 * may arrive in any order. toJson writes the eight keys back in the order of the options list. The
 * nested Example, KnowledgePointFeature, CambridgeVocab and DisplayExample values go to whatever
 * adapters Moshi returns for those types.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WordEntry_KnowledgePointJsonAdapter(moshi: Moshi) : JsonAdapter<WordEntry.KnowledgePoint>() {
    /**
     * The index of each name is the branch number in fromJson, so "isOffensive" at index 5 is read
     * by isOffensiveAdapter and "displayExample" at index 7 by displayExampleListAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "label", "title", "example",
            "feature", "isOffensive", "cambridgeVocab", "displayExample")

    private val kindAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "kind")

    /**
     * Shared by label and title, both strings, so no separate adapter exists for title.
     */
    private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    private val exampleListAdapter: JsonAdapter<List<WordEntry.KnowledgePoint.Example>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            WordEntry.KnowledgePoint.Example::class.java), emptySet(), "example")

    private val featureAdapter: JsonAdapter<WordEntry.KnowledgePoint.KnowledgePointFeature?> =
            moshi.adapter(WordEntry.KnowledgePoint.KnowledgePointFeature::class.java, emptySet(), "feature")

    /**
     * javaObjectType asks Moshi for the boxed java.lang.Boolean rather than the primitive boolean,
     * in the same way that kind uses Integer.
     */
    private val isOffensiveAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOffensive")
    private val cambridgeVocabAdapter: JsonAdapter<WordEntry.KnowledgePoint.CambridgeVocab?> =
            moshi.adapter(WordEntry.KnowledgePoint.CambridgeVocab::class.java, emptySet(), "cambridgeVocab")
    private val displayExampleListAdapter: JsonAdapter<List<WordEntry.KnowledgePoint.DisplayExample>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    WordEntry.KnowledgePoint.DisplayExample::class.java), emptySet(), "displayExample")

    override fun fromJson(reader: JsonReader): WordEntry.KnowledgePoint {
        reader.beginObject()

        var kind: Int? = null
        var label: String? = null
        var title: String? = null
        var example: List<WordEntry.KnowledgePoint.Example>? = null
        var feature: WordEntry.KnowledgePoint.KnowledgePointFeature? = null
        var isOffensive: Boolean? = null
        var cambridgeVocab: WordEntry.KnowledgePoint.CambridgeVocab? = null
        var displayExample: List<WordEntry.KnowledgePoint.DisplayExample>? = null

        // Keys can appear in any order, and a key given twice keeps the value read last.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key returns -1 and is dropped together with its value, so
                    // fields added to the JSON later do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> kind = kindAdapter.fromJson(reader)
                1 -> label = labelAdapter.fromJson(reader)
                // The title is read with labelAdapter, because both fields hold strings.
                2 -> title = labelAdapter.fromJson(reader)
                3 -> example = exampleListAdapter.fromJson(reader)
                4 -> feature = featureAdapter.fromJson(reader)
                5 -> isOffensive = isOffensiveAdapter.fromJson(reader)
                6 -> cambridgeVocab = cambridgeVocabAdapter.fromJson(reader)
                7 -> displayExample = displayExampleListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return WordEntry.KnowledgePoint(kind, label, title, example, feature, isOffensive,
                cambridgeVocab, displayExample)
    }

    override fun toJson(writer: JsonWriter, value: WordEntry.KnowledgePoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("title")
        labelAdapter.toJson(writer, value.title)
        writer.name("example")
        exampleListAdapter.toJson(writer, value.example)
        writer.name("feature")
        featureAdapter.toJson(writer, value.feature)
        writer.name("isOffensive")
        isOffensiveAdapter.toJson(writer, value.isOffensive)
        writer.name("cambridgeVocab")
        cambridgeVocabAdapter.toJson(writer, value.cambridgeVocab)
        writer.name("displayExample")
        displayExampleListAdapter.toJson(writer, value.displayExample)
        writer.endObject()
    }

    /**
     * The capacity 46 is 21 characters of "GeneratedJsonAdapter(" plus 24 of
     * "WordEntry.KnowledgePoint" plus 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(46)
        .append("GeneratedJsonAdapter(").append("WordEntry.KnowledgePoint").append(')')
        .toString()
}
