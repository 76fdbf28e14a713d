/*
 * Handles the result of the step-producing stage for a NestedGenericApi. It reports the raw result
 * through outer.apiImpl.onResult2, then hands outer.deliver either the step wrapped as an
 * InjectFunction or the unchanged failure.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

private class GenericApi5ImplStep4Handler<A, B, C, R>(
    private val outer: NestedGenericApi<A, B, *, *, C, R>
) : (Either<Throwable, (Outcome<C>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit>) -> Unit {
    override fun invoke(it: Either<Throwable, (Outcome<C>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit>) {
        outer.apiImpl.onResult2(it)
        // Wrapping with outer as the auth context means the produced step runs in the scope of the
        // nested api.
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
