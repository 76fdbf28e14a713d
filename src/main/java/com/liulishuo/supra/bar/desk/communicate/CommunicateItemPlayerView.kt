/*
 * Draws one member cell by inflating its binding into itself. The adapter sets playerInfo and
 * playerStatus and then calls refreshPlayer, which changes nothing unless both are set.
 * showPopIcon, setChallenger and showCount are word-desk overlays applied after it. Each call sets
 * both the shown and hidden states, so a recycled cell carries nothing over from its previous
 * member.
 */
package com.liulishuo.supra.bar.desk.communicate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.binding.CommunicatePlayerItemBinding
import com.liulishuo.supra.bar.desk.viewmodel.MemberSlot
import com.liulishuo.supra.bar.desk.viewmodel.StateFlags
import com.liulishuo.supra.center.extension.loadImage
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.ui.util.getColor2
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setTextColorRes
import com.liulishuo.supra.ui.util.setVisible

class CommunicateItemPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewBinding = CommunicatePlayerItemBinding.inflate(LayoutInflater.from(context), this, true)

    var playerStatus: StateFlags? = null
    var playerInfo: MemberSlot? = null

    /**
     * Correct takes precedence over pass; with neither, the pop icon is hidden.
     */
    fun showPopIcon(correct: Boolean, pass: Boolean) {
        viewBinding.ivPop.apply {
            if (correct) {
                setImageResource(R.drawable.bar_ic_pop_correct)
                setVisible()
            } else if (pass) {
                setImageResource(R.drawable.bar_ic_pop_pass)
                setVisible()
            } else {
                setGone()
            }
        }
    }

    /**
     * Counts below one, including negatives, show the placeholder string; the count view is always
     * made visible.
     */
    fun showCount(count: Int) {
        if (count < 1) {
            viewBinding.tvCount.setText(R.string.bar_count_none)
        } else {
            viewBinding.tvCount.text = "$count"
        }
        viewBinding.tvCount.setVisible()
    }

    fun refreshPlayer() {
        val playerStatus = this.playerStatus ?: return
        val playerInfo = this.playerInfo ?: return
        viewBinding.ivPlayerImg.loadImage(playerInfo.avatarUrl)
        viewBinding.playerNameText.text = playerInfo.engName
        viewBinding.ivLabel.apply {
            // Shown first, then hidden unless the member is master or the current user; master is
            // checked first.
            setVisible()
            if (playerInfo.isMaster) setText(R.string.bar_master)
            else if (playerInfo.userId == UserSession.getUserId()) setText(R.string.bar_me)
            else setGone()
        }
        // The animation is hidden up front so only the final branch shows it. The branch order is
        // the priority: off, then screenSharing, handRaised, camera off, and otherwise the
        // animation.
        viewBinding.ivLottie.setGone()
        viewBinding.ivStatus.setVisible()
        viewBinding.ivStatus.let {
            when {
                playerInfo.player.isOff() -> it.setImageResource(R.drawable.bar_ic_white_off)
                playerStatus.screenSharing -> it.setImageResource(R.drawable.bar_ic_white_muted)
                playerStatus.handRaised -> it.setImageResource(R.drawable.bar_ic_white_micro_phone_off)
                !playerStatus.cameraOn -> it.setImageResource(R.drawable.bar_ic_green_micro_phone_on)
                else -> {
                    it.setGone()
                    viewBinding.ivLottie.apply {
                        setVisible()
                        // Avoids restarting a running animation, since the grid is rebound every
                        // second.
                        if (!isAnimating) playAnimation()
                    }
                }
            }
        }
        // Premium members get the VIP badge and a VIP name color; others get white.
        if (playerInfo.isPremium) {
            viewBinding.ivVip.setVisible()
            viewBinding.playerNameText.setTextColor(getColor2(R.color.ui_font_vip_200))
        } else {
            viewBinding.ivVip.setGone()
            viewBinding.playerNameText.setTextColor(getColor2(R.color.ui_white))
        }
    }

    /**
     * Both branches set all three colors, so a recycled cell never keeps challenger styling.
     */
    fun setChallenger(isChallenger: Boolean) {
        if (isChallenger) {
            viewBinding.tvCount.setTextColorRes(R.color.ui_font_green)
            viewBinding.cardView.setStrokeColor(getColor2(R.color.ui_card_purple_600))
            viewBinding.playerNameLayout.setBackgroundResource(R.color.ui_card_purple_600)
        } else {
            viewBinding.tvCount.setTextColorRes(R.color.ui_font_dark_secondary)
            viewBinding.cardView.setStrokeColor(getColor2(R.color.ui_transparent))
            viewBinding.playerNameLayout.setBackgroundResource(R.color.ui_fill_dark_base_secondary)
        }
    }
}
