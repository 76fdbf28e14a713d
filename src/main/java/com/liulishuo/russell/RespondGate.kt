/*
 * Runs a wrapped step and converts its result through a RespondGateCallback. The returned
 * composite holds the step's disposer and lets the callback drop results after disposal.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either

class RespondGate(
    val wrapped: (success: ProcessInput<*>, context: AuthContext, android: Context, callback: (Either<Throwable, ProcessInput<*>>) -> Unit) -> () -> Unit
) : (ProcessInput<*>, AuthContext, Context, (Either<Throwable, ProcessInput<*>>) -> Unit) -> () -> Unit {
    /**
     * The callback is built with the composite before wrapped is called, so synchronous results
     * see it.
     */
    override fun invoke(p1: ProcessInput<*>, p2: AuthContext, p3: Context, p4: (Either<Throwable, ProcessInput<*>>) -> Unit): () -> Unit =
        CompositeDisposable()
            .apply { addOrDispose(wrapped(p1, p2, p3, RespondGateCallback(this, p1, p2, p3, p4, this@RespondGate))) }
}
