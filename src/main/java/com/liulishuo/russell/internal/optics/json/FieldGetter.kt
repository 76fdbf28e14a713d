/*
 * Reads one named field of a JSON object map as Json, failing when the key is absent. It passes
 * the outcome and the field name to applyLog with a.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.applyLog
import com.liulishuo.russell.internal.optics.WGetter

internal class FieldGetter(
  private val a: (Any?, Any?) -> Any?,
  private val field: String
) : WGetter<Map<String, Any?>, Json> {
    override fun wget(x: Map<String, Any?>): Pair<String, Either<Throwable, Json>> {
        // containsKey tells a missing key, which fails with "could not find field", apart from a
        // key holding null, whose null value still goes to AnyJsonPrism.wget.
        return applyLog(a, if (!x.containsKey(field)) {
            "" to Left(IllegalArgumentException("could not find field $field"))
        } else Json.AnyJsonPrism.wget(x[field]), "" + field)
    }
}
