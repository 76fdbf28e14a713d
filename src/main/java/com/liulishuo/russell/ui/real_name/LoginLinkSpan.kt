/*
 * Clickable span for one link in the policy text. A click logs which link was hit, passes the link
 * text and intent to Login.behavior's onEulaClicked, and reports the view click to the Sensors
 * Data SDK. Drawing keeps the default link styling but removes the underline.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.liulishuo.russell.ui.Tracker

class LoginLinkSpan internal constructor(
    private val index: Int,
    private val linkText: String,
    private val intent: Intent,
    private val spannable: Spannable,
    private val block: LoginLinkBlock
) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        val behavior = Login.behavior

        block.owner.fragment.tracker.action(
            when (index) {
                // Index 0 is the service agreement; every other index is logged as the privacy
                // policy.
                0 -> "click_service_protocol"
                else -> "click_privacy_policy"
            }
        )

        with(behavior) { block.owner.fragment.onEulaClicked(linkText, intent) }

        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        return Unit
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        ds.isUnderlineText = false
    }
}
