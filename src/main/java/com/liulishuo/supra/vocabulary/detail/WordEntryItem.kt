/*
 * Pairs a word with one WordEntry as a row for a multi-type list, reporting item type 2.
 */
package com.liulishuo.supra.vocabulary.detail

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.liulishuo.supra.vocabulary.model.WordEntry

internal class WordEntryItem(
    val word: String,
    val wordEntry: WordEntry
) : MultiItemEntity {
    override fun getItemType(): Int = 2
}
