/*
 * Callback that LogWithAndThenImpl hands to its delegate: it forwards the delegate's result to the
 * caller's callback unless the shared composite was disposed, and routes any error through the
 * outer errorMapper.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class LogWithAndThenImplCallback<IV : Any, OV>(
    private val disposable: CompositeDisposable,
    private val success: ProcessInput<IV>,
    private val context: AuthContext,
    private val androidContext: Context,
    private val callback: Callback<ProcessInput<OV>>,
    private val outer: LogWithAndThenImpl<IV, OV>
) : (Either<Throwable, ProcessInput<OV>>) -> Unit {
    override fun invoke(inner: Either<Throwable, ProcessInput<OV>>) {
        // After cancellation the result is dropped and the caller's callback is never called.
        if (disposable.isDisposed.not()) {
            // Failures are passed through errorMapper; a success value is put back into the original input.
            val result: Either<Throwable, OV> = runCatching<Either<Throwable, OV>> {
                // The mapped error is thrown inside runCatching, so an exception raised by
                // errorMapper itself also ends up as a Left.
                when (val mapped = when (inner) {
                    is Right -> Right(inner.value.value)
                    is Left -> inner
                }) {
                    is Right -> mapped
                    is Left -> throw outer.errorMapper(mapped.value)
                }
            }.fold(
                onSuccess = {
                    it
                },
                onFailure = {
                    Left(it)
                }
            )
            // A Left here holds either the mapped error or whatever errorMapper threw.
            callback(
                when (result) {
                    is Left -> result
                    is Right -> inner.replaceSuccessValue(result.value)
                }
            )
        }
    }
}
