/*
 * Setter half of the Obj prism: the resulting Json depends only on the map argument, never on o.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WSetter

internal class ObjSetter(
  private val a: (Any?, Any?) -> Any?,
  private val b: (Map<String, Any?>) -> Json.Obj
) : WSetter<Json, Map<String, Any?>?> {
    override fun wset(o: Json?, b: Map<String, Any?>?): Pair<String, Either<Throwable, Json>> =
        "" to try {
          // this.b is the constructor property, not the parameter. A null map gives NullJson, and
          // emptyMap() gives Obj({}).
          Right(b?.let(this.b) ?: Json.NullJson)
        } catch (e: Throwable) {
          Left(e)
        }
}
