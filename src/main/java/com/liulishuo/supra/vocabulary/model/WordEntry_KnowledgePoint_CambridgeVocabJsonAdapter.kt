/*
 * Converts a CambridgeVocab between JSON objects and instances, one key per constructor property.
 * Reading walks the object once: each name is matched against a fixed list and its value is
 * decoded by a sub-adapter into a local, and the instance is built only after the closing brace.
 * Writing emits every key in one fixed order through the same sub-adapters. Sub-adapters are
 * looked up once from the supplied Moshi and reused on every call, and one adapter serves each
 * field of the same Java type.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WordEntry_KnowledgePoint_CambridgeVocabJsonAdapter(moshi: Moshi) :
    JsonAdapter<WordEntry.KnowledgePoint.CambridgeVocab>() {
    /**
     * selectName reports a match as its position in this list, so the indices in fromJson's when
     * depend on this order; reordering or inserting a name here without renumbering those branches
     * would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pos", "url", "kind", "keyword",
        "isPlural", "cefrLevel", "guideWord",
        "definition", "phraseHtml", "displayText",
        "definitionCn", "spellVariant", "pronunciationInfo",
        "cefrLevelAssignedByVira", "oxfordPronunciationInfo"
    )

    /**
     * Elements are looked up as boxed Integer, so the list holds Int objects, not primitives.
     */
    private val posAdapter: JsonAdapter<List<@JvmSuppressWildcards Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        ), emptySet(), "pos"
    )

    /**
     * Shared by every String property: url, keyword, guideWord, definition, phraseHtml,
     * displayText and definitionCn.
     */
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "url"
    )

    /**
     * Shared by both Int properties, kind and cefrLevel.
     */
    private val kindAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "kind"
    )

    /**
     * Shared by both Boolean properties, isPlural and cefrLevelAssignedByVira.
     */
    private val isPluralAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isPlural"
    )

    /**
     * The element adapter for SpellVariant is resolved from the same Moshi instance, so nested
     * objects are decoded by whatever adapter that Moshi holds for the type.
     */
    private val spellVariantAdapter: JsonAdapter<List<WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant::class.java
            ), emptySet(), "spellVariant"
        )

    private val pronunciationInfoAdapter: JsonAdapter<PronunciationInfo> = moshi.adapter(
        PronunciationInfo::class.java, emptySet(), "pronunciationInfo"
    )

    private val oxfordPronunciationInfoAdapter: JsonAdapter<WordEntry.KnowledgePoint.CambridgeVocab.OxfordPronunciationInfo> =
        moshi.adapter<WordEntry.KnowledgePoint.CambridgeVocab.OxfordPronunciationInfo>(
            WordEntry.KnowledgePoint.CambridgeVocab.OxfordPronunciationInfo::class.java,
            emptySet(), "oxfordPronunciationInfo"
        )

    override fun fromJson(reader: JsonReader): WordEntry.KnowledgePoint.CambridgeVocab {
        // Every local starts as null, and a key missing from the JSON leaves its property null in
        // the result.
        var pos: List<@JvmSuppressWildcards Int>? = null
        var url: String? = null
        var kind: Int? = null
        var keyword: String? = null

        var isPlural: Boolean? = null
        var cefrLevel: Int? = null
        var guideWord: String? = null
        var definition: String? = null
        var phraseHtml: String? = null
        var displayText: String? = null
        var definitionCn: String? = null
        var spellVariant: List<WordEntry.KnowledgePoint.CambridgeVocab.SpellVariant>? = null
        var pronunciationInfo: PronunciationInfo? = null
        var cefrLevelAssignedByVira: Boolean? = null
        var oxfordPronunciationInfo: WordEntry.KnowledgePoint.CambridgeVocab.OxfordPronunciationInfo? =
            null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: the key "cefrLevel" is the sixth name in options, so it comes back as 5 and
            // its value is read as an Int by kindAdapter.
            when (reader.selectName(options)) {
                0 -> pos = posAdapter.fromJson(reader)
                1 -> url = urlAdapter.fromJson(reader)
                2 -> kind = kindAdapter.fromJson(reader)
                3 -> keyword = urlAdapter.fromJson(reader)
                4 -> isPlural = isPluralAdapter.fromJson(reader)
                5 -> cefrLevel = kindAdapter.fromJson(reader)
                6 -> guideWord = urlAdapter.fromJson(reader)
                7 -> definition = urlAdapter.fromJson(reader)
                8 -> phraseHtml = urlAdapter.fromJson(reader)
                9 -> displayText = urlAdapter.fromJson(reader)
                10 -> definitionCn = urlAdapter.fromJson(reader)
                11 -> spellVariant = spellVariantAdapter.fromJson(reader)
                12 -> pronunciationInfo = pronunciationInfoAdapter.fromJson(reader)
                13 -> cefrLevelAssignedByVira = isPluralAdapter.fromJson(reader)
                14 -> oxfordPronunciationInfo = oxfordPronunciationInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the next loop pass starts at the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Assignments overwrite, so if a key appears twice the later value is the one passed here.
        return WordEntry.KnowledgePoint.CambridgeVocab(
            pos = pos,
            url = url,
            kind = kind,
            keyword = keyword,
            isPlural = isPlural,
            cefrLevel = cefrLevel,
            guideWord = guideWord,
            definition = definition,
            phraseHtml = phraseHtml,
            displayText = displayText,
            definitionCn = definitionCn,
            spellVariant = spellVariant,
            pronunciationInfo = pronunciationInfo,
            cefrLevelAssignedByVira = cefrLevelAssignedByVira,
            oxfordPronunciationInfo = oxfordPronunciationInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: WordEntry.KnowledgePoint.CambridgeVocab?) {
        // A null top-level value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" + " values.")
        }
        writer.beginObject()
        // Every key is written even when its property is null, and the null is handed to the
        // field's adapter.
        writer.name("pos")
        posAdapter.toJson(writer, value_.pos)
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("keyword")
        urlAdapter.toJson(writer, value_.keyword)
        writer.name("isPlural")
        isPluralAdapter.toJson(writer, value_.isPlural)
        writer.name("cefrLevel")
        kindAdapter.toJson(writer, value_.cefrLevel)
        writer.name("guideWord")
        urlAdapter.toJson(writer, value_.guideWord)
        writer.name("definition")
        urlAdapter.toJson(writer, value_.definition)
        writer.name("phraseHtml")
        urlAdapter.toJson(writer, value_.phraseHtml)
        writer.name("displayText")
        urlAdapter.toJson(writer, value_.displayText)
        writer.name("definitionCn")
        urlAdapter.toJson(writer, value_.definitionCn)
        writer.name("spellVariant")
        spellVariantAdapter.toJson(writer, value_.spellVariant)
        writer.name("pronunciationInfo")
        pronunciationInfoAdapter.toJson(writer, value_.pronunciationInfo)
        writer.name("cefrLevelAssignedByVira")
        isPluralAdapter.toJson(writer, value_.cefrLevelAssignedByVira)
        writer.name("oxfordPronunciationInfo")
        oxfordPronunciationInfoAdapter.toJson(writer, value_.oxfordPronunciationInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 61 is the exact output length: 21 characters of prefix, 39 of type name and
        // 1 closing parenthesis.
        return StringBuilder(61).apply {
            append("GeneratedJsonAdapter(").append("WordEntry.KnowledgePoint.CambridgeVocab")
            append(')')
        }.toString()
    }
}
