/*
 * Runs one asynchronous processor step over an AuthContext and passes its unwrapped result to a
 * callback or to onResult. The object is itself the AtomicBoolean that guards against a second
 * start, and the run is registered in one CompositeDisposable so that cancel can stop it.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import java.util.concurrent.atomic.AtomicBoolean

open class GenericApi1Impl<A, R> internal constructor(
    val context: AuthContext,
    val processor: (Outcome<A>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit,
) : AtomicBoolean(false), GenericApi<A>, AuthContext by context, ResultHandler<R> {

    /**
     * A second step shares this as its holder, and cancel disposes everything that has been added
     * here.
     */
    val disposable = CompositeDisposable()

    // Runs the processor only once; later calls are ignored.
    inline fun step1(input: A, android: Context, crossinline callback: (Either<Throwable, R>) -> Unit) {
        // compareAndSet flips false to true atomically, so if two calls race, only one of them
        // proceeds.
        if (compareAndSet(false, true)) {
            disposable.addOrDispose(
                processor.startFresh(
                    input,
                    android
                ) { input_ ->
                    callback(
                        when (input_) {
                            is Left -> input_
                            is Right -> Right(input_.value.value())
                        }
                    )
                })
        }
    }

    override fun step1(input: A, android: Context) {
        step1(input, android) { onResult(it) }
    }

    override fun cancel() = disposable.dispose()
}
