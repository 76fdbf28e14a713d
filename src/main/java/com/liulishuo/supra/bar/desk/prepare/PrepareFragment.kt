/*
 * Runs the prepare screen of a desk, where players gather before a channel starts. LiveData from
 * the shared view model drives a two-column player grid, a tips line and one action button. The
 * master starts the channel, and every other player toggles a ready flag. A single 15-second
 * countdown, kept in timerDisposable, updates the tips text each second and finishes the activity
 * when it expires. The countdown is started and cancelled from player changes, button clicks and
 * view setup, and it is disposed in onDestroy.
 */
package com.liulishuo.supra.bar.desk.prepare

import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.share.model.ShareContentMiniProgram
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.databinding.BarFragmentPrepareBinding
import com.liulishuo.supra.bar.desk.BaseDeskFragment
import com.liulishuo.supra.bar.desk.DeskActivity
import com.liulishuo.supra.bar.desk.communicate.UserActionFragment
import com.liulishuo.supra.bar.duration.padTwo
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.extension.loadImage
import com.liulishuo.supra.center.extension.quietSubscribe
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.util.NetworkUtil
import com.liulishuo.supra.center.viewbinding.viewBindingFragment
import com.liulishuo.supra.provider.piebar.RecordState
import com.liulishuo.supra.share.WechatShare
import com.liulishuo.supra.ui.span.SizedColorSpan
import com.liulishuo.supra.ui.util.dpToPxInt
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PrepareFragment : BaseDeskFragment(R.layout.bar_fragment_prepare) {

    /**
     * The adapter is created on first access with the channel type the view model holds at that
     * moment. LazyThreadSafetyMode.NONE leaves access unsynchronized, so the adapter must be used
     * from one thread only.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) { PreparePlayerAdapter(viewModel.channelType) }
    private val viewBinding by viewBindingFragment(BarFragmentPrepareBinding::bind)

    /**
     * Holds the one running countdown, or null or disposed when none runs. startCountdown checks
     * this so that it never runs two timers.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Local ready state of a non-master player. It is flipped only by the action button and sent
     * to the view model there.
     */
    private var isReady = false

    /**
     * Returns null without sharing or tracking when the fragment has no context. The subscription
     * goes to addDisposable, so the share call follows the base fragment's disposal.
     */
    private fun shareMiniProgram() = context?.let {
        trackEvent("PreparePageClick", "action_name" to "invite")
        // The query string carries the event, zone, channel and current user, so the receiving
        // page can locate this desk.
        val path = "pages/index/index" +
                "?eventId=${viewModel.eventId}" +
                "&chatZoneId=${viewModel.zoneId}" +
                "&channelId=${viewModel.channelId}" +
                "&userLogin=${UserSession.getLogin()}" +
                "&userId=${UserSession.getUserId()}"
        // Both this id and the other values switched on CenterConfig.isLogEnabled change together,
        // so debug and release builds share to different targets.
        val mpId = if (CenterConfig.isLogEnabled) "YOUR_DEBUG_MINI_PROGRAM_ID" else "YOUR_RELEASE_MINI_PROGRAM_ID"
        val shareContent = ShareContentMiniProgram(
            mpId,
            path,
            if (CenterConfig.isLogEnabled) 2 else 0,
            it.getString(R.string.bar_share_mini_program_title, UserSession.getEngName()),
            "",
            CenterConfig.serverUrl("https://cdn.example/share/mini_program_cover.png"),
            if (CenterConfig.isLogEnabled) "https://oia.staging.example/share/" else "https://oia.example/share/"
        )
        addDisposable(
            WechatShare.shareToWechat(
                context = it,
                shareContentMiniProgram = shareContent,
                scene = 0
            ).quietSubscribe()
        )
    }

    private fun observeData() {
        observeLiveData(viewModel.userCoins) { viewBinding.coins.text = "$it" }
        // Each player change refreshes the title, the grid, the countdown and the button in that
        // order. The button refresh reads isAllReady and isReady, which this block may have just
        // acted on.
        observeLiveData(viewModel.playerChange) {
            val channelType = RecordState.CHECKER.isPrivateChannel(viewModel.channelType)
            viewBinding.index.text = if (channelType) {
                AppContext.getFormattedString(R.string.bar_desk_private_title, viewModel.masterName)
            } else {
                AppContext.getFormattedString(R.string.bar_desk_welcome, viewModel.deskChannelInfo.seq.padTwo())
            }

            playerAdapter.setNewData(it)
            // The master always counts as ready. For example, with a master and three players of
            // whom one is not speaking, isAllReady is false.
            val isAllReady = viewModel.playerList.all { player -> player.isMaster || player.speaking }
            if (viewModel.isMaster) {
                // The master's countdown runs only while everyone is ready and at least 4 members
                // are present. Otherwise any running timer is cancelled.
                if (isAllReady && viewModel.memberCount >= 4) {
                    startCountdown()
                } else {
                    timerDisposable?.dispose()
                }
            }

            if (viewModel.isParticipant) {
                // A participant who is not ready is always on the clock. startCountdown ignores
                // the call if a timer is already running, so repeated changes do not reset it.
                if (isReady) {
                    timerDisposable?.dispose()
                } else {
                    startCountdown()
                }
            }
            // Passes the full 15 seconds even while a timer runs, so the tips text shows 15 until
            // the next tick overwrites it.
            refreshPrepareButton(15L)
            // Parsed as !isMaster || (isAllReady && memberCount >= 2). Non-masters can always
            // press the button, and the master needs everyone ready with at least one other
            // member.
            viewBinding.start.isEnabled = !viewModel.isMaster || isAllReady && viewModel.memberCount >= 2
        }
    }

    // Counts down the remaining prepare seconds; when it runs out the desk is left.
    private fun startCountdown() {
        // Creates a timer only when none is running. A second call during a live countdown keeps
        // the original deadline.
        if (timerDisposable == null || timerDisposable!!.isDisposed) {
            val prepareTimerSeconds = 15L
            // interval emits 0, 1, … after each second, and take(15) stops after 15 values.
            // remainingSeconds turns them into 14, 13 … 0, and completion then calls
            // onCountdownFinished.
            timerDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .take(prepareTimerSeconds)
                .map { it.remainingSeconds(prepareTimerSeconds) }
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(
                    { onCountdownTick(it) },
                    { onCountdownError(it) },
                    { onCountdownFinished() }
                )
        }
    }

    /**
     * Runs on the main scheduler after the last tick. Both roles leave the desk by finishing the
     * hosting activity.
     */
    private fun onCountdownFinished() {
        if (viewModel.isMaster) {
            showToast(R.string.bar_master_times_up)
        } else {
            showToast(R.string.bar_participant_times_up)
        }
        trackEvent("PreparePageTimeoutQuit")
        BarLogger.log("PrepareFragment", "quit by prepare timeout")
        activity?.finish()
    }

    /**
     * Maps a zero-based tick to seconds left. With 15 seconds, tick 0 gives 15 − 0 − 1 = 14 and
     * tick 14 gives 0.
     */
    private fun Long.remainingSeconds(prepareTimerSeconds: Long) = prepareTimerSeconds - this - 1

    private fun onCountdownTick(secondsLeft: Long) {
        refreshPrepareButton(secondsLeft)
    }

    /**
     * Errors are only logged. timerDisposable stays set but disposed, so a later startCountdown
     * can create a new timer.
     */
    private fun onCountdownError(error: Throwable) {
        BarLogger.logThrowable("PrepareFragment", error, "start15sTimer fail")
    }

    /**
     * Picks the tips text and button style from role and ready state. readyLeftTime appears only
     * in two texts: the master's countdown tip when all 4 members are ready, and a participant's
     * prepare tip while not ready.
     */
    private fun refreshPrepareButton(readyLeftTime: Long) {
        if (viewModel.isMaster) {
            val isAllReady = viewModel.playerList.all { it.isMaster || it.speaking }

            // The checks run in priority order. Being alone comes first, then not all ready, then
            // exactly 4 members with a countdown, and otherwise a prompt to start or wait.
            if (viewModel.memberCount == 1) {
                viewBinding.tipsText.setText(R.string.bar_start_wait_join)
            } else if (!isAllReady) {
                viewBinding.tipsText.setText(R.string.bar_start_wait_tips)
            } else if (viewModel.memberCount == 4) {
                viewBinding.tipsText.text = AppContext.getFormattedString(R.string.bar_start_tips, readyLeftTime)
            } else {
                viewBinding.tipsText.setText(R.string.bar_start_or_wait)
            }

            viewBinding.start.let {
                it.text = buildStatusText(
                    resourceId = R.string.bar_start,
                    boldColorRes = R.color.ui_primary_button_text_color,
                    coins = (viewModel.chatCoins.value as Number).toInt(), boldCount = 2
                )
                it.setTextColor(ContextCompat.getColor(it.context, R.color.ui_primary_button_text_color))
                it.setBackgroundResource(R.drawable.ui_bg_button_primary_corner_28dp)
            }
        } else if (isReady) {
            viewBinding.tipsText.setText(R.string.bar_prepare_wait_tips)
            viewBinding.start.let {
                it.text = buildStatusText(
                    resourceId = R.string.bar_not_prepare,
                    boldColorRes = R.color.ui_font_primary,
                    coins = (viewModel.chatCoins.value as Number).toInt(), boldCount = 4
                )
                it.setTextColor(ContextCompat.getColor(it.context, R.color.ui_font_primary))
                it.setBackgroundResource(R.drawable.ui_bg_secondary_corner_28dp)
            }
        } else {
            viewBinding.tipsText.text = AppContext.getFormattedString(R.string.bar_prepare_tips, readyLeftTime)
            viewBinding.start.let {
                it.text = buildStatusText(
                    resourceId = R.string.bar_prepare,
                    boldColorRes = R.color.ui_white,
                    coins = (viewModel.chatCoins.value as Number).toInt(), boldCount = 2
                )
                it.setTextColor(ContextCompat.getColor(it.context, R.color.ui_white))
                it.setBackgroundResource(R.drawable.ui_bg_primary_normal_button_corner_28dp)
            }
        }
    }

    private val playerAdapter by adapterLazy

    /**
     * Formats the string with the coin count, then applies a 16dp SizedColorSpan in the given
     * color to characters 0 until boldCount. The span is inclusive at its start and exclusive at
     * its end. The formatted text must be at least boldCount characters long, or setSpan throws.
     */
    private fun buildStatusText(@StringRes resourceId: Int, @ColorRes boldColorRes: Int, coins: Int, boldCount: Int): Spannable {
        val text = AppContext.getFormattedString(resourceId, coins)
        val red = AppContext.application.getColor(boldColorRes)
        return SpannableStringBuilder(text).apply {
            setSpan(SizedColorSpan(16.dpToPxInt(), red), 0, boldCount, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun initViews() {
        viewBinding.ivBanner.loadImage(viewModel.bannerUrl)
        // The grid uses the two-column spacing decoration defined below, and the adapter is
        // created here through the lazy delegate.
        viewBinding.start.setOnClickListener { onActionButtonClick(it) }
        viewBinding.players.let {
            it.layoutManager = GridLayoutManager(it.context, 2)
            it.addItemDecoration(GridSpacingItemDecoration())
            it.adapter = playerAdapter
        }
        // A null item is an empty slot. In a private channel, tapping it starts the mini program
        // invite, and tapping a real player opens that user's action sheet.
        playerAdapter.onItemClickListener = { data ->
            if (RecordState.CHECKER.isPrivateChannel(viewModel.channelType) && data == null) {
                shareMiniProgram()
            }
            data?.let {
                (activity as? DeskActivity)
                    ?.showBottomDialog(UserActionFragment.newInstance(it.userId))
            }
        }

        // Participants start on the clock as soon as the view is set up, before any player change
        // arrives.
        if (viewModel.isParticipant) {
            startCountdown()
        }

        // Role or coin changes redraw the button and tips with the full 15 seconds, because no
        // tick value is at hand here.
        observeLiveData(viewModel.roleTypeChange) {
            refreshPrepareButton(15L)
        }

        observeLiveData(viewModel.chatCoins) {
            refreshPrepareButton(15L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is recreated from saved state, this returns before any observers,
        // views or tracking are set up.
        if (savedInstanceState != null) return
        // Set before observers are attached, so the desk is marked active before any LiveData
        // callback runs.
        viewModel.deskChannelInfo.isActive = true
        observeData()
        initViews()
        trackEvent("PreparePageShow")
    }

    /**
     * These keys are sent as the shared parameters for the trackEvent calls on this screen.
     */
    override fun getBaseEventParams(): Map<String, Any> {
        return mapOf(
            "is_owner" to viewModel.isMasterLog,
            "channel_id" to viewModel.channelId,
            "room_type" to viewModel.channelType
        )
    }

    @SensorsDataInstrumented
    private fun onActionButtonClick(view: View) {
        // When offline, the click is only tracked. The countdown, ready state and channel stay
        // unchanged.
        if (!NetworkUtil.isNetworkAvailable(view.context)) {
            showToast(R.string.bar_network_fail)
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

            return
        }

        // Any click cancels the current countdown. For a participant who cancels ready, the next
        // player change restarts it through observeData.
        timerDisposable?.dispose()
        if (viewModel.isMaster) {
            viewModel.startChannel()
            trackEvent("PreparePageClick", "action_name" to "start")
        } else {
            // The flag flips locally before the view model is told, and the button is redrawn at
            // once instead of waiting for a player change.
            isReady = !isReady
            viewModel.channelReady(isReady)

            refreshPrepareButton(15L)
            trackEvent("PreparePageClick", "action_name" to if (isReady) "ready" else "cancel_ready")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Finishes the activity only if it is still attached, and tracks the quit only in that case.
     */
    override fun onDeskReady() {
        BarLogger.log("PrepareFragment", "quit by prepare")
        activity?.also {
            trackEvent("PreparePageClick", "action_name" to "quit")
            it.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops pending ticks, including the completion that would call finish on
        // the activity.
        timerDisposable?.dispose()
    }

    class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Uses the adapter position, so in the two-column grid even positions sit on the left
            // and odd positions on the right.
            val position = parent.getChildAdapterPosition(view)

            outRect.bottom = 16.dpToPxInt()
            // Gives the two columns an 8dp gap on their inner side only, with no outer side
            // padding. Every row gets a 16dp bottom margin.
            if ((position % 2) != 0) {
                outRect.left = 8.dpToPxInt()
                outRect.right = 0
            } else {
                outRect.right = 8.dpToPxInt()
                outRect.left = 0
            }
        }

    }
}
