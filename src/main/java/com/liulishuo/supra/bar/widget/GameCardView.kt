/*
 * Renders a word card with a blue style for play and a green style for a revealed answer, plus a
 * countdown label at the bottom. Callers set word first. showResult, showWordOnly and showRole
 * each read word at call time, apply a style, then pick which of the content, question, tips and
 * notice views are visible. updateCountDown changes only the countdown label, although showRole
 * resets that label's text color to white.
 */
package com.liulishuo.supra.bar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.binding.GameCardBinding
import com.liulishuo.supra.bar.duration.TimeFormat
import com.liulishuo.supra.bar.model.Word
import com.liulishuo.supra.ui.util.dpToPx
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.getColor2
import com.liulishuo.supra.ui.util.getColorStateList
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setPaddingTop
import com.liulishuo.supra.ui.util.setStartDrawable
import com.liulishuo.supra.ui.util.setTextColorRes
import com.liulishuo.supra.ui.util.setTextWithFormat
import com.liulishuo.supra.ui.util.setVisible

class GameCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = GameCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Setting this does not redraw anything, so a show method must be called afterwards to display
     * the new word.
     */
    var word: Word? = null

    init {
        setCardBackgroundColor(getColor2(R.color.ui_card_blue_500))
        setStrokeColor(getColor2(R.color.ui_card_blue_300))
        setStrokeWidth(8.dpToPxInt())
        cardElevation = 0f
        radius = 16.dpToPx()
    }

    /**
     * Base for the non-answer states. Callers may then override the muted content color, as
     * showWordOnly and the non-challenger branch of showRole do.
     */
    private fun applyBlueStyle() {
        binding.tvCountDown.setBackgroundResource(R.drawable.bar_bg_blue_bottom_corner_12dp)
        setStrokeColor(getColorStateList(R.color.ui_card_blue_300))
        setCardBackgroundColor(getColor2(R.color.ui_card_blue_500))
        binding.tvContent.setTextColorRes(R.color.ui_font_dark_quaternary_18)
        binding.ivCorrect.setGone()
        binding.tvTips.setTextColorRes(R.color.ui_font_dark_secondary)
    }

    private fun applyGreenStyle() {
        binding.tvCountDown.setBackgroundResource(R.drawable.bar_bg_green_bottom_corner_12dp)
        setStrokeColor(getColorStateList(R.color.ui_card_green_300))
        setCardBackgroundColor(getColor2(R.color.ui_card_green_500))
        binding.tvContent.setTextColorRes(R.color.ui_font_dark_green)
        binding.ivCorrect.setVisible()
        binding.tvTips.setTextColorRes(R.color.ui_font_dark_green)
    }

    /**
     * Hides the notice and its background, which showRole makes visible. A null word leaves both
     * texts empty.
     */
    fun showResult() {
        applyGreenStyle()
        binding.tvNotice.setGone()
        binding.vNoticeBg.setGone()

        binding.tvContent.setVisible()
        binding.tvQuestion.setGone()
        binding.tvContent.text = word?.word
        binding.tvTips.text = word?.explanation
    }

    /**
     * Unlike showResult, this leaves tvNotice and vNoticeBg as the last call set them.
     */
    fun showWordOnly() {
        applyBlueStyle()

        binding.tvContent.setVisible()
        binding.tvQuestion.setGone()

        // Overrides the muted content color that applyBlueStyle has just set.
        binding.tvContent.setTextColorRes(R.color.ui_font_dark_secondary)
        binding.tvTips.setTextColorRes(R.color.ui_font_dark_secondary)

        binding.tvContent.text = word?.word
        binding.tvTips.text = word?.explanation
    }

    fun showRole(isChallenger: Boolean, isAudience: Boolean) {
        applyBlueStyle()
        binding.tvCountDown.setTextColorRes(R.color.ui_white)
        binding.ivCorrect.setGone()

        binding.vNoticeBg.setVisible()
        binding.tvNotice.setVisible()

        // The challenger must guess, so the word stays hidden behind tvQuestion and only the tip
        // is offered; every other role sees the word and its explanation.
        if (isChallenger) {
            binding.tvContent.setGone()
            binding.tvQuestion.setVisible()
            binding.tvTips.setPaddingTop(0)
            // A null or empty tip clears the tips text instead of formatting bar_hint with an
            // empty argument.
            if (word?.tip.isNullOrEmpty()) {
                binding.tvTips.text = null
            } else {
                binding.tvTips.setTextWithFormat(R.string.bar_hint, word?.tip.orEmpty())
            }
            binding.tvNotice.setTextWithFormat(R.string.bar_desk_challenger_notice)
        } else {
            binding.tvContent.setVisible()
            binding.tvQuestion.setGone()
            binding.tvContent.setTextColorRes(R.color.ui_font_dark_secondary)
            binding.tvContent.text = word?.word
            binding.tvTips.text = word?.explanation
            // Restores the top padding that the challenger branch sets to 0, because the same view
            // is reused on later calls.
            binding.tvTips.setPaddingTop(8.dpToPxInt())
            if (isAudience) {
                binding.tvNotice.setTextWithFormat(R.string.bar_desk_audience_notice)
            } else {
                binding.tvNotice.setTextWithFormat(R.string.bar_desk_partner_notice)
            }
        }
    }

    /**
     * For example, 11 gives white text and a white icon, while 10 or less, including 0 or a
     * negative value, turns both orange.
     */
    fun updateCountDown(time: Int) {
        binding.tvCountDown.text = TimeFormat.formatClock(time)
        if (time <= 10) {
            binding.tvCountDown.setTextColorRes(R.color.ui_fill_orange_600)
            binding.tvCountDown.setStartDrawable(R.drawable.bar_ic_alarm_orange, 6.dpToPxInt())
        } else {
            binding.tvCountDown.setTextColorRes(R.color.ui_white)
            binding.tvCountDown.setStartDrawable(R.drawable.bar_ic_alarm_white, 6.dpToPxInt())
        }
    }
}
