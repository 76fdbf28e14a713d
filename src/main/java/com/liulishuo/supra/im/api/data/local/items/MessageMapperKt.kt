/*
 * Turns a chat-SDK EMMessage into a list item chosen by its body type, and stamps each result with
 * the message time and the caller's IMUserVo as sender. Text and image bodies map directly. Custom
 * bodies are parsed into a BaseCustomMessageExtVo first, and anything not handled falls back to
 * the default tips item.
 */
package com.liulishuo.supra.im.api.data.local.items

import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.liulishuo.supra.im.api.data.local.BaseCustomMessageExtVo
import com.liulishuo.supra.im.api.data.local.IMUserVo

fun EMMessage.toMessageItem(imUserVo: IMUserVo) : MessageItem {
    return when(val bodyMessage = body) {
        is EMTextMessageBody -> ReceivedTextItem(msgTime, imUserVo, bodyMessage.message)
        is EMImageMessageBody -> ReceivedImgItem(
            msgTime,
            imUserVo,
            bodyMessage.thumbnailUrl
        )
        is EMCustomMessageBody -> {
            // Parsed from the custom event name and its params; a missing payload yields an empty
            // text or URL instead of failing.
            when(val vo = BaseCustomMessageExtVo.create(bodyMessage.event(), bodyMessage.params)) {
                is BaseCustomMessageExtVo.HtmlVo -> ReceivedTextItem(
                    msgTime,
                    imUserVo,
                    vo.payload?.content ?: ""
                )
                is BaseCustomMessageExtVo.ImgVo -> ReceivedImgItem(
                    msgTime,
                    imUserVo,
                    vo.payload?.url ?: "",
                    vo.payload?.meta
                )
                // Unrecognised custom event: show the default tips item
                null -> NewMsgTipsItem(msgTime, imUserVo)
            }
        }
        else -> {
            // Any other body type also becomes the default tips item.
            NewMsgTipsItem(msgTime, imUserVo)
        }
    }
}
