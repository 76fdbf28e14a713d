package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WGetter

// Reads a decoded JSON value (map, list, string, number, boolean or null) as a Json case.
internal class AnyJsonGetter(private val a: (Any?, Any?) -> Any?) : WGetter<Any?, Json> {
  @Suppress("UNCHECKED_CAST")
  override fun wget(o: Any?): Pair<String, Either<Throwable, Json>> = "" to when (o) {
    null -> Right(Json.NullJson)
    is Json -> Right(o)
    is Map<*, *> -> Right(Json.Obj(o as Map<String, Any?>))
    is List<*> -> Right(Json.Arr(o))
    is String -> Right(Json.Str(o))
    is Number -> Right(Json.Num(o))
    is Boolean -> Right(Json.Bool(o))
    else -> Left(IllegalArgumentException("not a JSON value: $o"))
  }
}

// Reads a property as it is now.
internal class PropertyGetter(
  private val a: (Any?, Any?) -> Any?,
  private val property: kotlin.reflect.KProperty0<Any?>
) : WGetter<Unit, Any?> {
  override fun wget(o: Unit): Pair<String, Either<Throwable, Any?>> = "" to try {
    Right(property.get())
  } catch (e: Throwable) {
    Left(e)
  }
}
