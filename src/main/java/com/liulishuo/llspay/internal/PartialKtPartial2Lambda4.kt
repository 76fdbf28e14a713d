/*
 * Holds p1, p2 and a seven-argument function; each invoke with five arguments calls fn(p1, p2, a,
 * b, c, d, e) and returns its result.
 */
package com.liulishuo.llspay.internal

import kotlin.jvm.internal.Lambda

private class PartialKtPartial2Lambda4(
  private val fn: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
  private val p1: Any?,
  private val p2: Any?
) : Function5<Any?, Any?, Any?, Any?, Any?, Any?>, Lambda<Any?>(5) {
  override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): Any? = fn.invoke(p1, p2, a, b, c, d, e)
}
