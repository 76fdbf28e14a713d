/*
 * Forwards a string result, success or failure, to the wrapped callback only while the shared
 * CompositeDisposable is not disposed; after that the result is dropped, so disposing it also
 * stops delivery.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either

class PutDisposableCallback2(
        private val disposable: CompositeDisposable,
        private val context: AuthContext?,
        private val api: String?,
        private val headers: Map<String, String>?,
        private val input: Any?,
        private val android: Context?,
        private val callback: Function1<Either<Throwable, String>, Unit>) : Function1<Either<Throwable, String>, Unit> {
    override fun invoke(p1: Either<Throwable, String>) {
        if (!disposable.isDisposed) callback(p1)
    }
}
