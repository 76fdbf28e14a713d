/*
 * Declares the immutable, Moshi-serialisable model for one vocabulary entry's JSON, nested from
 * the entry down through knowledge points, examples, Cambridge vocabulary data and spelling
 * variants. Every property is nullable, so a key absent from the payload decodes to null instead
 * of failing the parse. Codes such as kind, pos, cefrLevel and label stay raw Ints, and nothing
 * here converts them to the nested enums. @Keep stops the code shrinker from removing or renaming
 * these classes.
 */
package com.liulishuo.supra.vocabulary.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The generated adapter maps JSON keys to these constructor parameters by name, so renaming a
 * property changes the expected JSON key.
 */
@JsonClass(generateAdapter = true)
@Keep
data class WordEntry(
    val pos: List<Int>?,
    val knowledgePoint: List<KnowledgePoint>?
) {
    /**
     * One knowledge point of the entry; example and displayExample are separate lists, so callers
     * choose which to read.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class KnowledgePoint(
        val kind: Int?,
        val label: String?,
        val title: String?,
        val example: List<Example>?,
        val feature: KnowledgePointFeature?,
        val isOffensive: Boolean?,
        val cambridgeVocab: CambridgeVocab?,
        val displayExample: List<DisplayExample>?
    ) {
        /**
         * No property in this file is typed as Kind; kind above stays an Int.
         */
        enum class Kind {
            INVALID,
            CEFR_GRAMMAR,
            CEFR_VOCAB,
            DARWIN_FORM,
            PRONUNCIATION,
            CAMBRIDGE_VOCAB,
            SPROUT,
            BELL,
            LAIX_VOCAB,
            LAIX_PHRASE
        }

        /**
         * Audio can come from either audioS3 or audioCdn, and both may be null at once.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class Example(
            val text: String?,
            val audioS3: String?,
            val audioCdn: String?,
            val isNegative: Boolean?,
            val translation: String?,
            val isLearnerExample: Boolean?
        )

        @JsonClass(generateAdapter = true)
        @Keep
        data class KnowledgePointFeature(
            val idfInfo: InverseDocumentFrequency?
        ) {
            /**
             * Long counts are nullable, so a missing count reads as null, not zero.
             */
            @JsonClass(generateAdapter = true)
            @Keep
            data class InverseDocumentFrequency(
                val numApr: Long?,
                val numDoc: Long?,
                val corpusLabel: String?
            )
        }

        /**
         * Holds its own pos and kind lists, independent of the enclosing entry's values.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class CambridgeVocab(
            val pos: List<Int>?,
            val url: String?,
            val kind: Int?,
            val keyword: String?,
            val isPlural: Boolean?,
            val cefrLevel: Int?,
            val guideWord: String?,
            val definition: String?,
            val phraseHtml: String?,
            val displayText: String?,
            val definitionCn: String?,
            val spellVariant: List<SpellVariant>?,
            val pronunciationInfo: PronunciationInfo?,
            val cefrLevelAssignedByVira: Boolean?,
            val oxfordPronunciationInfo: OxfordPronunciationInfo?
        ) {
            @JsonClass(generateAdapter = true)
            @Keep
            data class SpellVariant(
                val text: String?,
                val usage: Usage?
            ) {
                @JsonClass(generateAdapter = true)
                @Keep
                data class Usage(
                    val label: Int?,
                    val original: String?
                ) {
                    /**
                     * No property in this file uses Label; Usage.label is an Int.
                     */
                    enum class Label {
                        UNKNOWN,
                        FORMAL,
                        INFORMAL,
                        NOT_STANDARD,
                        LITERACY,
                        APPROVING,
                        DISAPPROVING,
                        SPECIALIZED,
                        SYMBOL,
                        ABBREVIATION,
                        ABBREVIATION_FOR,
                        UK,
                        US,
                        ALSO,
                        USUALLY,
                        PLURAL,
                        OFFENSIVE
                    }
                }
            }

            /**
             * Four parallel lists, where each may independently be null or empty.
             */
            @JsonClass(generateAdapter = true)
            @Keep
            data class OxfordPronunciationInfo(
                val uk: List<String>?,
                val us: List<String>?,
                val ukAudioCdn: List<String>?,
                val usAudioCdn: List<String>?
            )
        }

        /**
         * Holds both originalText and mobileFriendlyHtml, so plain and HTML forms travel together.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class DisplayExample(
            val audioS3: String?,
            val audioCdn: String?,
            val translation: String?,
            val originalText: String?,
            val mobileFriendlyHtml: String?
        )
    }
}
