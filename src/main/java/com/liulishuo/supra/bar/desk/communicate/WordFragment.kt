/*
 * Runs one word-card round on the shared desk screen by following LiveData from the
 * activity-scoped view model and switching between the start card, two game cards and the end
 * card. The two GameCardView references trade places after each slide, so leftCard always names
 * the card in front. When a word state arrives, the cardShowing flag picks the path: a start-card
 * countdown, or a direct slide to the other card. The pass and correct buttons are enabled only
 * while a word is on screen. One-time guides chain the pass tip into the correct tip through one
 * shared timer. onViewCreated resets the view model, then wires the views and observers, and only
 * then may trigger a challenger change.
 */
package com.liulishuo.supra.bar.desk.communicate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.databinding.BarFragmentCardBinding
import com.liulishuo.supra.bar.desk.viewmodel.DeskViewModel
import com.liulishuo.supra.bar.desk.viewmodel.DeskWordViewModel
import com.liulishuo.supra.bar.desk.viewmodel.WordStatus
import com.liulishuo.supra.bar.model.StatusFilter
import com.liulishuo.supra.bar.widget.GameCardView
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.base.BaseFragment
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.storage.UserStorage
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.viewbinding.viewBindingFragment
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setEndDrawable
import com.liulishuo.supra.ui.util.setStartDrawable
import com.liulishuo.supra.ui.util.setTextColorRes
import com.liulishuo.supra.ui.util.setVisible
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class WordFragment : BaseFragment(R.layout.bar_fragment_card) {

    private val viewBinding by viewBindingFragment(BarFragmentCardBinding::bind)
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The activity's DeskViewModel must be a DeskWordViewModel; otherwise the cast throws on
        // first access.
        ViewModelProvider(requireActivity()).get(DeskViewModel::class.java) as DeskWordViewModel
    }
    private val materialInfo
        get() = viewModel.materialInfo

    /**
     * The card now in front; rightCard is the one waiting off screen to slide in, and the two swap
     * after each slide.
     */
    private var leftCard: GameCardView? = null
    private var rightCard: GameCardView? = null
    /**
     * Set from the desk's active state on each challenger change; the next loaded word reads it to
     * choose the countdown path and then clears it.
     */
    private var cardShowing = false
    /**
     * Holds at most one pending timer that hides the guide; a new guide replaces it.
     */
    private var timerSubscription: Disposable? = null
    /**
     * Keeps the latest slide so onDestroy can cancel it.
     */
    private var flipAnimator: AnimatorSet? = null

    private fun initView() {
        leftCard = viewBinding.currentCard
        rightCard = viewBinding.nextCard

        viewBinding.cvStart.apply {
            // Retrying from the start card's error view reloads material only for the challenger.
            retryCallback = {
                if (viewModel.isChallenger()) {
                    viewModel.loadMaterial()
                }
            }
        }
    }

    private fun observeData() {
        observeLiveData(viewModel.deskChannelInfo.volumeLevel) { status ->
            if (StatusFilter.CHECKER.isStateThree(status) && viewModel.isAudience) {
                viewBinding.cvEnd.setVisible()
                viewBinding.cvEnd.showVoting()
            } else {
                viewBinding.cvEnd.setGone()
            }
        }

        observeLiveData(viewModel.chatLeftTime) { leftTime ->
            leftCard?.updateCountDown(leftTime)
            rightCard?.updateCountDown(leftTime)
            // At zero the round ends, and the result card slides in over the front card.
            if (leftTime == 0) {
                showResult()
            }
        }

        observeLiveData(viewModel.answerCorrect) { isCorrect ->
            if (isCorrect) {
                viewBinding.cvStart.cancelCountDown()
                leftCard?.showResult()
            } else {
                leftCard?.showWordOnly()
            }
            // Correct or not, both judge buttons are disabled once an answer is in.
            updatePassButton(false)
            setCorrectEnabled(false)
        }

        observeLiveData(viewModel.challengerChange) { uid ->
            if (uid.isNullOrEmpty()) return@observeLiveData
            // Only participants who are not the challenger get pass and correct buttons, because
            // they judge the challenger's answer.
            if (!viewModel.isAudience && uid != UserSession.getUserId()) {
                viewBinding.tvPass.setVisible()
                viewBinding.tvPass.setOnClickListener {
                    viewBinding.gtvNotice.setGone()
                    trackEvent("LiveConversationClick",
                            "word_name" to materialInfo.wordText,
                            "action_name" to "pass")
                    viewModel.answerPass()
                    leftCard?.showWordOnly()
                    updatePassButton(false)
                    showCorrectTips()
                }
                showCorrectButton()
                viewBinding.tvCorrect.setVisible()
                viewBinding.tvCorrect.setOnClickListener {
                    viewBinding.gtvNotice.setGone()
                    trackEvent("LiveConversationClick",
                            "action_name" to "correct")
                    viewModel.answerApproval()
                    showCorrectedButton()
                    updatePassButton(false)
                    setCorrectEnabled(false, false)
                }
            } else {
                viewBinding.tvPass.setGone()
                viewBinding.tvCorrect.setGone()
            }
            // The double negation equals isActive, so the countdown path is chosen only while the
            // desk channel is active.
            cardShowing = !viewModel.deskChannelInfo.isActive.not()
        }

        observeLiveData(materialInfo.wordState) { state ->
            when (state.status) {
                WordStatus.Loading -> {
                    leftCard?.setGone()
                    viewBinding.cvEnd.setGone()
                    viewBinding.cvStart.setVisible()
                    viewBinding.cvStart.showLoading()
                    updatePassButton(false)
                    setCorrectEnabled(false)
                }
                WordStatus.Error -> {
                    leftCard?.setGone()
                    viewBinding.cvEnd.setGone()
                    viewBinding.cvStart.setVisible()
                    viewBinding.cvStart.showLoadError()
                    updatePassButton(false)
                    setCorrectEnabled(false)
                }
                else -> {
                    showCorrectButton()
                    viewBinding.cvEnd.setGone()
                    updatePassButton(false)
                    setCorrectEnabled(false)
                    // First word after an active challenger change: play the count tip, run the
                    // start card's countdown, then slide the start card away to reveal the front
                    // card with the word.
                    if (cardShowing) {
                        cardShowing = false
                        viewModel.playAudioTips("audio/count_tips.mp3")
                        viewBinding.cvStart.setVisible()
                        val challengerName = viewModel.getChallengerName()
                        viewBinding.cvStart.startRound(viewModel.isChallenger(), viewModel.isAudience,
                                challengerName) {
                            slideViews(viewBinding.cvStart, leftCard)
                            leftCard?.word = state.word
                            leftCard?.showRole(viewModel.isChallenger(), viewModel.isAudience)
                            setCorrectEnabled(true)
                            updatePassButton(true)
                        }
                    } else {
                        // A later word in the same turn skips the countdown and slides the waiting
                        // card in over the front one.
                        viewModel.stopAudioTips()
                        viewBinding.cvStart.cancelCountDown()
                        viewBinding.cvStart.setGone()
                        rightCard?.setVisible()
                        rightCard?.word = state.word
                        rightCard?.showRole(viewModel.isChallenger(), viewModel.isAudience)
                        slideViews(leftCard, rightCard) {
                            // the card that slid in becomes the front card
                            val card = leftCard
                            leftCard = rightCard
                            rightCard = card
                        }
                        setCorrectEnabled(true)
                        updatePassButton(true)
                    }
                    // With a challenger set, the desk is marked inactive, so later challenger
                    // changes set cardShowing false and words slide straight in.
                    if (viewModel.challengerId.isNotEmpty()) {
                        viewModel.deskChannelInfo.isActive = false
                    }
                    if (!viewModel.isAudience) {
                        trackEvent("SupraLiveroomContentStart",
                                "content_name" to state.word?.word)
                    }
                }
            }
        }
    }

    private fun showCorrectButton() {
        if (viewModel.isAudience) return
        viewBinding.tvCorrect.apply {
            alpha = 1f
            isEnabled = true
            setBackgroundResource(R.drawable.ui_bg_orange_500_corner_24dp_stroke)
            setText(R.string.bar_correct)
            setTextColorRes(R.color.ui_font_orange_600)
            setEndDrawable(null)
        }
    }

    private fun showCorrectedButton() {
        viewBinding.tvCorrect.apply {
            alpha = 1f
            isEnabled = false
            background = null
            setText(R.string.bar_corrected)
            setTextColorRes(R.color.ui_font_dark_green)
            setStartDrawable(R.drawable.bar_ic_checked_circle, 5.dpToPxInt())
        }
    }

    /**
     * Passing needAlpha as false keeps the current alpha, so the full-opacity "corrected" look
     * stays after a judge taps correct.
     */
    private fun setCorrectEnabled(enable: Boolean, needAlpha: Boolean = true) {
        if (viewModel.isAudience) return
        if (needAlpha) {
            viewBinding.tvCorrect.alpha = if (enable) 1f else 0.6f
        }
        viewBinding.tvCorrect.isEnabled = enable
    }

    private fun updatePassButton(passEnabled: Boolean) {
        if (viewModel.isAudience) return
        viewBinding.tvPass.apply {
            alpha = if (passEnabled) 1f else 0.6f
            isEnabled = passEnabled
        }

        // The pass guide is offered only to judges, and only while pass is enabled; its callback
        // then chains to the correct tip.
        if (!viewModel.isChallenger()) {
            viewBinding.tvPass.apply {
                if (isEnabled) {
                    showPassGuide()
                }
            }
        }
    }

    private fun showCorrectTips() {
        viewBinding.tvCorrect.apply {
            // The correct tip is shown only while the correct button can still be tapped.
            if (isEnabled) {
                showGuide("key.correct_tips", R.string.bar_card_correct_tips, 3)
            }
        }
    }

    private fun showPassGuide() {
        showGuide("key.pass_tips", R.string.bar_card_pass_tips, 1) {
            showCorrectTips()
        }
    }

    /**
     * Ends the round: it disables both buttons, swaps the start card for the end card and fills in
     * the challenger's score.
     */
    private fun showResult() {
        updatePassButton(false)
        setCorrectEnabled(false)
        viewBinding.cvStart.setGone()
        viewBinding.cvEnd.setVisible()
        val userName = viewModel.getChallengerName()
        val right = viewModel.getCorrectCount(viewModel.challengerId)
        // The challenger is MVP when they head playerList; an empty list makes the left side null,
        // so MVP is false.
        val isMvp = viewModel.playerList.firstOrNull()?.userId == viewModel.challengerId
        viewBinding.cvEnd.showResult(userName, right, isMvp)
        slideViews(leftCard, viewBinding.cvEnd)
    }

    /** Shows a guide once per key; hides it after three seconds, then runs [callback]. */
    private fun showGuide(key: String, @StringRes textRes: Int, arrowType: Int, callback:
    (() -> Unit)? = null) {
        // If the key is already stored, the guide is skipped but the callback still runs at once,
        // so a chain of guides moves on.
        if (UserStorage.getBoolean(key)) {
            callback?.invoke()
        } else {
            UserStorage.putBoolean(key, true)
            viewBinding.gtvNotice.apply {
                setArrowType(textRes, arrowType)
                setVisible()
            }
            // Disposing the previous timer ensures only the newest guide's timer hides the notice
            // and fires its callback.
            timerSubscription?.dispose()
            timerSubscription = Observable.timer(3, TimeUnit.SECONDS)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribe {
                        viewBinding.gtvNotice.setGone()
                        callback?.invoke()
                    }
        }
    }

    private fun slideViews(frontView: View?, behindView: View?, animFinish: (() -> Unit)? = null) {
        // If either view is null, nothing animates and animFinish never runs, so the card swap
        // does not happen either.
        frontView ?: return
        behindView ?: return
        frontView.setVisible()
        behindView.setVisible()

        // Both views move by the front view's width: at 300 px the front goes 0 to -300 while the
        // other goes 300 to 0 over 200 ms. An unmeasured width of 0 gives no visible motion.
        val leftWidth = frontView.width.toFloat()
        val frontAnim = ObjectAnimator.ofFloat(frontView, View.TRANSLATION_X, 0f, -leftWidth)
        val behindAnim = ObjectAnimator.ofFloat(behindView, View.TRANSLATION_X, leftWidth, 0f)
        flipAnimator = AnimatorSet().apply {
            duration = 200L
            playTogether(frontAnim, behindAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Resetting the translation puts the hidden view back in place for the next
                    // time it slides in.
                    frontView.translationX = 0f
                    frontView.setGone()
                    animFinish?.invoke()
                }
            })
        }
        flipAnimator?.start()
    }

    /**
     * Supplies round, channel, ownership, join status, member count and room type as the base
     * parameters for this fragment's events.
     */
    override fun getBaseEventParams(): Map<String, Any?> = mapOf(
                "round_n" to viewModel.deskChannelInfo.roundNumber,
                "channel_id" to viewModel.channelId,
                "is_owner" to viewModel.isMasterLog,
                "join_status" to viewModel.isAudienceLog,
                "users_number" to viewModel.memberCount,
                "room_type" to viewModel.channelType
        )

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending guide timer from touching views after destruction.
        timerSubscription?.dispose()
        // Android still delivers onAnimationEnd on cancel, so a running slide's end work, such as
        // the card swap, runs here.
        flipAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation from saved state, the fragment skips the reset, view setup and observers.
        if (savedInstanceState != null) return

        // Reset comes before the observers are registered.
        viewModel.reset()

        initView()
        observeData()

        // A result is cleared only after at least one round has run.
        if (viewModel.deskChannelInfo.roundNumber > 0) {
            viewModel.clearResult()
        }
        viewModel.resetCorrectCount()
        viewModel.clearChallengerList()

        // Only the master starts a challenger change, and only while the desk is active.
        if (viewModel.isMaster) {
            if (!viewModel.deskChannelInfo.isActive.not()) {
                viewModel.changeChallenger()
            }
        }

        // Debug builds let a tap on either card force a challenger change.
        if (CenterConfig.isDebug) {
            viewBinding.currentCard.setOnClickListener {
                viewModel.changeChallenger()
            }
            viewBinding.nextCard.setOnClickListener {
                viewModel.changeChallenger()
            }
        }
    }
}
