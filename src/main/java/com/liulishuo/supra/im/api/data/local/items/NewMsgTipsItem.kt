/*
 * Fallback chat item showing tips text, which by default is the im_default_message_tips string
 * read through AppContext when the item is created.
 */
package com.liulishuo.supra.im.api.data.local.items

import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.im.R
import com.liulishuo.supra.im.api.data.local.IMUserVo
import com.liulishuo.supra.im.ui.ChatMessageAdapter

class NewMsgTipsItem(
    val msgTime: Long,
    val imUserVo: IMUserVo,
    val text: String = AppContext.getString(R.string.im_default_message_tips)
) : MessageItem(ChatMessageAdapter.ItemType.TYPE_MSG_DEFAULT_TIPS)
