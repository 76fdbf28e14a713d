/*
 * Returns the result unchanged after handing a failure's Throwable to g; a success is returned
 * without calling g.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class FailureResultCallback(private val g: (Throwable) -> Unit) : (Either<Throwable, Any?>)-> Either<Throwable, Any?> {
    override fun invoke(it: Either<Throwable, Any?>): Either<Throwable, Any?> {
        when(it){
            is Left ->g(it.value)
            is Right ->it.value
        }
        return it;
    }
}
