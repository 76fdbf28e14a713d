/*
 * Wraps a WordDetail as a row for a multi-type list, reporting item type 0.
 */
package com.liulishuo.supra.vocabulary.detail

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.liulishuo.supra.vocabulary.model.WordDetail

internal class WordDetailItem(
    val wordDetail: WordDetail
) : MultiItemEntity {
    override fun getItemType(): Int = 0
}
