/*
 * Adapts a callback that expects a bare result into one that accepts an Outcome. A success is
 * unwrapped to its result field, and a failure is forwarded unchanged.
 */
package com.liulishuo.russell.api.generic

import com.liulishuo.russell.Outcome
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class InjectCallback<R>(
    private val callback: (Either<Throwable, R>) -> Unit
) : (Either<Throwable, Outcome<R>>) -> Unit {
    override fun invoke(it: Either<Throwable, Outcome<R>>) =
        run {
            val easy = when (it) {
                is Right -> Right(it.value.result)
                is Left -> it
            }
            callback.invoke(easy)
        }
}
