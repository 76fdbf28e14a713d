/*
 * Second stage of the login chain: it takes the pending authentication Single with its platform,
 * resolves it to a final or follow-up intent, and wraps the work in a Flowable that shows and
 * releases the fragment's progress dialog on the main thread.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.ui.loginFlow
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import kotlin.Pair

/**
 * Turns a login result into the intent to deliver, paired with its [Login.NextType],
 * and shows the progress dialog while the request runs.
 */
private class ResultSwitchMapper<T, R>(
        private val authApi: AuthApiDelegateAlt,
        private val holder: LoginInvokeHolder,
        private val emitter: io.reactivex.Observable<*>
) : Function<Pair<Single<MaybeAuthenticationResult>, Login.NextType>,
        Flowable<Pair<Either<Intent, Intent>, Login.NextType>>> {
    override fun apply(it: Pair<Single<MaybeAuthenticationResult>, Login.NextType>): Flowable<Pair<Either<Intent, Intent>, Login.NextType>> {
        return with(it) {
            // Runs only after the authentication Single succeeds, and an error skips both branches
            // and goes straight downstream.
            first.flatMap { x ->
                val result = when (x) {
                    is MaybeAuthenticationResult.Success -> {
                        with(authApi) {
                            // A successful authentication is completed through loginFlow with the
                            // fragment's context, and then ConsumeSuccessMapper turns the result
                            // into the Either.
                            loginFlow.toSingle(x.requireResult(), holder.fragment.requireContext())
                        }.map(ConsumeSuccessMapper)
                    }
                    is MaybeAuthenticationResult.VerifyMobile -> {
                        // The verification intent is built with the platform name taken from the
                        // paired NextType.
                        val intent = x.asIntent(holder.fragment.requireContext(), second.name)
                        Single.just(intent)
                                .map(ConsumeVerifyMapper)
                    }
                }

                result
            }.map { y ->
                y to second
            }.toFlowable().doOnSubscribe {
                // Because subscribeOn is the main thread, this runs there; it is skipped once
                // state is saved, since fragment transactions after onSaveInstanceState are not
                // allowed.
                if (!holder.fragment.isStateSaved) {
                    holder.fragment.progress?.show(holder.fragment.childFragmentManager)
                }
            }.subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate {
                        // doOnTerminate fires on both success and error, so the dialog is released
                        // either way, but it does not fire on cancellation.
                        if (!holder.fragment.isStateSaved) {
                            holder.fragment.progress?.release(holder.fragment.childFragmentManager)
                        }
                    }
        }
    }

}
