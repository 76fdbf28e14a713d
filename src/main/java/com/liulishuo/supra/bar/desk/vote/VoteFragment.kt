/*
 * Runs the fifteen-second vote at the end of a desk round, where each player chooses to continue
 * or leave and may like others. On first creation it uploads the user's duration, starts the
 * countdown and fills the VoteAdapter grid, then re-diffs the grid on every playerLikeList change
 * and adds a barrage for each new liker of the current user. When the countdown ends, the master
 * triggers voteCount and every client calls checkIfBlockInVote.
 */
package com.liulishuo.supra.bar.desk.vote

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.databinding.BarFragmentVoteBinding
import com.liulishuo.supra.bar.binding.FavourDetailBinding
import com.liulishuo.supra.bar.desk.BaseDeskFragment
import com.liulishuo.supra.bar.desk.viewmodel.DeskWordViewModel
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.extension.loadCircleImage
import com.liulishuo.supra.center.extension.loadImage
import com.liulishuo.supra.center.extension.toStyledText
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.viewbinding.viewBindingFragment
import com.liulishuo.supra.ui.span.SizedColorSpan
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setVisible
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class VoteFragment : BaseDeskFragment(R.layout.bar_fragment_vote) {
    private val viewBinding by viewBindingFragment(BarFragmentVoteBinding::bind)

    /**
     * Created on first use, which must come after the fragment is attached because it calls
     * requireContext; NONE skips locking, and the adapter is touched from view setup and LiveData
     * callbacks.
     */
    private val commitAdapter by lazy(LazyThreadSafetyMode.NONE) {
        VoteAdapter(
            requireContext(),
            viewModel
        )
    }

    override fun getBaseEventParams(): Map<String, Any?> {
        return mapOf(
            "round_n" to viewModel.deskChannelInfo.roundNumber,
            "is_owner" to viewModel.isMaster,
            "channel_id" to viewModel.channelId,
            "chat_time" to viewModel.durationManager.getRoundDuration(),
            "room_type" to viewModel.channelType
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When restoring from saved state nothing below runs: no duration upload, no countdown, no
        // adapter data and no show event.
        if (savedInstanceState != null) {
            return
        }
        viewModel.uploadUserDuration()
        setupViews()
        bindVotePlayers()
        trackEvent("ContinueFloatingWindowShow")
    }

    /**
     * Formats stringId with arg and applies SizedColorSpan at 16dp to characters 0 until endIndex;
     * with endIndex 4 only the first four characters are styled.
     */
    private fun buildSpannable(@StringRes stringId: Int, arg: Int, endIndex: Int): Spannable {
        val text = AppContext.getFormattedString(stringId, arg)
        return SpannableStringBuilder(text).apply {
            setSpan(SizedColorSpan(16.dpToPxInt()), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun setupViews() {
        // interval emits 0 to 14 one second apart and map turns them into 15 down to 1, so the
        // label reads 15 after the first second and the completion handler sets 0 after fifteen.
        val timerSub = Observable.interval(1, TimeUnit.SECONDS)
            .take(15)
            .map { 15 - it }
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({
                updateLeftTime(it)
            }, {
                BarLogger.logThrowable("VoteFragment", it, "vote count down fail")
            }, {
                // Only the master asks the view model to count the votes; every client then calls
                // checkIfBlockInVote.
                updateLeftTime(0)
                if (viewModel.isMaster) {
                    viewModel.voteCount()
                }
                viewModel.checkIfBlockInVote()
            })
        addDisposable(timerSub)


        if (viewModel is DeskWordViewModel) {
            val voteViewModel = viewModel as DeskWordViewModel
            viewBinding.speakTimeText.text = AppContext.getFormattedString(
                R.string.bar_card_speak_time,
                voteViewModel.getCorrectCount(UserSession.getUserId()),
                formatTime(viewModel.durationManager.getRoundDuration())
            )
        } else {
            viewBinding.speakTimeText.text = AppContext.getFormattedString(
                R.string.bar_speak_time,
                formatTime(viewModel.durationManager.getRoundDuration())
            )
        }
        viewBinding.tvReject.setOnClickListener {
            submitVote(3)
            trackEvent("ContinueFloatingWindowClick", "action_name" to "not_continue")
        }
        viewBinding.tvAgree.text =
            buildSpannable(
                R.string.bar_channel_continue,
                viewModel.chatCoins.value.toInt(),
                4
            )
        viewBinding.tvAgree.setOnClickListener {
            submitVote(2)
            trackEvent("ContinueFloatingWindowClick", "action_name" to "continue")
        }
        viewBinding.playersList.adapter = commitAdapter
        viewBinding.ivBanner.loadImage(viewModel.bannerUrl)
        viewBinding.playersList.layoutManager = GridLayoutManager(context, 4)
        val itemAnimator = viewBinding.playersList.itemAnimator
        // Turning off change animations lets rows rebound by setNewDiffData update in place
        // without a cross-fade.
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
    }

    /**
     * Splits seconds into minutes and seconds, omitting the minute part when it is zero: 125 gives
     * 2, minute unit, 5, second unit; 45 gives only 45 and the second unit; any negative duration
     * gives an empty string.
     */
    private fun formatTime(duration: Int): String {
        val minute = duration / 60
        val second = duration % 60
        return buildString {
            if (minute > 0) {
                append(minute.toString())
                append(AppContext.getString(R.string.bar_minute_unit))
            }
            if (second >= 0) {
                append(second)
                append(AppContext.getString(R.string.bar_second_unit))
            }
        }
    }

    private fun updateLeftTime(leftSeconds: Long) {
        // tvAlreadyAgree becomes visible only after an agree vote in submitVote, so the label
        // switches to the waiting wording for the rest of the countdown.
        if (viewBinding.tvAlreadyAgree.visibility == View.VISIBLE) {
            viewBinding.leftTimeText.text =
                AppContext.getFormattedString(R.string.bar_wait_left_time, leftSeconds).toStyledText()
        } else {
            viewBinding.leftTimeText.text =
                AppContext.getFormattedString(R.string.bar_vote_left_time, leftSeconds).toStyledText()
        }
    }

    private fun bindVotePlayers() {
        commitAdapter.setNewData(viewModel.playerList.map {
            VoteUserProfile(
                isMaster = it.player.isMaster(),
                isOff = it.player.isOff(),
                userId = it.userId,
                avatarUrl = it.avatarUrl,
                level = it.rankSeq,
                name = it.engName,
                isPremium = it.isPremium
            )
        })
        observeLiveData(viewModel.playerLikeList) { favourList ->
            val bestId = findTopLikedUserId()
            commitAdapter.setNewDiffData(VoteAdapter.DiffCallback(commitAdapter.data.map { item ->
                val likeInfo = favourList.firstOrNull { it.userId == item.userId }
                item.copy(
                    duration = likeInfo?.durationInSecs
                        ?: 0,
                    likeCount = favourList.firstOrNull { it.userId == item.userId }?.likeUsers
                        ?.size ?: 0,
                    isBest = item.userId == bestId
                )
            }))
            refreshBarrages()
        }
    }

    private fun submitVote(vote: Int) {
        // Vote 2 is agree and 3 is reject, as sent by the two buttons; agreeing keeps the screen
        // and swaps the buttons for the waiting notice, while any other value finishes the
        // activity.
        viewModel.vote(vote)
        if (vote == 2) {
            viewBinding.voteTitleText.setText(R.string.bar_vote_await_other)
            viewBinding.tvAlreadyAgree.setVisible()
            viewBinding.tvAgree.setGone()
            viewBinding.tvReject.setGone()
        } else {
            BarLogger.log("VoteFragment", "quit by vote")
            activity?.finish()
        }
        // Debug builds let a tap on the waiting notice run voteCount without waiting for the
        // countdown.
        if (CenterConfig.isDebug) {
            viewBinding.tvAlreadyAgree.setOnClickListener {
                viewModel.voteCount()
            }
        }
    }

    private fun refreshBarrages() {
        // shownList.size is an offset into the current user's likeUsers, which relies on new
        // likers being appended: with likers a, b, c and two already shown, only c is added.
        val likedList = viewModel.playerLikeList.value
        // Only the likers not yet shown as barrages
        val likeUsers = likedList.firstOrNull { it.userId == UserSession.getUserId() }
            ?.likeUsers
            ?.drop(shownList.size)
            ?: emptyList()
        shownList.addAll(likeUsers)
        likeUsers.forEach { userId ->
            val player = viewModel.playerList.firstOrNull { it.userId == userId }
            // A liker not found in playerList still gets a barrage, with an empty avatar URL and
            // name.
            val avatarUrl = player?.avatarUrl ?: ""
            val name = player?.engName ?: ""
            viewBinding.barrageView.addBarrage(FavourDetailBinding.inflate(LayoutInflater.from(context)).apply {
                avatarView.avatarView.loadCircleImage(avatarUrl)
                avatarView.updateVipState(player?.isPremium ?: false)
                detailText.text = String.format(getString(R.string.bar_like_by), name)
            }.root)
        }
    }

    /**
     * Ids of likers already shown as barrages; it lives as long as the fragment instance, only
     * grows, and only its size is read.
     */
    private val shownList = mutableListOf<String>()

    /**
     * Sorts the view model's like list in place, most likers first with ties going to the longer
     * durationInSecs: A with 2 likers and 30 s, B with 2 and 50 s, and C with 3 picks C, or B
     * without C.
     */
    private fun findTopLikedUserId(): String {
        val likeList = viewModel.playerLikeList.value
        likeList.sortWith { a, b ->
            if (b.likeUsers.size == a.likeUsers.size) {
                b.durationInSecs.compareTo(a.durationInSecs)
            } else {
                b.likeUsers.size - a.likeUsers.size
            }
        }
        return likeList.firstOrNull()?.userId ?: ""
    }
}
