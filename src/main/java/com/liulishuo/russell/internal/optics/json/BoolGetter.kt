/*
 * Getter half of the Bool prism: wget returns the Boolean inside a Bool, Right(null) for NullJson
 * and a Left IllegalArgumentException for other cases, e.g. Num(1) fails with "got Num(num=1)".
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WGetter

internal class BoolGetter(
  private val a: (Any?, Any?) -> Any?,
  private val b: (Boolean) -> Json.Bool
) : WGetter<Json, Boolean?> {
  override fun wget(o: Json): Pair<String, Either<Throwable, Boolean?>> =
      "" to when (o) {
        is Json.Bool -> try {
          Right(o.bool)
        } catch (e: Throwable) {
          Left(e)
        }
        is Json.NullJson -> Right(null)
        else -> Left(IllegalArgumentException("expecting ${Json.Bool::class.java.canonicalName}, got $o"))
      }
}
