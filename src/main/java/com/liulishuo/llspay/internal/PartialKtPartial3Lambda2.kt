/*
 * Reduces a six-argument function to three arguments by prepending the stored p1, p2 and p3:
 * invoke(a, b, c) returns fn(p1, p2, p3, a, b, c).
 */
package com.liulishuo.llspay.internal

import kotlin.jvm.internal.Lambda

private class PartialKtPartial3Lambda2(
  private val fn: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
  private val p1: Any?,
  private val p2: Any?,
  private val p3: Any?
) : Function3<Any?, Any?, Any?, Any?>, Lambda<Any?>(3) {
  override fun invoke(a: Any?, b: Any?, c: Any?): Any? = fn.invoke(p1, p2, p3, a, b, c)
}
