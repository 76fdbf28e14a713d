/*
 * Builds functions of the (AuthContext, input, Context, callback) -> () -> Unit shape used to run
 * a step.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.disposed

object StepProcessFuncs {

    /**
     * The callback runs immediately with Left of a newly built throwable, before disposed is
     * returned.
     */
    fun <T, R> error(e: () -> Throwable) = { _: AuthContext, _: T, _: Context, callback: (Either<Throwable, R>) -> Unit ->
        callback(Left(e()))

        disposed
    }

    /**
     * The lambda is only retyped, because Kotlin lets a receiver stand as the first parameter.
     */
    fun <T, R> asProcessFunc(block: AuthContext.(T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit): (AuthContext, T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit = block
}
