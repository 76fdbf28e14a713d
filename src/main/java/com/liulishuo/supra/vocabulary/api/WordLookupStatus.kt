package com.liulishuo.supra.vocabulary.api

/**
 * Word lookup result status
 */
enum class WordLookupStatus {
    UNKNOWN,

    LOADING,

    SUCCESS,

    /**
     * Kept apart from ERROR so a missing word differs from a failed lookup.
     */
    NOT_FOUND,

    ERROR
}
