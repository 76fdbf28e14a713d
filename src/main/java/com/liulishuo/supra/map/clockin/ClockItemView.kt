/*
 * Renders one day cell of the clock-in calendar each time its onClockIn receives a position, that
 * day's data and whether the cell is the highlighted day. The title shows a one-based day number.
 * The coin label is written once, then overwritten by whichever branch isDay selects, so the
 * branch decides the final text.
 */
package com.liulishuo.supra.map.clockin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.map.R
import com.liulishuo.supra.map.binding.ClockInItemBinding
import com.liulishuo.supra.ui.util.getColor2

class ClockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ClockInListener {

    private val binding = ClockInItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onClockIn(
        position: Int,
        data: ClockInData,
        isDay: Boolean
    ) {
        // Position is zero-based, so position 0 shows as day 1.
        binding.tvDayTitle.text =
            AppContext.getFormattedString(R.string.map_index_day, position + 1)
        binding.tvCoinAmount.text =
            if (data.punched) AppContext.getString(R.string.map_get_gold_coin) else data.coinAmount.toString()

        if (isDay) {
            binding.cardView.setCardBackgroundColor(getColor2(R.color.ui_fill_orange_50))
            // On the highlighted day the label is always the numeric amount, even when punched.
            binding.tvCoinAmount.text = data.coinAmount.toString()

        } else {
            // Non-highlighted days are dimmed whether punched or not.
            binding.flContent.alpha = 0.6f
            binding.tvCoinAmount.text = if (data.punched) AppContext.getString(R.string.map_get_gold_coin)  else data.coinAmount.toString()


        }
    }
}
