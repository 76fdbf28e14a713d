/*
 * Handles a click on the confirm button of the phone number form. It logs the click, validates the
 * picked country code and the typed number, and shows a centered toast with the message when
 * validation fails. A valid number is reported to the host and pushed to the owner's
 * confirmedPhoneNumber only when the policy checkbox is ticked. Otherwise a reminder toast
 * appears, but only while the fragment is attached and its state is not yet saved.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.view.Gravity
import android.widget.CheckBox
import android.widget.Toast
import com.hbb20.CountryCodePicker
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.Tracker
import io.reactivex.functions.Consumer

internal class ConfirmClickConsumer(
    private val owner: LoginInvokeBlock,
    private val countryCode: CountryCodePicker,
    private val eulaCb: CheckBox
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        owner.fragment.tracker.action("click_next_button")

        // A detached fragment has no context, so the click is dropped here.
        val context = owner.fragment.context ?: return

        val userInput = context.validatePhoneNumber(
            code = countryCode.selectedCountryCodeWithPlus,
            number = owner.editText.text.toString()
        )

        when (userInput) {
            is Left -> invoke(context, userInput.value)
            is Right -> {
                val phoneNumber = userInput.value
                val isPrivacyChecked = eulaCb.isChecked

                when {
                    isPrivacyChecked -> {
                        owner.fragment.host?.onPlatformSelected(owner.fragment, "mobile")
                        owner.confirmedPhoneNumber.onNext(phoneNumber)
                    }
                    // Skips the reminder when the fragment can no longer safely show UI.
                    !owner.fragment.isAdded -> return
                    owner.fragment.isStateSaved -> return
                    else -> owner.fragment.context?.toast(R.string.rs_read_and_confirm_policy)
                }
            }
        }
    }
}

private operator fun ConfirmClickConsumer.invoke(context: Context, message: String) {
    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}
