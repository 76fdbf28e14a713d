/*
 * Incoming text chat item holding the send time, the sender and the text shown.
 */
package com.liulishuo.supra.im.api.data.local.items

import com.liulishuo.supra.im.api.data.local.IMUserVo
import com.liulishuo.supra.im.ui.ChatMessageAdapter

data class ReceivedTextItem(
    val msgTime: Long,
    val imUserVo: IMUserVo,
    val text: String
) : MessageItem(ChatMessageAdapter.ItemType.TYPE_MSG_RECEIVED_TEXT)
