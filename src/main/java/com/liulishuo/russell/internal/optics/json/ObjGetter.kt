/*
 * Getter half of the Obj prism: wget returns the map inside an Obj and Right(null) for NullJson.
 * Other cases get a Left IllegalArgumentException, e.g. Arr(listOf()) fails with "got
 * Arr(arr=[])".
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WGetter

internal class ObjGetter(
  private val a: (Any?, Any?) -> Any?,
  private val b: (Map<String, Any?>) -> Json.Obj
) : WGetter<Json, Map<String, Any?>?> {
  override fun wget(o: Json): Pair<String, Either<Throwable, Map<String, Any?>?>> =
      ("" to when (o) {
        is Json.Obj -> try {
          Right(o.map)
        } catch (e: Throwable) {
          Left(e)
        }
        is Json.NullJson -> Right(null)
        else -> Left(IllegalArgumentException("expecting ${Json.Obj::class.java.canonicalName}, got $o"))
      })
}
