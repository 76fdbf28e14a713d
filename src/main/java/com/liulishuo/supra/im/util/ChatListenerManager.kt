/*
 * Bridges IM client callbacks to one unread-count callback. setListener registers both listeners
 * and pushes the current count at once, each later event reads the total again from the chat
 * manager, and removeListeners unhooks them. init2 starts the client that every other call reaches
 * through EMClient.getInstance().
 */
package com.liulishuo.supra.im.util

import android.app.Application
import com.hyphenate.EMConversationListener
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMOptions

/**
 * Starts the IM client and tells the one count listener the unread message count whenever
 * messages arrive or the conversations change. Listeners are called on the IM client's threads.
 */
object ChatListenerManager {

    /**
     * This is null when nobody listens, and a later setListener replaces the earlier callback
     * instead of adding a second one.
     */
    private var countListener: ((count: Int) -> Unit)? = null

    private val msgListener = object : EMMessageListener {
        // The message list is ignored, and the total is read again from the chat manager.
        override fun onMessageReceived(messages: MutableList<EMMessage>?) {
            notifyCount()
        }

        // Commands, receipts, recalls and edits do not trigger a count update.
        override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {}
        override fun onMessageRead(messages: MutableList<EMMessage>?) {}
        override fun onMessageDelivered(message: MutableList<EMMessage>?) {}
        override fun onMessageRecalled(messages: MutableList<EMMessage>?) {}
        override fun onMessageChanged(message: EMMessage?, change: Any?) {}
    }

    private val conversationListener = object : EMConversationListener {
        override fun onCoversationUpdate() {
            notifyCount()
        }

        override fun onConversationRead(from: String?, to: String?) {
            notifyCount()
        }
    }

    fun init2(application: Application) {
        EMClient.getInstance().init(application, EMOptions())
    }

    fun setListener(listener: ((count: Int) -> Unit)?) {
        countListener = listener
        EMClient.getInstance().chatManager().addMessageListener(msgListener)
        EMClient.getInstance().chatManager().addConversationListener(conversationListener)
        // Sends the current count at once, so the caller need not wait for the next event.
        notifyCount()
    }

    fun getUnreadCount(): Int {
        return EMClient.getInstance().chatManager().unreadMessageCount
    }

    fun removeListeners() {
        // With the callback null, notifyCount does nothing even if an event still arrives.
        countListener = null
        EMClient.getInstance().chatManager().removeMessageListener(msgListener)
        EMClient.getInstance().chatManager().removeConversationListener(conversationListener)
    }

    private fun notifyCount() {
        countListener?.invoke(getUnreadCount())
    }
}
