/*
 * Holds one conversation row: its time, text and chat-SDK conversation, plus a user profile that
 * can be set after creation.
 */
package com.liulishuo.supra.im.api.data.local

import com.hyphenate.chat.EMConversation
import com.liulishuo.supra.center.user.UserProfile

data class ConversationVo(
    val timestamp: Long,
    val imUsername: String = "",
    val text: String,
    val conversation: EMConversation,
    var userProfile: UserProfile? = null
)
