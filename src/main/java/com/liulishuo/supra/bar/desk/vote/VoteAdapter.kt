/*
 * Binds one grid cell per player on the vote screen and lets the current user like other players.
 * The fragment supplies rows through setNewData, then setNewDiffData with DiffCallback; convert
 * draws each row from its profile, the current user id and the view model's playerLikeList. A tap
 * on a heart goes back through increaseFavorite and logs an analytics event.
 */
package com.liulishuo.supra.bar.desk.vote

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.desk.viewmodel.DeskViewModel
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.extension.loadCircleImage
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.ui.util.setVisible
import com.liulishuo.supra.ui.util.setVisibleIf
import com.liulishuo.supra.ui.widget.AvatarLevelView

class VoteAdapter(private val context: Context, val viewModel: DeskViewModel) :
    BaseQuickAdapter<VoteUserProfile, BaseViewHolder>(R.layout.bar_vote_player_item) {

    /**
     * Rows count as the same player when userId matches, so a diff rebinds a row instead of
     * removing and inserting it; contents compare with ==, so any changed field such as likeCount
     * or isBest rebinds the row.
     */
    class DiffCallback(newList: List<VoteUserProfile>) :
        BaseQuickDiffCallback<VoteUserProfile>(newList) {
        override fun areItemsTheSame(oldItem: VoteUserProfile, newItem: VoteUserProfile): Boolean {
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(
            oldItem: VoteUserProfile,
            newItem: VoteUserProfile
        ): Boolean {
            return oldItem == newItem
        }
    }


    override fun convert(helper: BaseViewHolder, item: VoteUserProfile) {
        val ivHeart = helper.itemView.findViewById<ImageView>(R.id.iv_heart)
        val avatarLayout = helper.itemView.findViewById<AvatarLevelView>(R.id.alv_avatar)
        avatarLayout.updateLevel(item.level, item.isPremium)
        avatarLayout.avatarView.loadCircleImage(item.avatarUrl)
        // setGone shows the crown only when isBest is true and hides it with GONE otherwise; the
        // master label follows isMaster the same way.
        helper.setGone(R.id.iv_crown, item.isBest)
        helper.setGone(R.id.tv_master_label, item.isMaster)
        helper.setText(R.id.tv_name, item.name)
        val heartText = if (item.likeCount > 0) {
            item.likeCount.toString()
        } else {
            ""
        }
        helper.setText(R.id.tv_heart_count, heartText)
        // The current user's own row gets a highlighted name and a non-clickable filled heart that
        // appears only once someone has liked them.
        if (item.userId == UserSession.getUserId()) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.ui_font_orange_600))
            ivHeart.setOnClickListener(null)
            ivHeart.setImageResource(R.drawable.bar_ic_heart_filled)
            ivHeart.setVisibleIf(item.likeCount > 0)
        } else {
            // A reused row may have shown me or another player, so the name colour and the heart
            // are set again: shown, and enabled until I like this player.
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.ui_white))
            ivHeart.setVisible()
            // The heart is disabled when playerLikeList already lists the current user among this
            // player's likers, so a second like cannot be sent after a rebind.
            ivHeart.isEnabled = viewModel.playerLikeList.value.none {
                it.userId == item.userId && UserSession.getUserId() in it.likeUsers
            }
            ivHeart.setOnClickListener {
                // Disabling before the call blocks repeated taps until playerLikeList updates and
                // convert runs again.
                ivHeart.isEnabled = false
                ivHeart.setImageResource(R.drawable.bar_ic_heart_filled)
                viewModel.increaseFavorite(item.userId)
                SensorsAnalytics.trackEventWithPairs(
                    "ContinueFloatingWindowClick",
                    "round_n" to viewModel.deskChannelInfo.roundNumber,
                    "is_owner" to viewModel.isMasterLog,
                    "channel_id" to viewModel.channelId,
                    "users_number" to viewModel.memberCount,
                    "chat_time" to viewModel.durationManager.getRoundDuration(),
                    "room_type" to viewModel.channelType,
                    "action_name" to "like"
                )
            }
        }
    }
}
