/*
 * Base for chat list entries: each subclass passes a fixed ItemType and reports its ordinal, so
 * reordering that enum shifts every item's number.
 */
package com.liulishuo.supra.im.api.data.local.items

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.liulishuo.supra.im.ui.ChatMessageAdapter

abstract class MessageItem(private val itemType: ChatMessageAdapter.ItemType) : MultiItemEntity {
    override fun getItemType(): Int {
        return itemType.ordinal
    }
}
