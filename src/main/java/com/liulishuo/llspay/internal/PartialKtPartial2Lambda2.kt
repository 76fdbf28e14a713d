/*
 * Fixes the first two of fn's five arguments to p1 and p2 and forwards the three given ones after
 * them, in order.
 */
package com.liulishuo.llspay.internal

import kotlin.jvm.internal.Lambda

private class PartialKtPartial2Lambda2(
  private val fn: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
  private val p1: Any?,
  private val p2: Any?
) : Function3<Any?, Any?, Any?, Any?>, Lambda<Any?>(3) {
  override fun invoke(a: Any?, b: Any?, c: Any?): Any? = fn.invoke(p1, p2, a, b, c)
}
