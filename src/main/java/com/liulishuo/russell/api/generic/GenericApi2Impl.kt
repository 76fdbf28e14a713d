/*
 * Chains two steps: the first step's result is itself a processor, which this class wraps and
 * passes to deliver, and step0 later runs it on an input of type B. Both steps share the first
 * step's CompositeDisposable, so cancelling either one stops the whole chain.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

open class GenericApi2Impl<A, B, R> internal constructor(
    context: AuthContext,
    val prev: GenericApi1Impl<A, (Outcome<B>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit>,
) : ParamList<B, R>(), GenericApi2<A, B>, Cancellable, AuthContext by context, ResultHandler<R> {

    /**
     * Returning prev's container means that work started by the second step is disposed by the
     * same cancel.
     */
    override val holder: CompositeDisposable
        get() = prev.disposable

    /** The second step's result. */
    open fun onResult2(result: Either<Throwable, R>) {}

    override fun onResult(result: Either<Throwable, R>) = onResult2(result)

    // On success the first step yields the processor that the second step runs.
    override fun step1(input: A, android: Context) {
        prev.step1(input, android) { input_ ->
            prev.onResult(input_)

            // A failure passes on unchanged. A success becomes a function with the processor's
            // shape that unwraps each Outcome before calling back.
            deliver(when (input_) {
                is Left -> input_
                is Right -> Right { input, android, callback ->
                    input_.value.startFresh(input, android) {
                        callback(when (it) {
                            is Left -> it
                            is Right -> Right(it.value.value())
                        })
                    }
                }
            })
        }
    }

    override fun step0(input: B, android: Context) {
        start(input, android, ::onResult)
    }

    override fun cancel() = prev.cancel()
}
