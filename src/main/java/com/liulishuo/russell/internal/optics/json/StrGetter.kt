/*
 * Getter half of the Str prism: wget returns the String inside a Str, Right(null) for NullJson and
 * a Left IllegalArgumentException otherwise, e.g. Num(5) fails with "got Num(num=5)".
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WGetter

internal class StrGetter(
  private val a: (Any?, Any?) -> Any?,
  private val b: (String) -> Json.Str
) : WGetter<Json, String?> {
  override fun wget(o: Json): Pair<String, Either<Throwable, String?>> =
      "" to when (o) {
        is Json.Str -> try {
          Right(o.str)
        } catch (e: Throwable) {
          Left(e)
        }
        is Json.NullJson -> Right(null)
        else -> Left(IllegalArgumentException("expecting ${Json.Str::class.java.canonicalName}, got $o"))
      }
}
