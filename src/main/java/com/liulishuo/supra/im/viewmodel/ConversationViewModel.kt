/*
 * Builds the chat conversation list from the Hyphenate client's local conversations, adds user
 * profiles fetched over the network, and publishes the result as a view state. After
 * initConversation registers the two listeners, each non-empty batch of received messages and each
 * conversation update triggers a silent reload through getConversationData(false). A reload reads
 * each conversation's last message, keeps only custom and text bodies, looks up profiles for the
 * kept keys, sorts newest first and posts Succeed. A failure posts Error, and having no
 * conversations posts Empty. The listeners are removed again when the ViewModel is cleared.
 */
package com.liulishuo.supra.im.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hyphenate.EMConversationListener
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.im.ImLog
import com.liulishuo.supra.im.api.data.local.BaseCustomMessageExtVo
import com.liulishuo.supra.im.api.data.local.ConversationVo
import com.liulishuo.supra.im.api.data.remote.GetIMSupraUsersReq
import com.liulishuo.supra.im.network.ImUserApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversationViewModel : ViewModel() {

    private val tagName = "ConversationViewModel"

    /**
     * Observed by the screen; only getConversationData writes to it, with Loading, Empty, Error or
     * Succeed.
     */
    val viewStatusConversation = MutableLiveData<ViewStatus.Conversation>()

    private val msgListener = object : EMMessageListener {
        override fun onMessageReceived(messages: MutableList<EMMessage>?) {
            // A reload passes false, so the list refreshes in place without showing Loading.
            if (!messages.isNullOrEmpty()) {
                getConversationData(false)
            }
        }

        // These events are ignored and never trigger a reload.
        override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {}
        override fun onMessageRead(messages: MutableList<EMMessage>?) {}
        override fun onMessageDelivered(message: MutableList<EMMessage>?) {}
        override fun onMessageRecalled(messages: MutableList<EMMessage>?) {}
        override fun onMessageChanged(message: EMMessage?, change: Any?) {}
    }

    private val conversationListener = object : EMConversationListener {
        override fun onConversationRead(from: String?, to: String?) {
            ImLog.logDebug(tagName, "onConversationRead ==> from = $from, to = $to")
        }

        override fun onCoversationUpdate() {
            ImLog.logDebug(tagName, "onCoversationUpdate ==>")
            getConversationData(false)
        }
    }

    fun initConversation() {
        // Removing first means repeated calls do not register the same listener twice, which would
        // run two reloads per event.
        removeIMListener()
        EMClient.getInstance().chatManager().addConversationListener(conversationListener)
        EMClient.getInstance().chatManager().addMessageListener(msgListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the listeners, which hold a reference to this ViewModel, so the client stops
        // calling reloads after it is cleared.
        removeIMListener()
    }

    private fun removeIMListener() {
        EMClient.getInstance().chatManager().removeConversationListener(conversationListener)
        EMClient.getInstance().chatManager().removeMessageListener(msgListener)
    }

    fun getConversationData(needShowLoading: Boolean) {
        // Catches a failure anywhere in the coroutine, including the profile request, and turns it
        // into the Error state.
        val handler = CoroutineExceptionHandler { _, error ->
            ImLog.logError(tagName, "getConversationData ==> error = $error ", error)
            viewStatusConversation.postValue(ViewStatus.Conversation.Error)
        }
        // Runs on Main so the state can be set directly with value.
        viewModelScope.launch(Dispatchers.Main + handler) {
            if (needShowLoading) {
                viewStatusConversation.value = ViewStatus.Conversation.Loading
            }
            // Keyed by conversation id; the same key is sent as the user list and later matched
            // against each returned username.
            val conversationValueMap = linkedMapOf<String, ConversationVo>()

            val allConversations = EMClient.getInstance().chatManager().allConversations
            // Returning here skips the profile request entirely.
            if (allConversations.isNullOrEmpty()) {
                viewStatusConversation.value = ViewStatus.Conversation.Empty
                return@launch
            }
            // A conversation whose last message is neither custom nor text gets no entry and so is
            // missing from the list.
            allConversations.forEach { (key, value) ->
                val lastMessage = value.lastMessage
                val body = lastMessage.body
                if (body is EMCustomMessageBody) {
                    val event = body.event()
                    val params = body.params
                    val remind = BaseCustomMessageExtVo.create(event, params)
                    // The preview text comes from the reminder object built from the event and
                    // params; it is an empty string when create returns null.
                    val lastMsg = remind?.text ?: ""
                    conversationValueMap[key] = ConversationVo(lastMessage.msgTime, key, lastMsg, value)
                } else if (body is EMTextMessageBody) {
                    conversationValueMap[key] =
                        ConversationVo(lastMessage.msgTime, key, body.message ?: "", value)
                }
            }
            // 获取supraID关联的用户信息
            val simpleUserVoByUserIds = NetApi.createBaseService(ImUserApi::class.java)
                .listUsers(GetIMSupraUsersReq(conversationValueMap.keys.toList()))

            val conversationVoList = withContext(Dispatchers.IO) {
                // A returned profile whose username matches no key is skipped, and a conversation
                // with no matching profile is left unchanged.
                simpleUserVoByUserIds.items.forEach { user ->
                    conversationValueMap[user.imUser.easemobUser.username]?.userProfile = user.profile
                }
                // Newest first: timestamps 100, 300 and 200 come out as 300, 200, 100.
                conversationValueMap.values.toList().sortedByDescending { it.timestamp }.toMutableList()
            }

            viewStatusConversation.postValue(ViewStatus.Conversation.Succeed(conversationVoList))

        }
    }

    /**
     * Nesting Conversation in a sealed class lets observers handle all four states in an
     * exhaustive when.
     */
    sealed class ViewStatus {
        sealed class Conversation : ViewStatus() {
            class Succeed(val conversationVoList: List<ConversationVo>) : Conversation()
            object Loading : Conversation()
            object Error : Conversation()
            object Empty : Conversation()
        }
    }
}
