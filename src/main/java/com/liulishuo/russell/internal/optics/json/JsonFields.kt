package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.optics.WGetter
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.compose
import kotlin.reflect.KProperty

object JsonFields {
  /**
   * `val name: String? by Json.Str` inside a class that is a map store: focuses the field named
   * as the property, seen through the given JSON prism.
   */
  @Suppress("UNCHECKED_CAST")
  operator fun <B> WPrism<Json, B>.provideDelegate(
    thisRef: WPrism<Unit, out Map<String, *>>,
    property: KProperty<*>
  ): WPrism<Unit, B> =
    (thisRef as WPrism<Unit, Map<String, Any?>>) compose Json.Utilities.fieldPrism(property.name) compose this
}

/** The array get reads, as a list (null when it is no array). */
fun <A> arrayGetter(get: WGetter<A, Json>): WGetter<A, List<Any?>?> = get compose Json.Arr
