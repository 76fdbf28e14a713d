package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * Only disposable and callback are read by invoke.
 */
class AndThenCallback<B >(
        private val disposable: CompositeDisposable,
        private val success: Outcome<B>?,
        private val context: AuthContext?,
        private val android: Context?,
        private val callback: Function1<Either<Throwable, Any>, Unit>
): Function1<Either<Throwable, Outcome<Any?>>, Unit>{
    override fun invoke(p1: Either<Throwable, Outcome<Any?>>) {
        // Results that arrive after disposal are dropped.
        if (!disposable.isDisposed) {
            // the step always fails with a NullPointerException, which is passed on to the callback
            val callbackVal: Either<Throwable, Either<Throwable, Any?>> =
                    try {
                        throw NullPointerException()
                    } catch (e: Throwable) {
                        Left(e)
                    }
            // Because the throw above always yields Left, this Left branch is always taken and p1
            // is never used.
            val flattened = when (callbackVal) {
                is Left -> callbackVal
                is Right -> callbackVal.value
            }
            callback(
                    when (flattened) {
                        is Left -> flattened
                        is Right -> p1.withSuccess(flattened.value)
                    }
            )
        }
    }
}
