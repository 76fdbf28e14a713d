/*
 * Maps the outcome of g from an Obj to its map: the string is kept, a Left passes through, and
 * Right(Obj(m)) becomes Right(m). Accessors.getField relies on this.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal class ObjMapFunction<A : Any?>(
  private val g: (A) -> Pair<String, Either<Throwable, Json.Obj>>
) : Function1<A, Pair<String, Either<Throwable, Map<String, Any?>>>> {
    override fun invoke(ctx: A): Pair<String, Either<Throwable, Map<String, Any?>>> {
        val (s, b) = g(ctx)
        return s to when(b) {
            is Left -> b
            is Right -> Right(b.value.map)
        }
    }
}
