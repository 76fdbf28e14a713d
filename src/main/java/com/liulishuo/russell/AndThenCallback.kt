package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either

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
            // the step passes the incoming result, success or error, on to the callback as it is
            callback(p1)
        }
    }
}
