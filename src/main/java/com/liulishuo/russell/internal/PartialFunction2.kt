/*
 * Fixes the first argument of an untyped two-argument function.
 */
package com.liulishuo.russell.internal

internal class PartialFunction2(val function: (Any?, Any?) -> Any?, val first: Any?) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? = function(first, p1)
}
