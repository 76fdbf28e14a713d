/*
 * Shows a desk's live conversation screen: a four-column grid of members fed by
 * CommunicatePlayerAdapter, a mic toggle or a back button depending on audience role, a title, and
 * a word or topic child fragment. onViewCreated runs audio setup on round zero, puts the content
 * child in place, then calls initView, which wires the clicks and the LiveData observers. Between
 * onResume and onPause, a one-second interval refreshes the audience count and rebinds the whole
 * grid. When the member list changes, the old adapter data is compared with the view model's list
 * to toast departures before the list is replaced.
 */
package com.liulishuo.supra.bar.desk.communicate

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.databinding.BarFragmentCommunicateBinding
import com.liulishuo.supra.bar.desk.BaseDeskFragment
import com.liulishuo.supra.bar.desk.DeskActivity
import com.liulishuo.supra.bar.desk.viewmodel.DeskWordViewModel
import com.liulishuo.supra.bar.desk.viewmodel.MemberSlot
import com.liulishuo.supra.bar.desk.viewmodel.StateFlags
import com.liulishuo.supra.bar.duration.padTwo
import com.liulishuo.supra.bar.widget.DeskLeaveDialog
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.base.BaseFragment
import com.liulishuo.supra.center.extension.loadImage
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.viewbinding.viewBindingFragment
import com.liulishuo.supra.provider.piebar.RecordState
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.setStartDrawable
import com.liulishuo.supra.ui.util.setTextColorRes
import com.liulishuo.supra.ui.util.setVisibleIf
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CommunicateFragment : BaseDeskFragment(R.layout.bar_fragment_communicate) {
    private val viewBinding by viewBindingFragment(BarFragmentCommunicateBinding::bind)
    private var audienceTimer: Disposable? = null
    private val playerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommunicatePlayerAdapter(
            viewModel
        )
    }

    /**
     * Mute set through muteStatus wins over the local flag and disables the button so it can't be
     * toggled; otherwise the button reflects isMicMuted.
     */
    private fun updateMicState() {
        viewBinding.tvMute.apply {
            if (viewModel.deskChannelInfo.muteStatus.value) {
                isEnabled = false
                setStartDrawable(R.drawable.bar_ic_red_muted, 8.dpToPxInt())
                setTextColorRes(R.color.ui_font_red)
                setText(R.string.bar_me_muted)
            } else if (viewModel.deskChannelInfo.isMicMuted.not()) {
                isEnabled = true
                setStartDrawable(R.drawable.bar_ic_orange_micro_phone_on, 8.dpToPxInt())
                setTextColorRes(R.color.ui_font_orange_700)
                setText(R.string.bar_micro_phone_on)
            } else {
                isEnabled = true
                setStartDrawable(R.drawable.bar_ic_orange_micro_phone_off, 8.dpToPxInt())
                setTextColorRes(R.color.ui_font_orange_700)
                setText(R.string.bar_micro_phone_off)
            }
        }
    }

    private fun startAudienceTimer() {
        // Dispose any earlier interval first, so repeated onResume calls never leave two timers
        // ticking.
        audienceTimer?.dispose()
        audienceTimer = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe {
                updateAudienceCount(it)
            }
    }

    /**
     * The tick value is ignored. Audience is users minus members, clamped at zero, so 12 users and
     * 4 members shows 8 and 3 users with 4 members shows 0. Every tick also rebinds the grid.
     */
    private fun updateAudienceCount(i: Long) {
        viewBinding.audienceCount.text = AppContext.getFormattedString(
            R.string.bar_audience_count,
            (viewModel.deskChannelInfo.userCount - viewModel.memberCount).coerceAtLeast(0)
        )
        playerAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        viewBinding.ivBanner.loadImage(viewModel.bannerUrl)

        // init adapter
        viewBinding.players.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = playerAdapter
        }

        // init mic&back
        viewBinding.tvMute.setOnClickListener {
            // Tracked only when the mic is on before the toggle, that is, when the user is turning
            // it off.
            if (viewModel.deskChannelInfo.isMicMuted.not()) {
                trackEvent("LiveConversationClick", "action_name" to "record")
            }
            viewModel.deskChannelInfo.isMicMuted = !viewModel.deskChannelInfo.isMicMuted
            // Runs before updateMicState, which reads muteStatus, so the button sees the new flag.
            viewModel.deskChannelInfo.refreshMuteStatus()
            updateMicState()
        }
        viewBinding.tvBack.setOnClickListener {
            activity?.finish()
        }

        // init title
        viewBinding.title.text = if (RecordState.CHECKER.isPrivateChannel(viewModel.channelType)) {
            AppContext.getFormattedString(R.string.bar_desk_private_title, viewModel.masterName)
        } else AppContext.getFormattedString(
            R.string.bar_desk_index,
            viewModel.deskChannelInfo.seq.padTwo()
        )

        // Mute and back buttons are mutually exclusive: members get the mic toggle, audience gets
        // back.
        viewBinding.tvMute.setVisibleIf(!viewModel.isAudience)
        viewBinding.tvBack.setVisibleIf(viewModel.isAudience)

        // fragment listener
        playerAdapter.onItemClick = {
            UserActionFragment.newInstance(it.userId).let {
                if (activity is DeskActivity) {
                    (activity as DeskActivity).showBottomDialog(it)
                }
            }
        }

        // observe data change
        observeLiveData(viewModel.deskChannelInfo.muteStatus) {
            updateMicState()
        }
        observeLiveData(viewModel.playerChange) {
            // Snapshot the view model's list so the comparison and setNewData use the same
            // contents.
            viewModel.playStatusList.toList().let { newList ->
                playerAdapter.data.forEach {
                    // Matching is by userId; each member in the shown data with no match in the
                    // new list gets a quit toast.
                    if (!newList.any { p: Pair<MemberSlot, StateFlags> -> p.first.player.userId == it.first.userId }) {
                        showToast(R.string.bar_other_quit, it.first.engName)
                    }
                }
                playerAdapter.setNewData(newList)
            }
        }

        (viewModel as? DeskWordViewModel)?.challengeInfoChange?.let {
            observeLiveData(it) {
                playerAdapter.notifyDataSetChanged()
            }
        }

        updateMicState()
    }

    /**
     * Values are read from the view model at call time, so they follow round and member changes.
     */
    override fun getBaseEventParams(): Map<String, Any> {
        return mapOf(
            "round_n" to viewModel.deskChannelInfo.roundNumber,
            "is_owner" to viewModel.isMasterLog,
            "channel_id" to viewModel.channelId,
            "users_number" to viewModel.memberCount,
            "join_status" to viewModel.isAudienceLog,
            "room_type" to viewModel.channelType
        )
    }

    override fun onBackPressed() {
        trackEvent("LiveConversationClick", "action_name" to "quit")
        // Audience members, or a detached fragment, leave at once; others confirm in a
        // DeskLeaveDialog, whose confirm also calls decreaseFavorite.
        if (context == null || activity == null || viewModel.isAudience) activity?.finish()
        else {
            val dialog = DeskLeaveDialog(context!!)
            dialog.onConfirm = {
                trackEvent("LiveConversationQuit")
                viewModel.decreaseFavorite()
                BarLogger.log("CommunicateFragment", "quit by communicate")
                activity?.finish()
            }
            dialog.showWithLifecycle(lifecycle)
        }
    }

    override fun onPause() {
        super.onPause()
        audienceTimer?.dispose()
    }

    override fun onResume() {
        super.onResume()
        startAudienceTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation from saved state nothing below runs: no audio setup, child replacement or
        // view wiring.
        if (savedInstanceState != null) return
        // Round zero only: remote audio is unmuted for everyone; master and participants also
        // unmute locally, enable the speakerphone and startCalculate. Waiting time is whole
        // seconds since createTime, for example 90500 ms gives 90, and audience always report 0.
        if (viewModel.deskChannelInfo.roundNumber == 0) {
            viewModel.muteAllRemoteAudioStreams(false)
            if (viewModel.isMaster || viewModel.isParticipant) {
                viewModel.muteLocalAudioStream(false)
                viewModel.setEnableSpeakerphone(true)
                viewModel.startCalculate()
            }
            trackEvent(
                "LiveConversationShow", "waiting_time" to (
                        if (viewModel.isAudience)
                            0L
                        else
                            ((System.currentTimeMillis() - viewModel.deskChannelInfo.createTime) / 1000))
            )
        }

        // word or topic content, depending on the channel type
        val fragment: BaseFragment = if (RecordState.CHECKER.isWordChannel(viewModel.channelType)) WordFragment()
        else TopicFragment()
        // Allowing state loss lets the child swap go through even after state has been saved.
        childFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss()
        initView()
    }
}
