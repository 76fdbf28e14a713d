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
            // the step passes the incoming result on to the callback
            val callbackVal: Either<Throwable, Either<Throwable, Any?>> =
                    try {
                        Right(p1)
                    } catch (e: Throwable) {
                        Left(e)
                    }
            // An error in p1 takes the Left branch; a success takes the Right branch.
            val flattened = when (callbackVal) {
                is Left -> callbackVal
                is Right -> callbackVal.value
            }
            callback(
                    when (flattened) {
                        is Left -> flattened
                        is Right -> p1
                    }
            )
        }
    }
}
