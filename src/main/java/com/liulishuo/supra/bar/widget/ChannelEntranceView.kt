/*
 * Shows a channel entrance in one of three states: disabled, join, or watch. Each state method
 * makes exactly one of three view groups visible and hides the other two. It also recolours the
 * shared background image and sets or clears its click handler. Only the last state method called
 * decides what a tap does, because each call replaces the background's listener.
 */
package com.liulishuo.supra.bar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.binding.HallChannelEntranceBinding
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setSafeClickListener
import com.liulishuo.supra.ui.util.setVisible

/**
 * Channel entrance view
 */
class ChannelEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout directly into this ConstraintLayout.
     */
    private val viewBinding =
        HallChannelEntranceBinding.inflate(LayoutInflater.from(context), this)

    fun showDisabledState() {
        viewBinding.gDisableGroup.setVisible()
        viewBinding.gJoinGroup.setGone()
        viewBinding.gWatchGroup.setGone()

        viewBinding.rivEntranceBg.setImageResource(R.color.ui_fill_dark_base_tertiary)
        // The listener is removed so that a handler left over from join or watch stops firing once
        // the entrance is disabled.
        viewBinding.rivEntranceBg.setOnClickListener(null)
    }

    fun enableJoin(costCoins: Int, joinAction: () -> Unit) {
        viewBinding.gJoinGroup.setVisible()
        viewBinding.gWatchGroup.setGone()
        viewBinding.gDisableGroup.setGone()

        viewBinding.rivEntranceBg.setImageResource(R.color.ui_fill_orange_500)
        // costCoins is substituted into the bar_join_immediately format string. For example, 30 is
        // formatted into the join label.
        viewBinding.tvJoin.text =
            AppContext.getFormattedString(R.string.bar_join_immediately, costCoins)
        // The lambda is captured at call time. Calling enableJoin again swaps in the new action
        // and cost text.
        viewBinding.rivEntranceBg.setSafeClickListener {
            joinAction()
        }
    }

    fun enableWatch(watchAction: () -> Unit) {
        viewBinding.gWatchGroup.setVisible()
        viewBinding.gJoinGroup.setGone()
        viewBinding.gDisableGroup.setGone()

        // Watch uses the same tertiary background colour as the disabled state, so the visible
        // group is what tells the two apart.
        viewBinding.rivEntranceBg.setImageResource(R.color.ui_fill_dark_base_tertiary)
        viewBinding.rivEntranceBg.setSafeClickListener {
            watchAction()
        }
    }
}
