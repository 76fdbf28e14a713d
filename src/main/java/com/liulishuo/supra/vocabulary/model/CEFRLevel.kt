/*
 * CEFR levels A1 through C2, plus UNKNOWN, which is declared first.
 */
package com.liulishuo.supra.vocabulary.model

enum class CEFRLevel {
    UNKNOWN,
    A1,
    A2,
    B1,
    B2,
    C1,
    C2
}
