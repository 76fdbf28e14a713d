/*
 * Moves the pre-round card through three states: loading, a load error whose tap calls
 * retryCallback, and a round start with a role-specific tip and a 3, 2, 1, go countdown. Each
 * countdown tick slides the current number out while the next slides in. The animation's end
 * listener then swaps firstText and secondText, so the incoming view becomes the outgoing one on
 * the next tick. cancelCountDown, or detaching from the window, releases the subscription.
 */
package com.liulishuo.supra.bar.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.binding.GameStartBinding
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.ui.util.dpToPx
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.getColor2
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setTextWithFormat
import com.liulishuo.supra.ui.util.setVisible
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GameStartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = GameStartBinding.inflate(LayoutInflater.from(context), this)
    var retryCallback: (() -> Unit)? = null

    private var loading: Boolean = false
    /**
     * firstText is the view now showing the number and secondText the one that slides in next. The
     * references swap after each animation, so either may point at tvFirst or tvSecond.
     */
    private var firstText: TextView = binding.tvFirst
    private var secondText: TextView = binding.tvSecond
    private var countDownSubscription: Disposable? = null
    private var animatorSet: AnimatorSet? = null

    init {
        loading = true
        setCardBackgroundColor(getColor2(R.color.ui_card_blue_500))
        setStrokeColor(getColor2(R.color.ui_card_blue_300))
        setStrokeWidth(8.dpToPxInt())
        cardElevation = 0f
        radius = 16.dpToPx()
        showLoading()
    }

    /**
     * The slide distance is first's current height, so before layout it is 0 and the views switch
     * without moving. The 200 ms run ends well before the next one-second tick reads the swapped
     * references.
     */
    private fun animateSwap(first: View, second: View) {
        first.setVisible()
        second.setVisible()
        val height = first.height.toFloat()
        val animatorFirst = ObjectAnimator.ofFloat(first, TRANSLATION_Y, 0f, -height)
        val animatorSecond = ObjectAnimator.ofFloat(second, TRANSLATION_Y, height, 0f)
        animatorSet = AnimatorSet().apply {
            duration = 200
            playTogether(animatorFirst, animatorSecond)
            addListener(SwapAnimatorListener(first, this@GameStartView))
            start()
        }
    }

    /**
     * Disposing stops later ticks and completion, so countDownFinish is not called.
     */
    fun cancelCountDown() {
        countDownSubscription?.dispose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownSubscription?.dispose()
        // Cancelling an Android animator still delivers onAnimationEnd, so the listener's
        // hide-and-swap runs here too.
        animatorSet?.cancel()
    }

    fun showLoading() {
        loading = true
        binding.tvLoadTips.setText(R.string.bar_card_loading_tips)
        binding.pbProgress.setVisible()
        binding.tvLoadTips.setVisible()
        binding.tvGameTips.setGone()
        binding.ivReloading.setGone()
        binding.flContent.setGone()
    }

    fun showLoadError() {
        binding.tvLoadTips.setText(R.string.bar_card_loading_error)
        binding.pbProgress.setGone()
        binding.tvLoadTips.setVisible()
        this.setOnClickListener { retryCallback?.invoke() }
        binding.ivReloading.setVisible()
        binding.tvGameTips.setGone()
        binding.flContent.setGone()
    }

    fun startRound(
        isChallenger: Boolean,
        isAudience: Boolean,
        challengerName: String?,
        countDownFinish: () -> Unit
    ) {
        binding.pbProgress.setGone()
        binding.ivReloading.setGone()
        binding.tvLoadTips.setGone()
        // Drops the retry listener set by showLoadError, so taps during the round no longer retry.
        this.setOnClickListener(null)
        binding.flContent.setVisible()
        binding.tvGameTips.setVisible()
        firstText.setVisible()

        if (isChallenger) {
            binding.tvGameTips.setTextWithFormat(R.string.bar_guess_challenger_tips)
        } else if (isAudience) {
            if (challengerName.isNullOrEmpty()) {
                binding.tvGameTips.text = null
            } else {
                binding.tvGameTips.setTextWithFormat(
                    R.string.bar_guess_audience_tips, challengerName
                )
            }
        } else {
            binding.tvGameTips.setTextWithFormat(R.string.bar_guess_descriper_tips)
        }

        firstText.text = "3"
        // Disposes any countdown from an earlier call so that two tick streams never animate the
        // same views.
        countDownSubscription?.dispose()
        // Ticks map to 2, 1, 0, -1; values <= 0 show the "go" text
        countDownSubscription =
            Observable.interval(1L, TimeUnit.SECONDS).take(4).map { 4 - it - 2 }.observeOn(SchedulerProvider.mainScheduler)
                .subscribe({
                    // interval emits its first tick after one second, so "3" shows for a second
                    // and the sequence seen is 3, 2, 1, go, go.
                    if (it <= 0) secondText.setText(R.string.bar_go)
                    else secondText.text = it.toString()
                    animateSwap(firstText, secondText)
                }, {}) {
                    // Runs once, when take(4) completes after the fourth tick, about four seconds
                    // after startRound.
                    countDownFinish.invoke()
                }
    }

    // After the slide, hides the outgoing view and swaps the two text views' roles
    private class SwapAnimatorListener(
        private val first: View, private val owner: GameStartView
    ) : AnimatorListenerAdapter() {
        /**
         * Clears the slide offset, hides the outgoing view, then swaps so the view now showing the
         * number becomes firstText.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            first.translationY = 0f
            first.setGone()
            val temp: TextView = owner.firstText
            owner.firstText = owner.secondText
            owner.secondText = temp
        }
    }
}
