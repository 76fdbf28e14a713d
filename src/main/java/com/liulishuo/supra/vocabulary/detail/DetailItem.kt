package com.liulishuo.supra.vocabulary.detail

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The examples' title row, item type 1, between the header and the example rows.
 */
internal class DetailItem : MultiItemEntity {
    override fun getItemType(): Int = 1
}
