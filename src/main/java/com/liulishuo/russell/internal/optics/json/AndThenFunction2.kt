/*
 * Works like AndThenFunction1 except that the middle value is typed Any?. Invoke calls g, keeps
 * its string, forwards a Left untouched and maps a Right's value through f.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

private class AndThenFunction2<A : Any?, B : Any?>(
  private val g: (A?) -> Pair<String, Either<Throwable, Any?>>,
  private val f: (Any?) -> B?
) : Function1<A?, Pair<String, Either<Throwable, B?>>> {
    override fun invoke(ctx: A?): Pair<String, Either<Throwable, B?>> {
        val (s, b) = g(ctx)
        return s to when(b) {
            is Left -> b
            is Right -> Right(f(b.value))
        }
    }
}
