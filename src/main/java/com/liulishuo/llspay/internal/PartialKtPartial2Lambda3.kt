/*
 * Exposes a six-argument function as a four-argument one: invoke(a, b, c, d) calls fn(p1, p2, a,
 * b, c, d), with p1 and p2 stored once.
 */
package com.liulishuo.llspay.internal

import kotlin.jvm.internal.Lambda

private class PartialKtPartial2Lambda3(
  private val fn: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
  private val p1: Any?,
  private val p2: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?>, Lambda<Any?>(4) {
  override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? = fn.invoke(p1, p2, a, b, c, d)
}
