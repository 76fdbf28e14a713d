/*
 * Incoming image chat item: the URL to load plus optional meta from custom messages; SDK image
 * bodies supply only a thumbnail URL.
 */
package com.liulishuo.supra.im.api.data.local.items

import com.liulishuo.supra.im.api.data.local.BaseCustomMessageExtVo
import com.liulishuo.supra.im.api.data.local.IMUserVo
import com.liulishuo.supra.im.ui.ChatMessageAdapter

data class ReceivedImgItem(
    val msgTime: Long,
    val imUserVo: IMUserVo,
    val imgUrl: String,
    val meta: BaseCustomMessageExtVo.ImgVo.ImgPayload.Meta? = null
) : MessageItem(ChatMessageAdapter.ItemType.TYPE_MSG_RECEIVED_IMG)
