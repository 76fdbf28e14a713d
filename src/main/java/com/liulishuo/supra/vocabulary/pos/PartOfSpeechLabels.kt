/*
 * Maps part-of-speech ids to short abbreviations for display, looked up by the int ordinal of Pos.
 */
package com.liulishuo.supra.vocabulary.pos

import com.liulishuo.supra.vocabulary.model.Pos

/**
 * The short labels of the parts of speech, by Pos ordinal; UNKNOWN has none.
 */
object PartOfSpeechLabels {
    /**
     * Keys are turned into ordinals once, so lookups take plain ints: Pos.NOUN's ordinal gives
     * "n.", and an id not in the table gives null.
     */
    private val labels = mapOf(
        Pos.DETERMINER to "det.",
        Pos.ADJECTIVE to "adj.",
        Pos.ADVERB to "adv.",
        Pos.PREPOSITION to "prep.",
        Pos.CONJUNCTION to "conj.",
        Pos.PRONOUN to "pron.",
        Pos.NOUN to "n.",
        Pos.VERB to "v.",
        Pos.AUXILIARY_VERB to "aux. v.",
        Pos.MODAL_VERB to "modal v.",
        Pos.PHRASAL_VERB to "phr. v.",
        Pos.EXCLAMATION to "excl.",
        Pos.NUMBER to "num.",
        Pos.ORDINAL_NUMBER to "ord. num.",
        Pos.INFINITIVE_MARKER to "inf. marker"
    ).mapKeys { it.key.ordinal }

    /**
     * True exactly when getLabel returns non-null.
     */
    fun hasLabel(posId: Int): Boolean = posId in labels

    fun getLabel(posId: Int): String? = labels[posId]
}
