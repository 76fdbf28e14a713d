/*
 * Getter half of the Num prism: wget returns the Number inside a Num, Right(null) for NullJson and
 * a Left IllegalArgumentException otherwise, e.g. Str("1") fails with "got Str(str=1)".
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WGetter

internal class NumGetter(
  private val a: (Any?, Any?) -> Any?,
  private val b: (Number) -> Json.Num
) : WGetter<Json, Number?> {
  override fun wget(o: Json): Pair<String, Either<Throwable, Number?>> =
      "" to when (o) {
        is Json.Num -> try {
          Right(o.num)
        } catch (e: Throwable) {
          Left(e)
        }
        is Json.NullJson -> Right(null)
        else -> Left(IllegalArgumentException("expecting ${Json.Num::class.java.canonicalName}, got $o"))
      }
}
