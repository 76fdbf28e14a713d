/*
 * Shows a bottom sheet with one desk member's profile and the actions the viewer may take on them.
 * onViewCreated reads the user id from the arguments, looks up that member's slot and state flags
 * in the activity-scoped DeskViewModel, and closes the sheet if any of them is missing. It then
 * sets up the complain, block, mute and kick-out controls and starts a network fetch that fills in
 * the avatar, name, likes and play time when it arrives. Each action tap calls the view model,
 * logs an analytics event and dismisses the sheet.
 */
package com.liulishuo.supra.bar.desk.communicate

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.agora2.ChatEventApi
import com.liulishuo.supra.bar.binding.PlayerActionBinding
import com.liulishuo.supra.bar.desk.DeskActivity
import com.liulishuo.supra.bar.desk.viewmodel.DeskViewModel
import com.liulishuo.supra.bar.desk.viewmodel.MemberSlot
import com.liulishuo.supra.bar.desk.viewmodel.StateFlags
import com.liulishuo.supra.bar.duration.TimeFormat
import com.liulishuo.supra.bar.model.ChatMemberProfile
import com.liulishuo.supra.bar.model.ChatPlayerProfile
import com.liulishuo.supra.bar.model.StatusFilter
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.base.BottomDialogFragment
import com.liulishuo.supra.center.extension.loadImage
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.viewbinding.viewBindingFragment
import com.liulishuo.supra.ui.dialog.BaseAlertDialog
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setVisible
import com.liulishuo.supra.ui.util.setVisibleIf

class UserActionFragment() : BottomDialogFragment(R.layout.bar_fragment_user_action) {

