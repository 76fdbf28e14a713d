/*
 * Binds three leading arguments p1, p2 and p3 of a five-argument function, leaving a two-argument
 * function: invoke(a, b) calls fn(p1, p2, p3, a, b).
 */
package com.liulishuo.llspay.internal

import kotlin.jvm.internal.Lambda

private class PartialKtPartial3Lambda1(
  private val fn: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
  private val p1: Any?,
  private val p2: Any?,
  private val p3: Any?
) : Function2<Any?, Any?, Any?>, Lambda<Any?>(2) {
  override fun invoke(a: Any?, b: Any?): Any? = fn.invoke(p1, p2, p3, a, b)
}
