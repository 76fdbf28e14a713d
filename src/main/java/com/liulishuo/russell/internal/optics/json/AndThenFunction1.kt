/*
 * Composes two steps: invoke calls g with ctx and keeps its string as is. A Left passes through
 * unchanged, and f is applied only to a Right's value.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

private class AndThenFunction1<A : Any?, B : Any?, C : Any?>(
  private val g: (B?) -> Pair<String, Either<Throwable, A?>>,
  private val f: (A?) -> C?
) : Function1<B?, Pair<String, Either<Throwable, C?>>> {
    override fun invoke(ctx: B?): Pair<String, Either<Throwable, C?>> {
        val (s, b) = g(ctx)
        return s to when(b) {
            is Left -> b
            is Right -> Right(f(b.value))
        }
    }
}
