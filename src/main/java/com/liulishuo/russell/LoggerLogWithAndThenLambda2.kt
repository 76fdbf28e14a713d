/*
 * Bridges a step's ProcessInput result to a callback that expects Either<Throwable, Any?>. Unless
 * the shared disposable has been disposed, success unwraps the ProcessInput value and sends the
 * outcome of replaceSuccessValue on that value and the original input. Failure forwards Left with
 * the original throwable. After disposal the callback is not called.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

// Unwraps the value of a successful step result and hands it on with the original step context.
class LoggerLogWithAndThenLambda2(private val disposable: CompositeDisposable, private val success: ProcessInput<*>, private val context: AuthContext, private val android: Context, private val callback: (Either<Throwable, Any?>) -> Unit, stubFunction: StubFunctionU) : (Either<Throwable, ProcessInput<*>>) -> Unit {
    private val stubFunction: StubFunctionU = stubFunction

    override fun invoke(inner: Either<Throwable, ProcessInput<*>>) {
        // This check comes before any work, so a disposed flow neither unwraps the result nor
        // calls callback.
        if (!disposable.isDisposed) {
            val target = callback
            var result: Either<Throwable, Any?>
            // The catch turns both a rethrown Left and any throwable from unwrapping into Left(e),
            // so callback receives an Either rather than an exception.
            try {
                val mapped: Either<Throwable, Any?>
                if (inner is Right) {
                    val value = inner.value.value
                    mapped = Right(value)
                } else {
                    if (inner !is Left) throw NoWhenBranchMatchedException()
                    mapped = inner
                }
                if (mapped !is Right) {
                    if (mapped is Left) {
                        val error: Throwable = mapped.value
                        // a failure is reported with its original error
                        throw error
                    }
                    throw NoWhenBranchMatchedException()
                }
                result = Right(mapped)
            } catch (e: Throwable) {
                result = Left(e)
            }
            
            if (result !is Left) {
                if (result !is Right) throw NoWhenBranchMatchedException()
                result = result.value as Either<Throwable, Any?>
            }
            
            if (result !is Left) {
                if (result !is Right) throw NoWhenBranchMatchedException()
                // For example, inner Right(input holding "x") gives mapped Right("x"), which is
                // wrapped and unwrapped back to Right("x"), so "x" is passed here together with
                // inner.
                result = replaceSuccessValue(inner, result.value)
            }
            
            target.invoke((result))
        }
    }
}
