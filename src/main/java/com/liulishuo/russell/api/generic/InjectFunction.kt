/*
 * Turns a step that takes an Outcome and an auth context into a function of a bare argument, an
 * Android context and a result callback, and returns the step's cancel action.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.internal.Either

class InjectFunction<T, R>(
    private val authContext: AuthContext,
    private val process: (
        Outcome<T>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit
    ) -> (
            () -> Unit
    )
) : (T, Context, (Either<Throwable, R>) -> Unit) -> (() -> Unit) {
    override fun invoke(
        a: T, android: Context, callback: (Either<Throwable, R>) -> Unit
    ): () -> Unit =
        authContext.run {
            // startFresh runs with authContext as receiver. The callback is wrapped in
            // InjectCallback so that Outcome results reach the caller as bare values.
            process.startFresh(
                a,
                android,
                InjectCallback<R>(callback)
            )
        }
}
