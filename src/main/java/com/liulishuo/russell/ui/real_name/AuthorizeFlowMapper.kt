/*
 * Turns a Unit trigger into an Observable that runs ActivityProcessor.toSingle against the host
 * fragment's activity. Each result is then passed through outer.host.delegate.fill.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.InitiateOAuthImplicit
import com.liulishuo.russell.ui.ActivityProcessor
import com.liulishuo.russell.internal.Either
import io.reactivex.functions.Function

internal class AuthorizeFlowMapper<T : Any, R: Any>(
    private val auth: AuthApiDelegate,
    private val outer: LoginInvokeLambda
) : Function<Unit, io.reactivex.Observable<Either<Throwable, InitiateOAuthImplicit>>> {
    override fun apply(it: Unit): io.reactivex.Observable<Either<Throwable, InitiateOAuthImplicit>> {

        val block = ActivityProcessor
        // requireActivity throws if the fragment is not attached, so apply must run while the host
        // fragment has an activity. Both arguments are the same activity.
        val activity = outer.host.fragment.requireActivity()
        val android = outer.host.fragment.requireActivity()
        // Running inside with(auth) makes toSingle see auth as its RussellConfig/RxJava2Api
        // receiver.
        return with(auth) {
            block.toSingle(
                activity, android
            )
        }
            .toObservable()
            .map { input -> outer.host.delegate.fill(input) }
    }

}
