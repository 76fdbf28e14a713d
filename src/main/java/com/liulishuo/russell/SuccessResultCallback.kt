/*
 * Calls g with the value of a success and returns the result unchanged; a failure is returned
 * without calling g.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class SuccessResultCallback(private val g: (Any?) -> Unit) : (Either<Throwable, Any?>)-> Either<Throwable, Any?>{

    override fun invoke(it: Either<Throwable, Any?>): Either<Throwable, Any?> {
        when(it) {
            is Left -> it.value
            is Right -> g(it.value)
        }
        return it;
    }
}
