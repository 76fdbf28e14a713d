/*
 * Setter half of the Bool prism: the resulting Json depends only on the Boolean argument, never on
 * o.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WSetter

internal class BoolSetter(
  private val a: (Any?, Any?) -> Any?,
  private val b: (Boolean) -> Json.Bool
) : WSetter<Json, Boolean?> {
    override fun wset(o: Json?, b: Boolean?): Pair<String, Either<Throwable, Json>> =
        "" to try {
          // this.b is the constructor property, not the parameter. A null Boolean gives NullJson,
          // and true gives Bool(true).
          Right(b?.let(this.b) ?: Json.NullJson)
        } catch (e: Throwable) {
          Left(e)
        }
}
