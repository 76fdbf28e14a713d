/*
 * Setter half of the Arr prism: wset builds the new Json from the list argument alone and never
 * reads o.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WSetter

internal class ArrSetter(
  private val a: (Any?, Any?) -> Any?,
  private val b: (List<Any?>) -> Json.Arr
) : WSetter<Json, List<Any?>?> {
    override fun wset(o: Json?, b: List<Any?>?): Pair<String, Either<Throwable, Json>> =
        "" to try {
          // this.b is the constructor property, shadowed by the parameter b. A null list gives
          // NullJson, and listOf(1) gives Arr([1]).
          Right(b?.let(this.b) ?: Json.NullJson)
        } catch (e: Throwable) {
          Left(e)
        }
}
