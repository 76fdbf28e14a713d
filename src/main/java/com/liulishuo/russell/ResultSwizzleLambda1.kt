/*
 * Hands the result, success or failure, to g for its side effect, then returns the same result
 * unchanged.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.Either

class ResultSwizzleLambda1(private val g: (Either<Throwable,Any?>)->Unit) : (Either<Throwable, Any?>)->Either<Throwable,Any?>{
    override fun invoke(p1: Either<Throwable, Any?>): Either<Throwable, Any?> {
        g(p1)
        return p1
    }
}
