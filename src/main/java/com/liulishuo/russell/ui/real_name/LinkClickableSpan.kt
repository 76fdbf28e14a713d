/*
 * A clickable terms or privacy link inside the dialog text. A click records a tracking action,
 * hands the link text and intent to the dialog with Login.behavior as receiver scope, then reports
 * the click to the analytics helper.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class LinkClickableSpan(
    private val linkType: Int,
    private val linkText: String,
    private val linkIntent: Intent,
    private val spannable: Spannable,
    private val factory: LinkSpanFactory
) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        val behavior = Login.behavior
        // Type 0 is the terms link, and any other value is logged as privacy.
        factory.dialog.tracker.action(
            if (linkType == 0) "click_policy_notice_service" else "click_policy_notice_privacy"
        )
        with(behavior) { factory.dialog.onEulaClicked(linkText, linkIntent) }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Default styling runs first, so the link keeps its colour and only loses the underline.
        ds.isUnderlineText = false
    }
}
