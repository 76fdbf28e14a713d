/*
 * Exposes a phone-number screen's root view and its back-press and confirmed-number subjects as
 * read-only Observables. It also writes numbers into the referenced EditText and forwards dispose
 * calls to the supplied Disposable.
 */
package com.liulishuo.russell.ui.real_name

import android.view.View
import android.widget.EditText
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.Ref

internal class PhoneNumberViewModelImpl(
    private val ref: Ref.ObjectRef<EditText>,
    private val rootView: View,
    private val backPressedSubject: PublishSubject<Unit>,
    private val confirmedPhoneNumberSubject: PublishSubject<CharSequence>,
    private val disposable: Disposable
) : PhoneNumberFragment.ViewModel, Disposable by disposable {
    override fun setPhoneNumber(n: CharSequence) {
        // ref.element is read at call time, so the EditText must be assigned before the first
        // call.
        ref.element.setEditableAndSelectEnd(n)
    }

    override val root: View
        get() = rootView
    override val backPressed: Observable<Unit>
        get() = backPressedSubject
    override val confirmedPhoneNumber: Observable<CharSequence>
        get() = confirmedPhoneNumberSubject
}
