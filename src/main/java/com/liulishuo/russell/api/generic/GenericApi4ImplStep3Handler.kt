/*
 * Handles the result of the step-producing stage for a ChainedGenericApi. It first reports the raw
 * result through outer.apiImpl.onResult2, then passes either a wrapped step or the failure to
 * outer.deliver.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

private class GenericApi4ImplStep3Handler<A, B, C, R>(
    private val outer: ChainedGenericApi<A, B, *, C, R>
) : (Either<Throwable, (Outcome<C>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit>) -> Unit {
    override fun invoke(it: Either<Throwable, (Outcome<C>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit>) =
        run {
            outer.apiImpl.onResult2(it)
            // A success is wrapped in an InjectFunction tied to outer, so it can later be invoked
            // with a bare argument, an Android context and a result callback; a failure is passed
            // on unchanged.
            val hard = when (it) {
                is Right -> Right(
                    InjectFunction<C, R>(
                        outer,
                        it.value
                    )
                )
                is Left -> it
            }
            outer.deliver(hard)
        }
}
