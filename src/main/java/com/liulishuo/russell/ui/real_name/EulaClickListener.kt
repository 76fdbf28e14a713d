/*
 * Handles a click on a EULA dialog button by offering it to the dialog's hosts in turn, then
 * reporting the click to Sensors Data tracking.
 */
package com.liulishuo.russell.ui.real_name

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class EulaClickListener(
    val text: String,
    val index: Int,
    val dialog: Login.EULADialog,
    val inflater: LayoutInflater,
    val layout: LinearLayout,
    val label: String
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Stop at the first host (target fragment, parent fragment, activity) that handles the click
        for (callback in listOf(dialog.targetFragment, dialog.parentFragment, dialog.activity)) {
            // A null host, or one that doesn't implement ResultListener, becomes null here, so the
            // comparison below is false and the loop moves on.
            val listener = callback as? RussellDialog.ResultListener
            if (listener?.onButtonClick(dialog, label, index) == true) break
        }
        // This runs whether or not any host handled the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
