package com.liulishuo.supra.vocabulary.model

/**
 * The PV_ entries are the phrasal-verb counterparts of INTERPRETATION and PHRASE.
 */
enum class SenseKind {
    /** 未知 */
    UNKNOWN,

    /** 词义 */
    INTERPRETATION,

    /** 短语 */
    PHRASE,

    /** 短动词词义 */
    PV_INTERPRETATION,

    /** 短动词短语 */
    PV_PHRASE,

    /** 习语 */
    IDIOM
}
