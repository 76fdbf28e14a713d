/*
 * Holds a word with its briefs, entries, speech entries and pronunciation data, and is kept from
 * shrinking by the @Keep annotation.
 */
package com.liulishuo.supra.vocabulary.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class WordDetail(
    val word: String?,
    val wordBrief: List<WordBrief>?,
    val wordEntry: List<WordEntry>?,
    val speechEntry: List<SpeechEntry>?,
    val pronunciationInfo: PronunciationInfo?,
    val pronunciationInfoList: List<PronunciationInfo>?
)
