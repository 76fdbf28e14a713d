/*
 * RxJava error consumer for the login stream that records a login_error tracking action and then
 * passes the throwable to the fragment's onError, called inside the behavior's scope.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import kotlin.collections.mapOf
import kotlin.to

private class LoginErrorHandler<T>(
        private val behavior: Login.Behavior,
        private val source: Flowable<*>,
        private val holder: LoginInvokeHolder,
        private val emitter: io.reactivex.Observable<*>
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // The platform id is fixed at "0" here, while the success path derives it from the
        // NextType name.
        holder.fragment.tracker.action("login_error", mapOf("login_platform" to "0"))
        with(behavior) { holder.fragment.onError(e) }
    }

}
