/*
 * Writes one named field into a JSON object map, storing y's unwrapped payload, and passes the
 * outcome and the field name to applyLog with a.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.applyLog
import com.liulishuo.russell.internal.optics.WSetter
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentMap

internal class FieldSetter(
  private val a: (Any?, Any?) -> Any?,
  private val field: String
) : WSetter<Map<String, Any?>, Json> {
    override fun wset(
      x: Map<String, Any?>?,
      y: Json
    ): Pair<String, Either<Throwable, Map<String, Any?>>> =
        applyLog(a, "" to try {
          // A null map starts from an empty persistent map. put returns a new map: {"a":1} with
          // field "b" and Str("s") gives {"a":1,"b":"s"}, while NullJson stores null under the
          // key.
          Right((x?.toPersistentMap() ?: persistentMapOf()).put(field, Json.AnyJsonPrism.unwrap(y)))
        } catch (e: Throwable) {
          Left(e)
        }, "" + field)
}
