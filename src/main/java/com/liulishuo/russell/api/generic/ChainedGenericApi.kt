/*
 * Wraps a three-step generic API whose final result is itself a process step from ProcessInput<D>
 * to ProcessInput<R>. The first two steps, cancellation and the disposable holder are forwarded to
 * that wrapped implementation, and AuthContext calls go to the given context.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.ProcessInput
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either

open class ChainedGenericApi<A, B, C, D, R>(
    authContext: AuthContext,
    val apiImpl: GenericApi3Impl<A, B, C, (ProcessInput<D>, AuthContext, Context, (either: Either<Throwable, ProcessInput<R>>) -> Unit) -> () -> Unit>
) :
    ParamList<D, R>(),
    GenericApi2<A, B>,
    AuthContext by authContext,
    ResultHandler<R> {

    /**
     * Returns the wrapped implementation's holder rather than its own, so both use one disposable
     * set.
     */
    override val holder: CompositeDisposable
        get() = apiImpl.holder

    override fun step1(value: A, android: Context) {
        apiImpl.step1(value, android)
    }

    override fun step0(value: B, android: Context) {
        apiImpl.step0(value, android)
    }

    /** The result of the step this call produced. */
    fun onResult2(result: Either<Throwable, R>) = onResult(result)

    override fun cancel() {
        apiImpl.cancel()
    }
}
