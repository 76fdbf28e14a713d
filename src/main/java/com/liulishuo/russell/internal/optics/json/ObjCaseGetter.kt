/*
 * NullableAccessors.getField uses this to narrow a Json before the field lookup. It keeps the Obj
 * wrapper rather than its map, so ObjMapFunction can take the map later. Wrong cases fail with an
 * IllegalArgumentException naming Json.Obj, e.g. "got Bool(bool=true)".
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WGetter

// Passes an Obj through, maps NullJson to null and rejects every other case.
internal class ObjCaseGetter(
  private val a: (Any?, Any?) -> Any?
) : WGetter<Json, Json.Obj?> {
  override fun wget(o: Json): Pair<String, Either<Throwable, Json.Obj?>> =
      ("" to when (o) {
        is Json.Obj -> try {
          Right(o)
        } catch (e: Throwable) {
          Left(e)
        }
        is Json.NullJson -> Right(null)
        else -> Left(IllegalArgumentException("expecting ${Json.Obj::class.java.canonicalName}, got $o"))
      })
}
