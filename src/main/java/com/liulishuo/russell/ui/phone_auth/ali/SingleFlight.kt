package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Runs one submitted Single at a time; joiners meanwhile share its result ([singleFlight]). */
interface SingleFlight<T> : Disposable {
    fun join(single: Single<T>, force: Boolean = false): Single<T>
}

/** The phone-info lookups of the screens, one at a time. */
typealias Gt3Binding<T> = SingleFlight<T>

fun loginPhoneInfoBinding(): Gt3Binding<LoginPhoneInfo> = singleFlight()

/** Joins the running lookup, or starts source; force always starts it. */
fun <T> Gt3Binding<T>.bind(source: Single<T>, force: Boolean): Single<T> = join(source, force)
