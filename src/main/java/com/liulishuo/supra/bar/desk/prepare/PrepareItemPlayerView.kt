/*
 * Renders one occupied seat in the prepare grid. bind copies a MemberSlot's avatar, name, rank,
 * like tier and premium styling into the inflated binding, then picks a status label. For a
 * non-master who is not speaking, bind also starts a one-second RxJava countdown. Each tick writes
 * the remaining seconds back into the slot's timeoutSeconds and redraws the label on the main
 * scheduler. The countdown is tied to one slot object through timerSlot, so rebinding a recycled
 * view with another slot cancels it, and so does detaching the view from the window.
 */
package com.liulishuo.supra.bar.desk.prepare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.binding.PlayerItemBinding
import com.liulishuo.supra.bar.desk.viewmodel.MemberSlot
import com.liulishuo.supra.bar.duration.TimeFormat
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.extension.loadImage
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.ui.util.getColor2
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setVisible
import com.liulishuo.supra.ui.util.setVisibleIf
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PrepareItemPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PrepareItemView(context, attrs, defStyleAttr) {

    val viewBinding = PlayerItemBinding.inflate(LayoutInflater.from(context), this)
    private var disposable: Disposable? = null
    /**
     * The slot object that the current disposable counts down for, compared by reference in bind.
     */
    private var timerSlot: MemberSlot? = null

    /**
     * The checks run in a fixed order: off wins over master or speaking, which wins over a
     * positive countdown. For example, a member who is off and speaking shows the red off label. A
     * member with timeoutSeconds 0 who is neither master nor speaking gets no label at all.
     */
    private fun updateLabel(playerStatus: MemberSlot) {
        viewBinding.prepareText.apply {
            when {
                playerStatus.player.isOff() -> {
                    setVisible()
                    setText(R.string.bar_off)
                    setTextColor(ContextCompat.getColor(context, R.color.ui_white))
                    setBackgroundResource(R.drawable.ui_bg_label_red)
                }
                playerStatus.player.isMaster() || playerStatus.speaking -> {
                    setVisible()
                    setText(R.string.bar_prepared)
                    setTextColor(ContextCompat.getColor(context, R.color.ui_font_orange_700))
                    setBackgroundResource(R.drawable.ui_bg_label_orange_50)
                }
                playerStatus.timeoutSeconds > 0 -> {
                    setVisible()
                    setText(
                        AppContext.getFormattedString(
                            R.string.bar_prepared_second,
                            playerStatus.timeoutSeconds
                        )
                    )
                    setTextColor(ContextCompat.getColor(context, R.color.ui_white))
                    setBackgroundResource(R.drawable.ui_bg_label_orange_500)
                }
                else -> setGone()
            }
        }
    }

    override fun bind(channelType: Int, playerStatus: MemberSlot?) {
        playerStatus ?: return
        viewBinding.playerMasterText.setVisibleIf(playerStatus.player.isMaster())
        viewBinding.playerImage.loadImage(playerStatus.avatarUrl)
        viewBinding.playerNameText.text = playerStatus.engName
        viewBinding.playerRankText.text = AppContext.getFormattedString(
            R.string.ui_level_prefix, playerStatus.rankSeq
        )
        viewBinding.likeIcon.setIconCount(TimeFormat.tierOf(playerStatus.favoursCount))

        if (playerStatus.isPremium) {
            viewBinding.vipIcon.setVisible()
            viewBinding.playerNameText.setTextColor(getColor2(R.color.ui_font_vip_200))
        } else {
            viewBinding.vipIcon.setGone()
            viewBinding.playerNameText.setTextColor(getColor2(R.color.ui_white))
        }

        updateLabel(playerStatus)

        // Uses identity, not equality. Rebinding the same object keeps its running timer. A new
        // object, even for the same member, cancels it, and a countdown may then restart from that
        // object's timeoutSeconds.
        if (timerSlot !== playerStatus) {
            disposable?.dispose()
            timerSlot = playerStatus
        }

        if (!playerStatus.isMaster) {
            if (playerStatus.speaking) {
                // The disposable stays non-null but disposed, so a later bind where the member is
                // silent again can start a new countdown.
                disposable?.dispose()
            } else if ((disposable == null || disposable!!.isDisposed) && playerStatus.timeoutSeconds > 0) {
                val speakSeconds = playerStatus.timeoutSeconds
                // With timeoutSeconds 3, interval emits 0, 1 and 2 one second apart, take stops
                // after three, and map turns them into 2, 1 and 0. The last tick leaves
                // timeoutSeconds at 0, so updateLabel hides the label.
                disposable = Observable.interval(1, TimeUnit.SECONDS)
                    .take(speakSeconds)
                    .map { speakSeconds - it - 1 }
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribe {
                        // The slot is mutable and may turn to speaking mid-countdown. Ticks after
                        // that leave timeoutSeconds and the label alone.
                        if (!playerStatus.speaking) {
                            playerStatus.timeoutSeconds = it
                            updateLabel(playerStatus)
                        }
                    }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this, the next bind sees a disposed timer and restarts counting from the slot's
        // stored timeoutSeconds, which earlier ticks have already lowered.
        disposable?.dispose()
    }

}
