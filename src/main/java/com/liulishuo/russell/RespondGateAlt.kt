/*
 * Runs a wrapped step and converts its result through a RespondGateAltCallback. It returns a
 * composite shared with that callback for disposal checks.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either

class RespondGateAlt(
    val wrapped: (success: ProcessInput<*>, context: AuthContext, android: Context, callback: (Either<Throwable, ProcessInput<*>>) -> Unit) -> () -> Unit
) : (ProcessInput<*>, AuthContext, Context, (Either<Throwable, ProcessInput<*>>) -> Unit) -> () -> Unit {
    /**
     * The composite exists before wrapped runs, and wrapped's returned disposer is added to it
     * afterwards.
     */
    override fun invoke(p1: ProcessInput<*>, p2: AuthContext, p3: Context, p4: (Either<Throwable, ProcessInput<*>>) -> Unit): () -> Unit =
        CompositeDisposable()
            .apply { addOrDispose(wrapped(p1, p2, p3, RespondGateAltCallback(this, p1, p2, p3, p4, this@RespondGateAlt))) }
}