    private val viewBinding by viewBindingFragment(PlayerActionBinding::bind)
    /**
     * Taken from the host activity's ViewModelProvider, so the sheet reads and changes the same
     * DeskViewModel as the activity; it is only read from lifecycle and click callbacks, so the
     * lazy skips locking.
     */
    private val viewModel: DeskViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(DeskViewModel::class.java)
    }

    /**
     * The screenSharing flag is treated as "muted" here: when true, the mute label offers the undo
     * string and a white muted icon on a red circle appears; otherwise the label offers muting and
     * the icon is gone. Popularity is shown only on the viewer's own sheet.
     */
    private fun bindPlayerState(
        isMyself: Boolean,
        player: MemberSlot,
        playerStatus: StateFlags
    ) {
        viewBinding.closeIcon.setOnClickListener {
            dismiss()
        }

        viewBinding.masterText.setVisibleIf(player.isMaster)
        viewBinding.popularityText.setVisibleIf(isMyself)
        if (playerStatus.screenSharing) {
            viewBinding.muteText.setText(R.string.bar_not_mute)
            viewBinding.statusIcon.setVisible()
            viewBinding.statusIcon.setImageResource(R.drawable.bar_ic_white_muted)
            viewBinding.statusIcon.setBackgroundResource(R.drawable.ui_bg_red_circle)
        } else {
            viewBinding.muteText.setText(R.string.bar_mute)
            viewBinding.statusIcon.setGone()
        }
    }

    /**
     * Runs on the main scheduler after the profile request succeeds. A null premium counts as
     * inactive for the avatar level badge. The like icon count is the tier that TimeFormat.tierOf
     * gives for the favours count.
     */
    private fun bindProfile(profile: ChatPlayerProfile) {
        viewBinding.alvAvatar.run {
            updateLevel(profile.rank.seq, profile.user.premium?.isActive?:false)
            avatarView.loadImage(profile.user.image.bodyShot)
        }

        viewBinding.playerNameText.text = profile.user.engName
        viewBinding.likeIcon.setIconCount(TimeFormat.tierOf(profile.favoursCnt))
        viewBinding.popularityText.text =
            AppContext.getFormattedString(R.string.bar_popular, profile.favoursCnt)
        viewBinding.playerTimeText.text =
            TimeFormat.formatDurationText(profile.durationInSecs, AppContext.application)
    }

    /**
     * Any failure closes the sheet; the throwable is not inspected.
     */
    private fun onProfileError(e: Throwable) {
        dismiss()
    }

    private fun extractPlayerProfile(it: ChatMemberProfile): ChatPlayerProfile = it.item

    /**
     * Besides the complain control, this also starts the profile fetch, so removing or reordering
     * this call changes when profile data loads.
     */
    private fun initComplainButton(
        isMyself: Boolean,
        player: MemberSlot,
        playerStatus: StateFlags
    ) {
        // Complaining is offered only for other members and only while the channel status counts
        // as interactive.
        viewBinding.complainText.setVisibleIf(
            StatusFilter.CHECKER.isInteractive(viewModel.channelStatus) && !isMyself
        )

        // The complain sheet opens only when the host is a DeskActivity; the analytics event is
        // logged either way.
        viewBinding.complainText.setOnClickListener {
            ((activity as? DeskActivity))?.run {
                showBottomDialog(ComplainFragment.newInstance(player.userId))
            }
            SensorsAnalytics.trackEventWithPairs("LiveConversationReport",
                    "round_n" to viewModel.deskChannelInfo.roundNumber,
                    "is_owner" to viewModel.isMasterLog,
                    "join_status" to viewModel.isAudienceLog,
                    "channel_id" to viewModel.channelId,
                    "room_type" to viewModel.channelType
                )
        }

        loadPlayerProfile(player.userId)
    }

    private fun loadPlayerProfile(userId: String) {
        // The request is mapped to its inner player profile and switched to the main scheduler
        // before any view is touched; the subscription goes to addDisposable.
        addDisposable(
            NetApi.createBaseService(ChatEventApi::class.java)
                .getMemberProfile(userId)
                .map(::extractPlayerProfile)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(::bindProfile) { onProfileError(it) }
        )
    }

    private fun initMuteButton(isMyself: Boolean, player: MemberSlot, playerStatus: StateFlags) {
        // Muting needs all three: another member, a viewer who is master, and an interactive
        // channel; otherwise the click listener is never set.
        if (!isMyself && viewModel.isMaster && StatusFilter.CHECKER.isInteractive(viewModel.channelStatus)) {
            viewBinding.muteText.setOnClickListener {
                // Sends the inverse of the current flag: if screenSharing is true, this calls
                // mutePlayer(userId, false).
                viewModel.mutePlayer(player.userId, !playerStatus.screenSharing)
                SensorsAnalytics.trackEventWithPairs(
                        "Mute",
                        "round_n" to viewModel.deskChannelInfo.roundNumber,
                        "channel_id" to viewModel.channelId,
                        "room_type" to viewModel.channelType
                    )
                dismiss()
            }
            viewBinding.muteText.setVisible()
        }
    }

    private fun initBlockButton(isMyself: Boolean, player: MemberSlot, playerStatus: StateFlags) {
        // Blocking is available to any viewer on another member while the channel is interactive,
        // not only to the master.
        if (!isMyself && StatusFilter.CHECKER.isInteractive(viewModel.channelStatus)) {
            viewBinding.blockText.setOnClickListener {
                // micOn is flipped in place on the shared StateFlags before logging, so the event,
                // the blockPlayer call and the toast all see the new value. For example, micOn
                // false becomes true, which logs "block", passes true and shows the block tip.
                playerStatus.micOn = !playerStatus.micOn
                SensorsAnalytics.trackEventWithPairs(
                        "LiveConversationBlock",
                        "round_n" to viewModel.deskChannelInfo.roundNumber,
                        "is_owner" to viewModel.isMasterLog,
                        "join_status" to viewModel.isAudienceLog,
                        "channel_id" to viewModel.channelId,
                        "room_type" to viewModel.channelType,
                        "action_name" to if (playerStatus.micOn) "block" else "unblock"
                    )
                viewModel.blockPlayer(player.userId, playerStatus.micOn)
                showToast(
                    if (playerStatus.micOn) {
                        R.string.bar_block_tips
                    } else {
                        R.string.bar_unblock_tips
                    },
                    player.engName
                )
                dismiss()
            }
            // The label reflects the value before any tap: micOn true offers unblocking.
            viewBinding.blockText.setText(
                if (playerStatus.micOn) {
                    R.string.bar_unblock
                } else {
                    R.string.bar_block
                }
            )
            viewBinding.blockText.setVisible()
        }
    }

    private fun initKickOutButton(isMyself: Boolean, player: MemberSlot) {
        // Kicking out uses canKickOut rather than the interactive check, so the channel states
        // that allow it may differ from the other actions.
        if (!isMyself && viewModel.isMaster && StatusFilter.CHECKER.canKickOut(viewModel.channelStatus)) {
            viewBinding.kickOutText.setOnClickListener {
                BaseAlertDialog
                    .create(it.context)
                    .setContentText(R.string.bar_kick_out_title)
                    .setExtraText(R.string.bar_kick_out_content)
                    .setPositiveListener {
                        // Only the dialog's positive button kicks the member out, logs the event
                        // and closes the sheet; cancelling leaves the sheet open.
                        viewModel.kickOut(player.userId)
                        SensorsAnalytics.trackEventWithPairs("KickOut",
                                "round_n" to viewModel.deskChannelInfo.roundNumber,
                                "is_owner" to viewModel.isMasterLog,
                                "join_status" to viewModel.isAudienceLog,
                                "channel_id" to viewModel.channelId,
                                "room_type" to viewModel.channelType
                            )
                        dismiss()
                    }
                    .show()
            }
            viewBinding.kickOutText.setVisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This key must match the one written in newInstance; without it the sheet closes at once.
        val userId = arguments?.getString("extra.key.user_action_user_id")
        if (userId == null) {
            dismiss()
            return
        }

        val player = viewModel.getPlayer(userId)
        if (player == null) {
            dismiss()
            return
        }

        // State flags are keyed by the slot object returned by getPlayer, not by user id.
        val playerStatus = viewModel.playStatusList[player]
        if (playerStatus == null) {
            dismiss()
            return
        }

        val isMyself = userId == UserSession.getUserId()

        // The mute label text is set in bindPlayerState, and initMuteButton only shows it when the
        // viewer may mute.
        initComplainButton(isMyself, player, playerStatus)
        bindPlayerState(isMyself, player, playerStatus)
        initBlockButton(isMyself, player, playerStatus)
        initMuteButton(isMyself, player, playerStatus)
        initKickOutButton(isMyself, player)
    }

    companion object {
        /**
         * Stores the user id under the key that onViewCreated reads back.
         */
        fun newInstance(userId: String): UserActionFragment {
            return UserActionFragment().also {
                it.arguments = Bundle().apply {
                    putString("extra.key.user_action_user_id", userId)
                }
            }
        }
    }

}
