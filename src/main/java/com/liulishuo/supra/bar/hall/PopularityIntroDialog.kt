/*
 * Shows a full-screen dialog that explains the popularity rules. onCreate inflates the layout
 * binding, fills five rule text views with strings styled by buildRuleText, and wires the button
 * that closes the dialog. onStart dims the background behind the window, and the close handler
 * dismisses the dialog and then reports the click to the Sensors analytics helper.
 */
package com.liulishuo.supra.bar.hall

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.binding.DialogPopularityIntroBinding
import com.liulishuo.supra.center.base.BaseDialog
import com.liulishuo.supra.ui.util.dpToPxInt
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PopularityIntroDialog(context: Context) : BaseDialog(context, R.style.FullScreenDialog) {
    /**
     * Assigned in onCreate; because the property is lateinit, any access before onCreate runs
     * throws.
     */
    private lateinit var viewBinding: DialogPopularityIntroBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DialogPopularityIntroBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.firstRuleText.text = buildRuleText(R.string.bar_popularity_intro_first_rule)
        viewBinding.secondRuleText.text = buildRuleText(R.string.bar_popularity_intro_second_rule)
        viewBinding.thirdRuleText.text = buildRuleText(R.string.bar_popularity_intro_third_rule)
        viewBinding.fourthRuleText.text = buildRuleText(R.string.bar_popularity_intro_fourth_rule)
        viewBinding.fifthRuleText.text = buildRuleText(R.string.bar_popularity_intro_fifth_rule)
        viewBinding.gotIt.setOnClickListener(this::onCloseClicked)
    }

    override fun onStart() {
        super.onStart()
        // Dims what lies behind the dialog to 60%; the ?. call skips this when the dialog has no
        // window.
        window?.setDimAmount(0.6f)
    }

    @SensorsDataInstrumented
    private fun onCloseClicked(view: View) {
        dismiss()
        // The dialog is dismissed first, then the analytics call records the click on the tapped
        // view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Leaves the first five characters of the rule string unstyled and makes the rest 14dp, bold
     * and the primary font color. Example: for a 12-character string, the spans cover indices 5 to
     * 11. The string must be at least 5 characters long, or setSpan throws.
     */
    private fun buildRuleText(@StringRes ruleRes: Int): Spannable {
        val content = context.getString(ruleRes)
        return SpannableString(content).apply {
            // INCLUSIVE_EXCLUSIVE means text inserted at index 5 takes the style, while text
            // appended at the end does not.
            setSpan(AbsoluteSizeSpan(14.dpToPxInt()), 5, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.ui_font_primary)),
                5,
                content.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(StyleSpan(Typeface.BOLD), 5, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

}
