/*
 * Prompts the user with a message and two choices, reusing RussellYNDialog's layout with fixed
 * button labels. "Change now" starts the stored intent for a result from the host activity, using
 * `requestCode`, then dismisses the dialog and logs an action. "Change later" dismisses, logs, and
 * passes `requestCode` with 0 and null to the activity if it is an ActivityResultListener. `msg`
 * and `requestCode` live in the arguments bundle, `intent` is stored through `parcelableArgument`,
 * and tracking goes through a `trackable` built from `realNameTracker`.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RussellTrackable
import com.liulishuo.russell.ui.Tracker

class RussellTemporaryIDDialog : RussellYNDialog(), RussellTrackable {
    init {
        setStyle(STYLE_NO_TITLE, R.style.Russell_RealName_Dialog)
    }

    override fun setupViews(root: View, tvMsg: TextView, btYes: Button, btNo: Button) {
        tvMsg.text = msg
        btYes.setText(R.string.rs_dialog_button_change_now)
        btYes.setOnClickListener {
            // If no intent is stored, tapping "change now" does nothing and the dialog stays open.
            intent?.let {
                activity?.startActivityForResult(it, requestCode)
                dismiss()
                tracker.action("click_remind_expiration_warning_change_now")
            }
        }
        btNo.setText(R.string.rs_dialog_button_dont_change_now)
        btNo.setOnClickListener {
            dismiss()
            tracker.action("click_remind_expiration_warning_change_later")
            (activity as? ActivityResultListener)?.onResult(requestCode, 0, null)
        }
    }

    var msg: String?
        get() = arguments?.getString("msg")
        set(value) {
            // The existing bundle is reused, so the other stored values survive. A new bundle is
            // created only when none exists.
            val arguments = arguments ?: Bundle()
            arguments.putString("msg", value)
            this.arguments = arguments
        }

    var intent: Intent? by parcelableArgument<Intent>()

    override fun onResume() {
        super.onResume()
        tracker.page("remind_expiration_warning")
    }

    /**
     * Reads 1 when the value is unset or there are no arguments. `create` never sets it, so
     * dialogs built there use 1.
     */
    var requestCode: Int
        get() = arguments?.getInt("requestCode", 1) ?: 1
        set(value) {
            val arguments = arguments ?: Bundle()
            arguments.putInt("requestCode", value)
            this.arguments = arguments
        }

    companion object {
        fun create(
            msg: String,
            intent: Intent,
        ): RussellTemporaryIDDialog =
            RussellTemporaryIDDialog().apply {
                this.msg = msg
                this.intent = intent
            }
    }

    /**
     * Built at construction, and both `tracker` and `inheritedTracker` delegate to it.
     */
    private val trackable = RussellTrackable.create(realNameTracker)
    override val tracker: Tracker
        get() = trackable.tracker

    override var inheritedTracker: Tracker?
        get() = trackable.inheritedTracker
        set(value) {
            trackable.inheritedTracker = value
        }
}
