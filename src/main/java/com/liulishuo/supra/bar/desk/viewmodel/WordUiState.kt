/*
 * Pairs a word status with the word, which may be absent.
 */
package com.liulishuo.supra.bar.desk.viewmodel

import com.liulishuo.supra.bar.model.Word

class WordUiState(
    val status: WordStatus,
    val word: Word? = null
)
