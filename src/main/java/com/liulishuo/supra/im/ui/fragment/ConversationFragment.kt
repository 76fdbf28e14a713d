/*
 * Wires up the conversation list. The view model loads conversations and posts ViewStatus values
 * to a LiveData, and render maps each value onto the adapter's data and the status layout. Loads
 * start from initConversation when the view is created, and from getConversationData on resume, on
 * pull and on error retry. The flag is true when the adapter holds no rows or on retry, and false
 * on pull.
 */
package com.liulishuo.supra.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.liulishuo.supra.center.base.BaseFragment
import com.liulishuo.supra.center.viewbinding.viewBindingFragment
import com.liulishuo.supra.im.R
import com.liulishuo.supra.im.api.data.local.ConversationVo
import com.liulishuo.supra.im.api.data.local.IMUserVo
import com.liulishuo.supra.im.binding.MessageCenterBinding
import com.liulishuo.supra.im.ui.ChatActivity
import com.liulishuo.supra.im.viewmodel.ConversationViewModel
import com.liulishuo.supra.im.viewmodel.ConversationViewModel.ViewStatus
import com.liulishuo.supra.ui.util.DisplayUtils
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.widget.multistatuslayout.MultiStatusLayout

/**
 * The IM tab: the user's conversations, newest first, each with its last message and unread
 * count. It refreshes when messages arrive, when it comes back into view and on a pull; a tap
 * opens the conversation.
 */
class ConversationFragment : BaseFragment(R.layout.im_fragment_message_center) {

    companion object {
        fun newInstance(): BaseFragment = ConversationFragment()
    }

    /**
     * The binding is built from requireView, so reading it before onViewCreated throws.
     */
    private val viewBinding: MessageCenterBinding by viewBindingFragment(MessageCenterBinding::bind)
    /**
     * This is lazy, so the ViewModelProvider lookup happens on first use. The fragment is the
     * store owner, so the model is scoped to it.
     */
    private val viewModel: ConversationViewModel by lazy {
        ViewModelProvider(this).get(ConversationViewModel::class.java)
    }
    private val conversationAdapter = ConversationAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // Top padding is the status bar height plus 20dp. For example, a 63px bar plus 20dp at
            // density 3 gives 123px.
            titleLayout.setPadding(0, DisplayUtils.getStatusBarHeight(resources) + 20.dpToPxInt(), 0, 0)
            rvConversation.layoutManager = LinearLayoutManager(requireContext())
            rvConversation.adapter = conversationAdapter
            // A pull reloads with false, and render ends the refresh animation once a non-loading
            // status arrives.
            smartRefreshLayout.setOnRefreshListener { viewModel.getConversationData(false) }
        }
        // getItem may return null for a position out of range, and in that case the tap is
        // ignored.
        conversationAdapter.setOnItemClickListener { _, _, position ->
            conversationAdapter.getItem(position)?.let(::openConversation)
        }
        observeLiveData(viewModel.viewStatusConversation, ::render)
        viewModel.initConversation()
    }

    override fun onResume() {
        super.onResume()
        // Unread counts change while a conversation is open, so the list is read again on return.
        viewModel.getConversationData(conversationAdapter.data.isEmpty())
    }

    private fun render(status: ViewStatus.Conversation) {
        // Loading keeps the pull indicator spinning, and every result status ends it.
        if (status != ViewStatus.Conversation.Loading) viewBinding.smartRefreshLayout.finishRefresh()
        val statusLayout = viewBinding.multiStatusLayout
        when (status) {
            is ViewStatus.Conversation.Succeed -> {
                statusLayout.showStatus(MultiStatusLayout.Status.Idle)
                conversationAdapter.setNewData(status.conversationVoList.toMutableList())
            }
            ViewStatus.Conversation.Loading -> statusLayout.showStatus(MultiStatusLayout.Status.Loading)
            ViewStatus.Conversation.Empty -> {
                // Clearing the data makes the next onResume pass true, the same as on the first
                // load.
                conversationAdapter.setNewData(null)
                statusLayout.showStatus(
                    MultiStatusLayout.Status.Empty(R.drawable.im_ic_message_empty, getString(R.string.im_conversation_empty))
                )
            }
            ViewStatus.Conversation.Error -> statusLayout.showStatus(
                MultiStatusLayout.Status.ErrorNormal { viewModel.getConversationData(true) }
            )
        }
    }

    private fun openConversation(conversationVo: ConversationVo) {
        val profile = conversationVo.userProfile
        val imUserVo = IMUserVo(
            imUsername = conversationVo.imUsername,
            engName = profile?.engName ?: conversationVo.imUsername,
            avatar = profile?.image?.avatar ?: ""
        )
        // The unread count is read from the conversation at tap time and passed on to
        // ChatActivity.
        ChatActivity.start(requireContext(), imUserVo, conversationVo.conversation.unreadMsgCount)
    }
}
