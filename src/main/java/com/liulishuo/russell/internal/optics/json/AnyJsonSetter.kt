/*
 * Setter half of AnyJsonPrism: wset ignores the old value x and returns y's payload via
 * Json.AnyJsonPrism.unwrap, e.g. Str("hi") gives Right("hi").
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WSetter

internal class AnyJsonSetter(private val a: (Any?, Any?) -> Any?) : WSetter<Any?, Json> {
  override fun wset(x: Any?, y: Json): Pair<String, Either<Throwable, Any?>> {
      return "" to Right(Json.AnyJsonPrism.unwrap(y))
  }
}
