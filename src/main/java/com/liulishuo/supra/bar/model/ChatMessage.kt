/*
 * Holds one chat event. type, round, seq and actionAtInUsec are required, while the five payload
 * fields default to null when absent.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatMessage(val type: Int, val round: Int, val seq: Int, val actionAtInUsec: String,
                       val memberMsg: ChatMemberMessage? = null,
                       val statusMsg: ChatStatusMessage? = null,
                       val actionMsg: ChatActionSync? = null,
                       val textMsg: ChatTextMessage? = null,
                       val ttlMsg: ChatTtlMessage? = null)
