/*
 * Binds each conversation row from its ConversationVo. The base adapter gets the single item
 * layout and calls convert once for each row it shows.
 */
package com.liulishuo.supra.im.ui.fragment

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.supra.center.extension.displayImage
import com.liulishuo.supra.center.util.date.DateUtil
import com.liulishuo.supra.im.R
import com.liulishuo.supra.im.api.data.local.ConversationVo
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setVisible

/** One row a conversation: the peer's avatar and name, the last message, its time, the unread count. */
class ConversationAdapter : BaseQuickAdapter<ConversationVo, BaseViewHolder>(R.layout.im_item_conversation) {

    override fun convert(helper: BaseViewHolder, item: ConversationVo) {
        // A null profile, image or avatar passes null on to displayImage.
        helper.getView<ImageView>(R.id.iv_avatar).displayImage(item.userProfile?.image?.avatar)
        // When there is no profile or English name, the IM username is shown instead.
        helper.getView<TextView>(R.id.tv_name).text = item.userProfile?.engName ?: item.imUsername
        helper.getView<TextView>(R.id.tv_message_content).text = item.text
        helper.getView<TextView>(R.id.tv_timestamp).text = DateUtil.formatRelativeTime(item.timestamp)
        val unreadCount = item.conversation.unreadMsgCount
        helper.getView<TextView>(R.id.tv_unread_count).apply {
            // Rows are recycled, so both branches set visibility. A zero count hides the badge,
            // which then takes no space.
            if (unreadCount > 0) {
                text = unreadCount.toString()
                setVisible()
            } else {
                setGone()
            }
        }
    }
}
