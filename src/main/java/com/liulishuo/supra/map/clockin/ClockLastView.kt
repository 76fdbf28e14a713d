/*
 * Renders the final, larger cell of the clock-in calendar, switching between bright and dark coin
 * and card artwork according to isDay. onClockIn always writes the numeric coin amount first, then
 * the chosen branch sets the images, card background and, for the dark case, the content opacity.
 */
package com.liulishuo.supra.map.clockin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.liulishuo.supra.map.R
import com.liulishuo.supra.map.binding.GoldCoinClockinLastItemBinding
import com.liulishuo.supra.ui.util.getColor2

class ClockLastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ClockInListener {

    private val binding = GoldCoinClockinLastItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onClockIn(
        position: Int,
        data: ClockInData,
        isDay: Boolean
    ) {
        // Unlike the day cells, this label never switches to the collected text; it shows the
        // amount whether punched or not.
        binding.coinAmount.text = data.coinAmount.toString()
        if (isDay) {
            binding.card.setCardBackgroundColor(getColor2(R.color.ui_fill_orange_50))

            binding.coinAmount.text = data.coinAmount.toString()

            binding.goldCoinImage.setImageResource(R.mipmap.map_ic_clockin_more_gold_coin_bright)

            // Background styling
            binding.card.setBackgroundResource(R.mipmap.map_bg_clockin_big_bright)

        } else {
            // Only a punched, non-highlighted cell is dimmed to 0.6; an unpunched one stays fully
            // opaque.
            binding.content.alpha = if (data.punched) 0.6f else 1f
            binding.card.setBackgroundResource(R.mipmap.map_bg_clockin_big_dark)
            binding.goldCoinImage.setImageResource(R.mipmap.map_clockin_more_gold_coin_dark)
        }
    }
}
