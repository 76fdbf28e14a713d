/*
 * Renders a single seat in three modes: hidden, empty, or occupied by a player. The participant
 * group and empty-seat group are toggled together by each method. bindProfile fills the occupied
 * seat from a ChatPlayerProfile, setting the avatar level, body-shot image, English name and
 * popularity icons.
 */
package com.liulishuo.supra.bar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.bar.binding.HallChannelSeatBinding
import com.liulishuo.supra.bar.duration.TimeFormat
import com.liulishuo.supra.bar.model.ChatPlayerProfile
import com.liulishuo.supra.center.extension.loadBodyShot
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setVisible

class ChannelSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding = HallChannelSeatBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Hiding both groups differs from showEmptySeat, which still shows the empty-seat placeholder.
     */
    fun hideSeat() {
        viewBinding.gParticipantGroup.setGone()
        viewBinding.gEmptySeatGroup.setGone()
    }

    fun showEmptySeat() {
        viewBinding.gParticipantGroup.setGone()
        viewBinding.gEmptySeatGroup.setVisible()
    }

    fun bindProfile(chatPlayerProfile: ChatPlayerProfile) {
        viewBinding.gParticipantGroup.setVisible()
        viewBinding.gEmptySeatGroup.setGone()

        // When premium is null the user counts as not premium, so updateLevel never receives a
        // null flag.
        viewBinding.alvAvatar.updateLevel(
            level = chatPlayerProfile.rank.seq,
            isPremium = chatPlayerProfile.user.premium?.isActive ?: false
        )
        viewBinding.alvAvatar.avatarView.loadBodyShot(chatPlayerProfile.user.image.bodyShot)
        viewBinding.tvName.text = chatPlayerProfile.user.engName
        // The number of popularity icons comes from TimeFormat.tierOf applied to favoursCnt, not
        // from favoursCnt itself.
        viewBinding.mivPopularity.setIconCount(
            TimeFormat.tierOf(chatPlayerProfile.favoursCnt)
        )
    }
}
