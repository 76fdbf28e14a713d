/*
 * Shows the end-of-round card in one of two states: a green result with the round's count drawn
 * large in green, or a blue voting state. Both states set only the countdown background, stroke
 * and card colors before filling the texts.
 */
package com.liulishuo.supra.bar.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.binding.GameEndBinding
import com.liulishuo.supra.ui.span.SizedColorSpan
import com.liulishuo.supra.ui.util.dpToPx
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.getColor2
import com.liulishuo.supra.ui.util.getColorStateList
import com.liulishuo.supra.ui.util.setTextWithFormat

class GameEndView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = GameEndBinding.inflate(LayoutInflater.from(context), this)

    init {
        setStrokeWidth(8.dpToPxInt())
        cardElevation = 0f
        radius = 16.dpToPx()
    }

    /**
     * Spans the first case-sensitive match of count in text, making it 52dp and green. The text
     * must contain count. For example, count 7 with "7" at index 4 gives a span over indices 4 to
     * 5. An earlier occurrence of the same digits would be highlighted instead.
     */
    private fun highlightCount(text: String, count: String): Spannable {
        val ssb = SpannableStringBuilder(text)
        val start = ssb.indexOf(count, 0, false)
        ssb.setSpan(
            SizedColorSpan(52.dpToPxInt(), getColor2(R.color.ui_font_green), true),
            start, start + count.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    private fun applyBlueStyle() {
        binding.tvCountDown.setBackgroundResource(R.drawable.bar_bg_blue_bottom_corner_12dp)
        setStrokeColor(getColorStateList(R.color.ui_card_blue_300))
        setCardBackgroundColor(getColor2(R.color.ui_card_blue_500))

    }

    private fun applyGreenStyle() {
        binding.tvCountDown.setBackgroundResource(R.drawable.bar_bg_green_bottom_corner_12dp)
        setStrokeColor(getColorStateList(R.color.ui_card_green_300))
        setCardBackgroundColor(getColor2(R.color.ui_card_green_500))
    }

    /**
     * count is formatted into bar_card_sum and then searched for as its decimal string. isLast
     * selects the set-end message; otherwise the message names the challenger, which may be null.
     */
    fun showResult(challengerName: String?, count: Int, isLast: Boolean) {
        applyGreenStyle()
        binding.tvContent.text = highlightCount(
            context.getString(R.string.bar_card_sum, count), "$count"
        )
        if (isLast) {
            binding.tvTips.setTextWithFormat(R.string.bar_guess_set_end)
        } else {
            binding.tvTips.setTextWithFormat(R.string.bar_guess_challenger_end, challengerName)
        }
    }

    /**
     * Clears content and tips so no earlier result text stays visible beside the voting label.
     */
    fun showVoting() {
        applyBlueStyle()
        binding.tvCountDown.setText(R.string.bar_voting)
        binding.tvContent.text = null
        binding.tvTips.text = null
    }
}
