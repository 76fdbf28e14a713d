/*
 * Fixes four of a six-argument function's parameters to p1 through p4; invoke(a, b) supplies the
 * last two and returns fn(p1, p2, p3, p4, a, b).
 */
package com.liulishuo.llspay.internal

import kotlin.jvm.internal.Lambda

private class PartialKtPartial4Lambda1(
  private val fn: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
  private val p1: Any?,
  private val p2: Any?,
  private val p3: Any?,
  private val p4: Any?
) : Function2<Any?, Any?, Any?>, Lambda<Any?>(2) {
  override fun invoke(a: Any?, b: Any?): Any? = fn.invoke(p1, p2, p3, p4, a, b)
}
