/*
 * Shows a chat screen for the one IM user passed in the launching intent and renders the message
 * lists that ChatViewModel emits. onCreate reads the intent extras, sets up the list and refresh
 * layout, and then subscribes, which asks the view model for the profile detail and the first
 * messages. A first load replaces the list and scrolls to the end, a page from the database is put
 * at the top, and received messages are added at the bottom. The pull-to-refresh gesture asks for
 * earlier messages until the view model reports that the database has none left.
 */
package com.liulishuo.supra.im.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.viewbinding.viewBinding
import com.liulishuo.supra.im.R
import com.liulishuo.supra.im.api.data.local.IMUserVo
import com.liulishuo.supra.im.databinding.ImActivityChatBinding
import com.liulishuo.supra.im.viewmodel.ChatViewModel
import com.liulishuo.supra.im.viewmodel.ChatViewModel.ViewStatus
import com.liulishuo.supra.ui.util.DisplayUtils
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.widget.decoration.DividerDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ChatActivity : BaseActivity() {

  // initialized to an empty vo, replaced by the one from the intent in onCreate
  private var imUser: IMUserVo = IMUserVo()
  private val viewModel: ChatViewModel by viewModels()

  private lateinit var linearLayoutManager: LinearLayoutManager

  private lateinit var chatMessageAdapter: ChatMessageAdapter

  /**
   * Read from the has_un_read_msg extra with a default of 0 and passed on to initMessage.
   */
  private var unreadCount = 0

  private val viewBinding: ImActivityChatBinding by viewBinding(ImActivityChatBinding::bind)

  companion object Launcher {
    // The extra keys here must match the ones read in onCreate, or the screen falls back to an
    // empty user and a count of 0.
    fun start(context: Context, imUserVo: IMUserVo, unreadMsgCount: Int) {
      context.startActivity(Intent(context, ChatActivity::class.java).apply {
        putExtra("key_im_user", imUserVo)
        putExtra("has_un_read_msg", unreadMsgCount)
      })
    }
  }

  /**
   * Uses imUser and unreadCount, so it must run after onCreate has read them from the intent, and
   * after initView has built the adapter that the observers write into.
   */
  private fun subscribeViewModel() {
    viewModel.getIMUserSupraProfileDetail(imUser)
    viewModel.initMessage(imUser, unreadCount)
    viewModel.chatUserLogin.observe(this, ::showChatUserId)
    viewModel.viewStatusMessage.observe(this, ::dispatchMessageStatus)
    viewModel.viewStatusNoMessageInDB.observe(this, ::onNoMessageInDB)
  }

  private fun showChatUserId(chatUserId: String) {
    viewBinding.tvTitleSecond.text = getString(R.string.im_chat_id, chatUserId)
  }

  private fun dispatchMessageStatus(message: ViewStatus.Message) {
    renderMessages(message)
  }

  /**
   * Turns off pull-to-refresh once no older messages remain, while the list can still be
   * over-scrolled.
   */
  private fun onNoMessageInDB(db: ViewStatus.NoMessageInDB?) {
    viewBinding.smartRefreshLayout.setEnableRefresh(false)
    viewBinding.smartRefreshLayout.setEnableOverScrollDrag(true)
  }

  /**
   * The refresh gesture at the top of the list loads an earlier page, which comes back as a FromDB
   * status.
   */
  private fun onLoadMore(it: RefreshLayout) {
    viewModel.pullToGetPreMessage()
  }

  /**
   * On an empty list, findLastVisibleItemPosition gives -1 (RecyclerView.NO_POSITION) and
   * itemCount - 1 is also -1, so the list counts as being at the bottom.
   */
  private fun isAtBottom(): Boolean {
    val lastPosition: Int = linearLayoutManager.findLastVisibleItemPosition()
    return lastPosition >= chatMessageAdapter.itemCount - 1
  }

  private fun initView() {
    with(viewBinding) {
      rvMessage.setHasFixedSize(true)
      linearLayoutManager = LinearLayoutManager(this@ChatActivity)
      rvMessage.layoutManager = linearLayoutManager
      rvMessage.addItemDecoration(
          DividerDecoration
              .builder()
              .size(1)
              .margin(16.dpToPxInt())
              .showLastDivider(true)
              .build()
      )

      smartRefreshLayout.setOnRefreshListener(::onLoadMore)
      chatMessageAdapter = ChatMessageAdapter(this@ChatActivity)
      rvMessage.adapter = chatMessageAdapter
    }
  }

  private fun onBackClick(view: View) {
    finish()
  }

  private fun renderMessages(viewStatus: ViewStatus.Message) {
    if (viewStatus is ViewStatus.Message.FirstLoad) {
      chatMessageAdapter.setNewData(viewStatus.messageVoList)
      scrollToBottom()
    } else if (viewStatus is ViewStatus.Message.FromDB) {
      // The refresh animation is stopped even when the page is empty.
      viewBinding.smartRefreshLayout.finishRefresh()
      val messageVoList = viewStatus.messageVoList
      if (!messageVoList.isNullOrEmpty()) {
        chatMessageAdapter.data.addAll(0, messageVoList)
        chatMessageAdapter.notifyItemRangeInserted(0, messageVoList.size)
        // Scrolls to the last of the inserted older messages, so if 20 are added, position 19
        // shows just above the message that was first before.
        viewBinding.rvMessage.scrollToPosition(messageVoList.size - 1)
      }
    } else if (viewStatus is ViewStatus.Message.Received) {
      // whether to scroll to bottom is decided before new values is added to the adapter
      val toScrollToBottom = isAtBottom()

      val messageVoList = viewStatus.messageVoList
      chatMessageAdapter.data.addAll(messageVoList)
      // The start index is the size after adding minus the number added: with 10 items and 3
      // received, the range starts at 13 - 3 = 10.
      chatMessageAdapter.notifyItemRangeInserted(
          chatMessageAdapter.data.size - messageVoList.size, messageVoList.size
      )
      if (toScrollToBottom) {
        scrollToBottom()
      }
    }
  }

  private fun scrollToBottom() {
    val lastPosition = chatMessageAdapter.itemCount - 1
    // A list with a single item gives lastPosition 0, which is not scrolled.
    if (lastPosition > 0) {
      viewBinding.rvMessage.scrollToPosition(lastPosition)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.im_activity_chat)

    val statusBarHeight = DisplayUtils.getStatusBarHeight(resources)
    // The title is pushed below the status bar with 20dp of extra space.
    val margin = statusBarHeight + 20.dpToPxInt()

    viewBinding.titleLayout.setPadding(0, margin, 0, 0)

    // Falls back to an empty IMUserVo when the extra is missing.
    imUser = intent.getParcelableExtra<IMUserVo>("key_im_user") ?: IMUserVo()
    unreadCount = intent.getIntExtra("has_un_read_msg", 0)

    viewBinding.tvTitle.text = imUser.engName
    viewBinding.ivBack.setOnClickListener(::onBackClick)

    initView()
    subscribeViewModel()
  }
}
