/*
 * Runs a wrapped step and checks its result with a ChallengeGateCallback before it reaches the
 * caller. The returned handle is a composite that holds the wrapped step's disposer. The callback
 * reads that same composite to decide whether to drop late results.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either

class ChallengeGate(
    val wrapped: (success: ProcessInput<*>, context: AuthContext, android: Context, callback: (Either<Throwable, ProcessInput<*>>) -> Unit) -> () -> Unit
) : (ProcessInput<*>, AuthContext, Context, (Either<Throwable, ProcessInput<*>>) -> Unit) -> () -> Unit {
    override fun invoke(p1: ProcessInput<*>, p2: AuthContext, p3: Context, p4: (Either<Throwable, ProcessInput<*>>) -> Unit): () -> Unit =
        CompositeDisposable()
            .apply {
                // The callback captures this composite before wrapped runs, so a result delivered
                // synchronously inside wrapped already sees it.
                addOrDispose(
                    wrapped(
                        p1,
                        p2,
                        p3,
                        ChallengeGateCallback(this, p1, p2, p3, p4, this@ChallengeGate)
                    )
                )
            }
}
