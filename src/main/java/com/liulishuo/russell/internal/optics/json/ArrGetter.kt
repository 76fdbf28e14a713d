/*
 * Getter half of the Arr prism: wget returns the list inside an Arr and Right(null) for NullJson.
 * Any other case gets a Left IllegalArgumentException naming Json.Arr.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WGetter

internal class ArrGetter(
  private val a: (Any?, Any?) -> Any?,
  private val b: (List<Any?>) -> Json.Arr
) : WGetter<Json, List<Any?>?> {
  /**
   * A Right(null) result means the input was NullJson. Otherwise a failure message ends with the
   * data class text, e.g. "got Str(str=x)".
   */
  override fun wget(o: Json): Pair<String, Either<Throwable, List<Any?>?>> =
      "" to when (o) {
        is Json.Arr -> try {
          Right(o.arr)
        } catch (e: Throwable) {
          Left(e)
        }
        is Json.NullJson -> Right(null)
        else -> Left(IllegalArgumentException("expecting ${Json.Arr::class.java.canonicalName}, got $o"))
      }
}
