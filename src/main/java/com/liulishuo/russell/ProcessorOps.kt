/*
 * Chains asynchronous, callback-style processors so that one processor's successful output becomes
 * the next one's input. Both stages share a single CompositeDisposable, which is the handle
 * returned to the caller. Once that handle is disposed, the first stage's result is no longer
 * forwarded. A failure from the first stage skips the second stage and goes straight to the final
 * callback.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Disposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

// Shorthand for the processor function type used below
typealias Processor<T, R> =
        (ProcessInput<T>, AuthContext, Context, (Either<Throwable, ProcessInput<R>>) -> Unit) -> Disposable

inline class ProcessorOps<T, R>(val p: Processor<T, R>) {
    fun <S> andThen(
        g: Processor<S, T>
    ): Processor<S, R> {
        // g, passed through WrappedProcessor, becomes the first stage and p the second, so g runs
        // before p and its result feeds p.
        return ProcessorOps<S, T>(WrappedProcessor(g)).rflatMap(
            p
        )
    }

    // Runs p first; on success its result is fed into g, on failure the error goes straight to the callback
    fun <S> rflatMap(
        g: Processor<R, S>
    ): Processor<T, S> {
        return { i: ProcessInput<T>, ctx: AuthContext,
                 android: Context, cb2: (Either<Throwable, ProcessInput<S>>) -> Unit ->
            val disposable = CompositeDisposable()

            disposable.add(p(i, ctx, android, fun(input: Either<Throwable, ProcessInput<R>>) {
                when (input) {
                    is Left -> {
                        val l = input.value
                        // If the chain was disposed while p was running, the error is dropped and
                        // cb2 is never called.
                        if (!disposable.isDisposed) {
                            cb2(Left(l))
                        }
                    }
                    is Right -> {
                        val rr = input.value
                        if (!disposable.isDisposed) {
                            // g's disposable joins the same composite, so disposing the returned
                            // handle also reaches the second stage.
                            disposable.addOrDispose(g(rr, ctx, android, cb2))
                        }
                    }
                }
            }))
            disposable
        }
    }

    companion object : ProcessorSyntax
}
