/*
 * Handles a button press on the policy dialog. It emits Left(true), dismisses the dialog and
 * records the agree action, in that order. It then either runs the EULA dialog's next step, which
 * signals nextFinished when done, or reports the mobile platform and forwards the phone number the
 * dialog carries.
 */
package com.liulishuo.russell.ui.real_name

import androidx.appcompat.app.AppCompatDialogFragment
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

internal class DialogResultListener(
    private val outer: LoginInvokeBlock,
    private val subject: Subject<Either<Boolean, Boolean>>,
    private val nextFinished: PublishSubject<Unit>
) : RussellDialog.ResultListener {
    override fun onButtonClick(
        dialog: AppCompatDialogFragment,
        key: String,
        i: Int
    ): Boolean {
        subject.onNext(Left(true))
        // dismissAllowingStateLoss does not throw if the host's state has already been saved.
        dialog.dismissAllowingStateLoss()
        outer.fragment.tracker.action("policy_notice_agree")
        // An EULA dialog goes on with its next step; otherwise the dialog may carry a phone number
        return ((dialog as? Login.EULADialog)?.let { with(Login) { it.next } }?.invoke(outer.fragment) {
            nextFinished.onNext(Unit)
        } ?: dialog.usingMobile?.let {
            outer.fragment.host?.onPlatformSelected(outer.fragment, "mobile")
            outer.confirmedPhoneNumber.onNext(it)
        }) != null
    }

}
