/*
 * Backs a one-to-one chat screen over the Hyphenate chat SDK, publishing results to the UI through
 * three LiveData fields. initMessage must run first: it sets the lateinit imUserVo that the
 * listener, paging and read-marking all read. It posts the messages already in memory as
 * FirstLoad, tops them up from the local database when there are few, and inserts a new-message
 * divider. Older pages come from pullToGetPreMessage, which pages backward from startMsgId, while
 * incoming messages from the peer are posted as Received.
 */
package com.liulishuo.supra.im.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.im.api.data.local.IMUserVo
import com.liulishuo.supra.im.api.data.local.items.MessageItem
import com.liulishuo.supra.im.api.data.local.items.NewMessageTipItem
import com.liulishuo.supra.im.api.data.local.items.toMessageItem
import com.liulishuo.supra.im.network.ImUserApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ChatViewModel : ViewModel() {

    sealed class ViewStatus {
        sealed class Message : ViewStatus() {
            class FromDB(val messageVoList: List<MessageItem>?) : Message()

            class FirstLoad(val messageVoList: List<MessageItem>) : Message()

            class Received(val messageVoList: List<MessageItem>) : Message()
        }

        object NoMessageInDB : ViewStatus()
    }

    private lateinit var imUserVo: IMUserVo

    private val messageLoadCount = 10
    /**
     * Id of the oldest message loaded so far. While it is empty, getMessageFromDB returns null
     * without querying.
     */
    private var startMsgId = ""

    val viewStatusMessage = MutableLiveData<ViewStatus.Message>()
    val viewStatusNoMessageInDB = MutableLiveData<ViewStatus.NoMessageInDB>()
    val chatUserLogin = MutableLiveData<String>()

    private val msgListener = object : EMMessageListener {
        override fun onMessageReceived(messages: MutableList<EMMessage>?) {
            // A null or empty batch posts nothing. Otherwise, only messages sent by the current
            // peer are kept, so messages from other conversations are dropped.
            messages?.takeIf { it.isNotEmpty() }?.run {
                viewStatusMessage
                    .postValue(ViewStatus.Message.Received(
                        this.filter { it.from == imUserVo.imUsername }
                            .map { it.toMessageItem(imUserVo) }
                    ))
            }
            // Runs for every callback, even an empty one, so the open conversation stays marked as
            // read.
            markAllMessagesAsRead()
        }

        override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
        }

        override fun onMessageRead(messages: MutableList<EMMessage>?) {
        }

        override fun onMessageDelivered(message: MutableList<EMMessage>?) {
        }

        override fun onMessageRecalled(messages: MutableList<EMMessage>?) {
        }

        override fun onMessageChanged(message: EMMessage?, change: Any?) {
        }
    }

    private fun addMessageListener() {
        EMClient.getInstance().chatManager().addMessageListener(msgListener)
    }

    private fun getMessageFromDB(): List<MessageItem>? {

        val conversation =
            EMClient.getInstance().chatManager().getConversation(imUserVo.imUsername)

        if (startMsgId.isNotEmpty()) {
            val messageList =
                conversation.loadMoreMsgFromDB(startMsgId, messageLoadCount)
            if (!messageList.isNullOrEmpty()) {
                // The first message of the page is its oldest, so the next call continues further
                // back.
                startMsgId = messageList.first().msgId
            }
            // A short or null page means history is exhausted. For example, 7 of 10 makes the UI
            // stop offering more.
            if (messageList == null || messageList.size < messageLoadCount) {
                viewStatusNoMessageInDB.postValue(ViewStatus.NoMessageInDB)
            }
            return messageList?.map { it.toMessageItem(imUserVo) }
        }
        return null
    }

    private fun markAllMessagesAsRead() {
        EMClient.getInstance().chatManager().getConversation(imUserVo.imUsername).markAllMessagesAsRead()
    }

    fun getIMUserSupraProfileDetail(imUserVo:IMUserVo){
        // The empty handler swallows any failure of the profile request, leaving chatUserLogin
        // unchanged.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->

        }) {
            val detailResp = NetApi.createBaseService(ImUserApi::class.java)
                .getUserDetail(imUserVo.imUsername)
            chatUserLogin.value = detailResp.login

        }
    }

    fun initMessage(imUserVo: IMUserVo, unreadMsgCount: Int) {
        this.imUserVo = imUserVo

        markAllMessagesAsRead()
        addMessageListener()
        val conversation =
            EMClient.getInstance().chatManager().getConversation(imUserVo.imUsername)
        val messageList = conversation.getAllMessages()
        val messageItemList = mutableListOf<MessageItem>()

        // For an empty conversation, nothing is posted and startMsgId stays empty, so later pulls
        // post FromDB(null).
        if (!messageList.isNullOrEmpty()) {
            startMsgId = messageList.first().msgId ?: ""
            messageItemList.addAll(messageList.map { it.toMessageItem(imUserVo) })

            // For example, with 4 messages in memory, one database page of up to 10 older messages
            // is prepended at index 0.
            if (messageList.size < messageLoadCount) {
                getMessageFromDB()?.let {
                    messageItemList.addAll(0, it)
                }
            }

            // Insert the "new messages" divider before the unread block
            if (unreadMsgCount > 0 && unreadMsgCount <= messageItemList.size) {
                // For example, with 12 items and 3 unread, the divider goes at index 9, just
                // before the last three.
                val index = messageItemList.size - unreadMsgCount
                messageItemList.add(index, NewMessageTipItem())
            }

            viewStatusMessage.postValue(ViewStatus.Message.FirstLoad(messageItemList))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the listener so the SDK stops calling into this cleared ViewModel.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener)
    }

    fun pullToGetPreMessage() {
        // Posts even when the page is null, so the UI always receives a result for the pull.
        viewStatusMessage.postValue(ViewStatus.Message.FromDB(getMessageFromDB()))
    }


}
