/*
 * Parts of speech a word can carry, with UNKNOWN declared first so its ordinal is 0.
 */
package com.liulishuo.supra.vocabulary.model

enum class Pos {
    UNKNOWN,
    DETERMINER,
    ADJECTIVE,
    ADVERB,
    PREPOSITION,
    CONJUNCTION,
    PRONOUN,
    NOUN,
    VERB,
    AUXILIARY_VERB,
    MODAL_VERB,
    PHRASAL_VERB,
    EXCLAMATION,
    NUMBER,
    ORDINAL_NUMBER,
    INFINITIVE_MARKER
}
